/*
 * Receives the loaded InteractionVideoSeriseBean, or an error hook that carries no details.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.InteractionVideoSeriseBean;

import base.BaseView;

public interface InteractionSeriesView extends BaseView {
    void onSeriseInfoLoaded(InteractionVideoSeriseBean data);

    void onLoadError();
}
