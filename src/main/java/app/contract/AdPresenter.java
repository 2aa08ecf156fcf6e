package app.contract;

import base.BasePresenter;

/**
 * Presenter bound to AdView, whose only callback is showAd.
 */
public interface AdPresenter extends BasePresenter<AdView> {
    void requestAd();
}
