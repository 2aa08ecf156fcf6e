/*
 * Presenter bound to HomeModelView; loads model data for a string model id.
 */
package app.contract;

import base.BasePresenter;

public interface HomeModelContract extends BasePresenter<HomeModelView> {
    void getHomeModelData(String modelId);
}
