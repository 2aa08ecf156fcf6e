package app.contract;

import com.dalvodor.qakqak.model.bean.InteractionVideoInfo;
import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseBean;

import base.BaseView;

/**
 * Callbacks for InteractionPresenter: video info and series info, and hideProgress on an error.
 */
public interface InteractionView extends BaseView {
    // 互动视频信息
    void showInteractionInfo(InteractionVideoInfo interactionProgress);
    // 互动视频选集信息
    void showInteractionSeries(InteractionVideoSeriseBean interactionVideoSerise);

    void hideProgress();
}
