package app.contract;

import base.BasePresenter;

/**
 * Declares no requests; its view type is plain Object, so nothing is required of it.
 */
public interface EmptyContract extends BasePresenter<Object> {
}
