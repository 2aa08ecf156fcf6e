/*
 * Base for activities. onCreate inflates the layout from getLayoutId, sets it as content, and then
 * calls the subclass hooks in a fixed order: createBinding, onBindingReady, restoreState, status
 * bar, toolbar, initViews, initData and finally initPresenter. attachBaseContext wraps the context
 * through LanguageUtils so the chosen app language applies. Disposables added with addTask are
 * disposed and the binding is cleared in onDestroy.
 */
package com.dalvodor.qakqak.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.LanguageUtils;
import com.dalvodor.qakqak.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import uikit.StatusBarUtil;

/**
 * Activity 基类，封装 ViewBinding、Toolbar 初始化、Disposable 任务管理。
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

  public Toolbar toolbar;
  public CompositeDisposable disposables;
  public VB binding;

  @LayoutRes
  public abstract int getLayoutId();

  public void initViews() {}

  public void initPresenter() {}

  public void initData() {}

  public void restoreState(@Nullable Bundle savedInstanceState) {}

  /**
   * Returns null by default, so subclasses that do not override it get a null binding in
   * onBindingReady.
   */
  @Nullable
  public VB createBinding(@NonNull View rootView) {
    return null;
  }

  public void onBindingReady(VB binding) {}

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // Window features must be requested before content is set, so this precedes setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    View rootView = View.inflate(this, getLayoutId(), null);
    setContentView(rootView);
    binding = createBinding(rootView);
    onBindingReady(binding);
    restoreState(savedInstanceState);
    setStatusBar();
    initToolbar();
    initViews();
    initData();
    // The presenter is attached last, so initViews and initData run before any presenter exists.
    initPresenter();
  }

  /**
   * 设置状态栏
   */
  public final void setStatusBar() {
    StatusBarUtil.setLightMode(this, true);
  }

  @Override
  public void attachBaseContext(Context newBase) {

    super.attachBaseContext(LanguageUtils.attachBaseContext(newBase));
  }

  public final void initToolbar() {
    toolbar = findViewById(R.id.toolbar);
    // Layouts without an R.id.toolbar view skip the action-bar setup and onToolbarReady.
    if (toolbar != null) {
      setupActionBar(toolbar);
      onToolbarReady(toolbar);
    }
  }

  /**
   * Toolbar 就绪后的回调，子类重写做进一步配置
   */
  public void onToolbarReady(Toolbar toolbar) {}

  public ActionBar setupActionBar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }
    // The listener goes on the toolbar field, which initToolbar has just set to the same view.
    this.toolbar.setNavigationOnClickListener(this::onNavigationClick);
    return actionBar;
  }

  private void onNavigationClick(View view) {

    finish();
  }

  /**
   * Disposable 任务管理，在销毁时释放
   */
  public void addTask(Disposable disposable) {
    if (disposables == null) disposables = new CompositeDisposable();
    disposables.add(disposable);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // dispose, unlike clear, also makes the composite dispose any Disposable added later.
    if (disposables != null) disposables.dispose();
    binding = null;
  }
}
