package app.contract;

import base.BasePresenter;
import base.BaseView;

/**
 * Declares no requests; its view type is the BaseView marker, so nothing is required of it.
 */
public interface EmptyContract extends BasePresenter<BaseView> {
}
