/*
 * ViewBinding-typed variant of the MVP activity base: the initPresenter hook creates the presenter
 * and attaches this activity as its view, and onDestroy detaches it after the base class disposes
 * its tasks.
 */
package com.dalvodor.qakqak.ui.base;

import androidx.viewbinding.ViewBinding;

import base.BasePresenter;

/**
 * ViewBinding 版本的 MVP Activity 基类
 */
public abstract class BaseMVPViewBindingActivity<T extends BasePresenter, VB extends ViewBinding>
    extends BaseActivity<VB> {

  public T presenter;

  public abstract T createPresenter();

  @Override
  public void initPresenter() {
    attachPresenter(createPresenter());
  }

  public final void attachPresenter(T presenter) {
    this.presenter = presenter;
    this.presenter.attachView(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }
}
