/*
 * Activity base that creates its presenter from createPresenter during the initPresenter hook,
 * attaches the activity as the presenter's view, and detaches it in onDestroy; createPresenter
 * must return non-null because attachPresenter dereferences it.
 */
package com.dalvodor.qakqak.ui.base;

import base.BasePresenter;

/**
 * 带 Presenter 绑定的 MVP Activity 基类
 */
public abstract class BaseMVPActivity<T extends BasePresenter> extends BaseActivity {

    public T presenter;

    @Override
    public void initPresenter() {
        attachPresenter(createPresenter());
    }

    public final void attachPresenter(T presenter) {
        this.presenter = presenter;
        this.presenter.attachView(this);
    }

    public abstract T createPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
