package app.contract;

import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseBean;

import base.BaseView;

public interface InteractionSeriesView extends BaseView {
    /**
     * Only callback; no error or empty state is exposed to this view.
     */
    void showSeriesInfo(InteractionVideoSeriseBean data);
}
