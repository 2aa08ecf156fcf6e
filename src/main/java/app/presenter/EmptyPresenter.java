/*
 * Binds the plain BaseView to the base presenter and EmptyContract without adding any requests.
 */
package app.presenter;

import app.base.BasePresenter2;
import app.contract.EmptyContract;
import base.BaseView;

public class EmptyPresenter extends BasePresenter2<BaseView> implements EmptyContract {
}
