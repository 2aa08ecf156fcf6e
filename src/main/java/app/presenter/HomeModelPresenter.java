/*
 * Fetches the home-model list for a given URL path from the remote repository and hands it to the
 * attached HomeModelView. On failure it logs the error and asks the view to show a network error.
 * Both callbacks skip the view call when no view is attached.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.remote.RemoteRepository;

import java.util.List;

import app.contract.HomeModelContract;
import app.contract.HomeModelView;

import base.BaseView;
import app.base.BasePresenter2;

public class HomeModelPresenter extends BasePresenter2<HomeModelView> implements HomeModelContract {
    private void onHomeModelData(List list) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((HomeModelView) v).showHomeModels(list);
        }
    }

    private void onHomeModelError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        BaseView v = this.view;
        if (v != null) {
            ((HomeModelView) v).showNetworkError();
        }
    }

    @Override
    public void getHomeModelData(String urlPath) {
        addSubscription(RemoteRepository.getInstance().getHomeModelData(urlPath).compose(RxSchedulers::applyIoToMainSchedulers).subscribe(list -> onHomeModelData(list), th -> onHomeModelError(th)));
    }
}
