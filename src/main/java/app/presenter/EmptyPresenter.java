package app.presenter;

import app.base.BasePresenter2;
import app.contract.EmptyContract;

public class EmptyPresenter extends BasePresenter2<Object> implements EmptyContract {
}
