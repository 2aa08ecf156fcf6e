package app.contract;

import base.BasePresenter;

/**
 * Presenter bound to AdView, which gets the ad info or the load error.
 */
public interface AdPresenter extends BasePresenter<AdView> {
    void getAdInfo();
}
