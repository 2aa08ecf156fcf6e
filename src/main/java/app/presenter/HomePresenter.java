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

import app.base.BaseView;
import app.base.BasePresenter2;

public class HomePresenter extends BasePresenter2<HomeView> implements HomeContract {

    private void onHomeDialogAd(AdInfoBean adInfoBean) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((HomeView) v).showHomeDialogAd(adInfoBean);
        }
    }

    public static void handleHomeDialogAdError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
    }

    private void onGroupUserInfo(UserAdvCountBean userAdvCountBean) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((HomeView) v).showGroupUserInfo(userAdvCountBean);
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

    private void onHomePageData(List list) throws Exception {
        BaseView v = this.view;
        if (v != null) {
            ((HomeView) v).showHomePageData(list);
        }
    }

    private void onHomePageDataError(Throwable th) throws Exception {
        LogUtils.debugDefault(th);
        BaseView v = this.view;
        if (v != null) {
            ((HomeView) v).showError();
        }
    }

    @Override
    public void getHomeHistory() {
        addSubscription(RemoteRepository.getInstance().getHomeHistory().b(RxSchedulers::applyIoToMainSchedulers).i(history -> onHomeHistory(history), th -> handleHomeHistoryError(th)));
    }

    @Override
    public void getHomePageData() {
        addSubscription(RemoteRepository.getInstance().getHomePageData().b(RxSchedulers::applyIoToMainSchedulers).i(list -> onHomePageData(list), th -> onHomePageDataError(th)));
    }

    @Override
    public void loadGroupUserInfo() {
        addSubscription(RemoteRepository.getInstance().getGroupUserInfo().b(RxSchedulers::applyIoToMainSchedulers).i(userAdvCountBean -> onGroupUserInfo(userAdvCountBean), th -> handleGroupUserError(th)));
    }

    @Override
    public void loadHomeDialogAd() {
        addSubscription(RemoteRepository.getInstance().getHomeDialogAdInfo().b(RxSchedulers::applyIoToMainSchedulers).i(adInfoBean -> onHomeDialogAd(adInfoBean), th -> handleHomeDialogAdError(th)));
    }
}
