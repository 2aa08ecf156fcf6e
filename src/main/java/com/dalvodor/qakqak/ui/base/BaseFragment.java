/*
 * Base for fragments. onCreateView inflates getLayoutId and builds the binding, then onViewCreated
 * calls onBindingReady, initData, restoreState, initListeners and initPresenter in that order.
 * Disposables added with addTask are cleared when the view is destroyed and again on detach, and
 * the view and binding references are dropped with the view.
 */
package com.dalvodor.qakqak.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment 基类，封装 ViewBinding 初始化、Disposable 任务管理。
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

  public View rootView = null;
  public CompositeDisposable disposables;
  public VB binding;

  @LayoutRes
  public abstract int getLayoutId();

  public VB createBinding(@NonNull View rootView) {
    return null;
  }

  public void onBindingReady(VB binding) {}

  public void initData(@Nullable Bundle savedInstanceState) {}

  public void restoreState(@Nullable Bundle savedInstanceState) {}

  public void initListeners() {}

  public void initPresenter() {}

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater,
                           @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    rootView = inflater.inflate(getLayoutId(), container, false);
    binding = createBinding(rootView);
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onBindingReady(binding);
    initData(savedInstanceState);
    // Unlike BaseActivity, state is restored after initData.
    restoreState(savedInstanceState);
    initListeners();
    initPresenter();
  }

  /**
   * Disposable 任务管理，在 Fragment 解除关联时清理
   */
  public void addTask(Disposable disposable) {
    if (disposables == null) disposables = new CompositeDisposable();
    disposables.add(disposable);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // clear, unlike dispose, keeps the composite usable, so tasks added for a recreated view still
    // run.
    if (disposables != null) disposables.clear();
    binding = null;
    rootView = null;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (disposables != null) disposables.clear();
  }
}
