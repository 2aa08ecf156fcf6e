/*
 * Receives the loaded list of HomeModelBean entries, or a network error without details.
 */
package app.contract;

import com.dalvodor.qakqak.model.bean.HomeModelBean;

import java.util.List;

import base.BaseView;

public interface HomeModelView extends BaseView {
    void showHomeModels(List<HomeModelBean> models);

    void showNetworkError();
}
