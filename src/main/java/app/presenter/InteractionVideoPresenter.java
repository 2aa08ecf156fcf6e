/*
 * Handles the interactive video screen. Loading a series also starts a question-info request for
 * the question that is playing, and both results go to the view under null checks. Two
 * fire-and-forget reports, the chosen features and the watch progress, are sent only when
 * AppConfig.oaid is non-empty, and their results are ignored except that failures are logged. Load
 * failures only hide the progress indicator.
 */
package app.presenter;

import android.text.TextUtils;

import app.util.AppConfig;
import app.util.LogUtils;
import app.util.RxSchedulers;

import com.dalvodor.qakqak.model.bean.InteractionVideoInfo;
import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseBean;
import com.dalvodor.qakqak.model.remote.RemoteRepository;

import java.util.List;

import app.contract.InteractionPresenter;
import app.contract.InteractionView;

import app.base.BasePresenter2;

public class InteractionVideoPresenter extends BasePresenter2<InteractionView> implements InteractionPresenter {

    @Override
    public void getInteractionVideoInfo(int questionId) {
        addSubscription(RemoteRepository.getInstance().getInteractionVideoInfo(questionId)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showInteractionVideoInfo, this::onInteractionVideoInfoError));
    }

    private void showInteractionVideoInfo(InteractionVideoInfo videoInfo) throws Exception {
        if (view != null) {
            view.showInteractionInfo(videoInfo);
        }
    }

    /**
     * A failure only hides the progress indicator; no error callback is sent to the view.
     */
    private void onInteractionVideoInfoError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void getInteractionVideoSeriseInfo(int videoId) {
        addSubscription(RemoteRepository.getInstance().getInteractionVideoSeriseInfo(videoId)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(this::showInteractionVideoSerise, this::onInteractionVideoSeriseError));
    }

    private void showInteractionVideoSerise(InteractionVideoSeriseBean interactionVideoSeriseBean) throws Exception {
        // The question-info request for getNowPlayQuestionId is started before the series reaches
        // the view, but its response arrives later through showInteractionVideoInfo. The series is
        // still passed to the view when it is null; only this follow-up request is skipped.
        if (interactionVideoSeriseBean != null) {
            this.getInteractionVideoInfo(interactionVideoSeriseBean.getNowPlayQuestionId());
        }
        if (view != null) {
            view.showInteractionSeries(interactionVideoSeriseBean);
        }
    }

    private void onInteractionVideoSeriseError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
        if (view != null) {
            view.hideProgress();
        }
    }

    @Override
    public void requestInteractionChoice(int questionId, List<Integer> featureId) {
        // TextUtils.isEmpty is true for both null and "", so without an oaid the choice is dropped
        // silently with no request and no callback.
        if (TextUtils.isEmpty(AppConfig.oaid)) {
            return;
        }
        // questionId and the feature id list go to the repository unchanged; the response value is
        // discarded by onLightFeatureReported.
        addSubscription(RemoteRepository.getInstance().reportLightFeature(questionId, featureId)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(InteractionVideoPresenter::onLightFeatureReported, InteractionVideoPresenter::onLightFeatureError));
    }

    public static void onLightFeatureReported(Object o) throws Exception {
    }

    public static void onLightFeatureError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }

    @Override
    public void requestInteractionProgress(int bookId, int watchTime, int questionId, int currentTime) {
        // The same oaid gate as requestInteractionChoice: without it, no progress is reported.
        if (TextUtils.isEmpty(AppConfig.oaid)) {
            return;
        }
        // All four ints are passed through as given; the Boolean reply is ignored and only errors
        // are logged.
        addSubscription(RemoteRepository.getInstance().reportVideoTime(bookId, watchTime, questionId, currentTime)
                .compose(RxSchedulers::applyIoToMainSchedulers)
                .subscribe(InteractionVideoPresenter::onVideoTimeReported, InteractionVideoPresenter::onVideoTimeError));
    }

    public static void onVideoTimeReported(Boolean aBoolean) throws Exception {
    }

    public static void onVideoTimeError(Throwable throwable) throws Exception {
        LogUtils.debugDefault(throwable);
    }
}
