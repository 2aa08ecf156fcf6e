/*
 * Callbacks for the home video screen: a HomeVideoListBean page, a separate AdInfoBean ad, and the
 * argument-free showGuide.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.HomeVideoListBean;

import base.BaseView;

public interface HomeVideoView extends BaseView {
    void showHomeVideos(HomeVideoListBean videos);

    void showHomeVideoAd(AdInfoBean homeVideoAd);

    /**
     * The video list failed to load.
     */
    void showGuide();
}
