/*
 * Callbacks for HomeContract on the home screen: the page sections as a list, the user's ad count,
 * one history entry and an ad, with onHomeError as the single detail-free error hook.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.AdInfoBean;
import com.dalvodor.qakqak.model.bean.HistoryVideoBean;
import com.dalvodor.qakqak.model.bean.HomePageBean;
import com.dalvodor.qakqak.model.bean.UserAdvCountBean;

import java.util.List;

import base.BaseView;

public interface HomeView extends BaseView {
    void showHomePage(List<HomePageBean> homePage);

    void showUserAdvCount(UserAdvCountBean userAdvCount);

    void showHomeHistory(HistoryVideoBean.History history);

    void onHomeError();

    void showHomeAd(AdInfoBean homeAd);
}
