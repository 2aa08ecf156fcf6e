package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.remote.RemoteRepository;

import java.util.List;

import app.contract.HomeModelContract;
import app.contract.HomeModelView;

import app.base.BaseView;
import app.base.BasePresenter2;

public class HomeModelPresenter extends BasePresenter2<HomeModelView> implements HomeModelContract {
    private void onHomeModelData(List list) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((HomeModelView) v).showHomeModelData(list);
        }
    }

    private void onHomeModelError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        BaseView v = this.view;
        if (v != null) {
            ((HomeModelView) v).showError();
        }
    }

    @Override
    public void getHomeModelData(String urlPath) {
        addSubscription(RemoteRepository.getInstance().getHomeModelData(urlPath).b(RxSchedulers::applyIoToMainSchedulers).i(list -> onHomeModelData(list), th -> onHomeModelError(th)));
    }
}
