/*
 * Receives either the loaded ad as an AdInfoBean, or an error with no details.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.AdInfoBean;

import base.BaseView;

public interface AdView extends BaseView {
    void onAdInfoLoaded(AdInfoBean ad);

    void onLoadError();
}
