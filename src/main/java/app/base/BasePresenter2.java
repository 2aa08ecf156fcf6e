package app.base;

import base.BasePresenter;
import base.BaseView;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: holds the view and the requests in flight; detachView cancels the
 * requests before it drops the view, so no answer reaches a detached view.
 */
public class BasePresenter2<T extends BaseView> implements BasePresenter<T> {
    protected T view;
    protected CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // clear() cancels the requests but keeps the container usable, so the presenter can be
        // attached again and subscribe anew.
        disposables.clear();
        view = null;
    }

    protected void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }
}
