/*
 * Service base that disposes its disposables composite in onDestroy when one has been assigned.
 */
package com.dalvodor.qakqak.ui.base;

import android.app.Service;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Service 基类，封装 Disposable 任务管理。
 */
public abstract class BaseService extends Service {

  public CompositeDisposable disposables;

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (disposables != null) disposables.dispose();
  }
}
