package com.dalvodor.qakqak.ui.base;

import androidx.viewbinding.ViewBinding;

import base.BasePresenter;
import base.BaseView;

/**
 * 带 Presenter 绑定的 MVPFragment 基类，实现 BaseView
 */
public abstract class BaseMVPFragment<T extends BasePresenter, VB extends ViewBinding>
    extends BaseFragment<VB> implements BaseView {

  public T presenter;

  public abstract T createPresenter();

  /**
   * 创建并绑定 Presenter
   */
  @Override
  public void initPresenter() {
    presenter = createPresenter();
    // A null presenter is allowed here.
    if (presenter != null) presenter.attachView(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) presenter.detachView();
  }
}
