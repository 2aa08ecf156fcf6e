/*
 * Runs four independent home-screen requests: history, page data, user advertisement counts and
 * the dialog ad. Each goes through addSubscription with its own success and error handler.
 * Successes are forwarded to the HomeView only when a view is attached. Only a page-data failure
 * reaches the view, through onHomeError; the other three failures are just logged by static
 * handlers.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.HistoryVideoBean;
import com.dalvodor.qakqak.model.bean.UserAdvCountBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import java.util.List;

import app.contract.HomeContract;
import app.contract.HomeView;

import base.BaseView;
import app.base.BasePresenter2;

public class HomePresenter extends BasePresenter2<HomeView> implements HomeContract {

    private void onHomeDialogAd(AdInfoBean adInfoBean) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((HomeView) v).showHomeAd(adInfoBean);
        }
    }

    public static void handleHomeDialogAdError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
    }

    private void onGroupUserInfo(UserAdvCountBean userAdvCountBean) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((HomeView) v).showUserAdvCount(userAdvCountBean);
        }
    }

    public static void handleGroupUserError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
    }

    private void onHomeHistory(HistoryVideoBean.History history) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((HomeView) v).showHomeHistory(history);
        }
    }

    public static void handleHomeHistoryError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
    }

    /**
     * The raw list is passed through unchecked; its element type comes from the repository.
     */
    private void onHomePageData(List list) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((HomeView) v).showHomePage(list);
        }
    }

    private void onHomePageDataError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        BaseView v = this.view;
        if (v != null) {
            ((HomeView) v).onHomeError();
        }
    }

    @Override
    public void getHomeHistory() {
        addSubscription(RemoteRepository.getInstance().getHomeHistory().compose(RxSchedulers::applyIoToMainSchedulers).subscribe(history -> onHomeHistory(history), th -> handleHomeHistoryError(th)));
    }

    @Override
    public void getHomePageData() {
        addSubscription(RemoteRepository.getInstance().getHomePageData().compose(RxSchedulers::applyIoToMainSchedulers).subscribe(list -> onHomePageData(list), th -> onHomePageDataError(th)));
    }

    /**
     * Fetches only the group user info, which is shown as the user advertisement count; no other
     * home data is reloaded.
     */
    @Override
    public void requestHomeRefresh() {
        addSubscription(RemoteRepository.getInstance().getGroupUserInfo().compose(RxSchedulers::applyIoToMainSchedulers).subscribe(userAdvCountBean -> onGroupUserInfo(userAdvCountBean), th -> handleGroupUserError(th)));
    }

    /**
     * Loads the dialog ad info, whose result goes to showHomeAd.
     */
    @Override
    public void requestHomeBanner() {
        addSubscription(RemoteRepository.getInstance().getHomeDialogAdInfo().compose(RxSchedulers::applyIoToMainSchedulers).subscribe(adInfoBean -> onHomeDialogAd(adInfoBean), th -> handleHomeDialogAdError(th)));
    }
}
