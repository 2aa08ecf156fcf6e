/*
 * Loads the series info for one video id and forwards it to the InteractionSeriesView, or logs and
 * calls onLoadError. Both handlers check the view for null.
 */
package app.presenter;

import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import app.contract.InteractionSeriesPresenter;
import app.contract.InteractionSeriesView;

import app.base.BasePresenter2;

public class InteractionVideoSeriesPresenter extends BasePresenter2<InteractionSeriesView> implements InteractionSeriesPresenter {

    @Override
    public void getInteractionVideoSeriseInfo(int videoId) {
        addSubscription(RemoteRepository.getInstance().getInteractionVideoSeriseInfo(videoId)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showInteractionVideoSerise, this::onInteractionVideoSeriseError));
    }

    /**
     * Unlike InteractionVideoPresenter, receiving a series here does not start a request for the
     * question that is playing.
     */
    private void showInteractionVideoSerise(InteractionVideoSeriseBean interactionVideoSeriseBean) throws Exception {
        if (view != null) {
            view.onSeriseInfoLoaded(interactionVideoSeriseBean);
        }
    }

    private void onInteractionVideoSeriseError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        if (view != null) {
            view.onLoadError();
        }
    }
}
