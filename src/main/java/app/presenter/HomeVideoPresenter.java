/*
 * Drives the home video screen: a refresh asks for the dialog ad, and getHomeVideoList asks for
 * one page of videos. The ad goes to showHomeVideoAd when a view is attached, and an ad failure is
 * only logged. A list failure is logged and switches the view to showGuide.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.HomeVideoListBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.HomeVideoView;
import app.contract.VideoListPresenter;

import app.base.BasePresenter2;

public class HomeVideoPresenter extends BasePresenter2<HomeVideoView> implements VideoListPresenter {

    @Override
    public void requestHomeVideoRefresh() {
        // A refresh fetches only the dialog ad; the video list itself comes from getHomeVideoList.
        addSubscription(RemoteRepository.getInstance().getHomeVideoDialogAdInfo()
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showHomeVideoDialogAd, HomeVideoPresenter::onHomeVideoDialogAdError));
    }

    private void showHomeVideoDialogAd(AdInfoBean dialogAdInfoBean) throws Exception {
        if(view != null){
            view.showHomeVideoAd(dialogAdInfoBean);
        }
    }

    /**
     * Static because it touches no view; a missing ad leaves the screen as it is.
     */
    public static void onHomeVideoDialogAdError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }


    @Override
    public void getHomeVideoList(int first, int limit) {
        // first and limit are passed through unchanged; for example, first 20 with limit 10 asks
        // for the page that starts at 20.
        addSubscription(RemoteRepository.getInstance().getHomeVideoList(first,limit)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showHomeVideoList, this::onHomeVideoListError));
    }

    private void showHomeVideoList(HomeVideoListBean videoList) throws Exception {
        view.showHomeVideos(videoList);
    }

    /**
     * A list failure makes the view show the guide instead of an error message.
     */
    private void onHomeVideoListError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        view.showGuide();
    }
}
