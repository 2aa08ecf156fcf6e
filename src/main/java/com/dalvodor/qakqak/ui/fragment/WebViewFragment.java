/*
 * Hosts one JsWebView for the URL passed in the "url" argument and bridges the page's login
 * requests to the native login screen. When the page asks for a login, its bridge callback is held
 * in pendingCallback and LoginActivity starts; the next UserInfoEvent on the bus answers that
 * callback with "true" once and clears it. Lifecycle calls are passed on to the web view. Each
 * resume checks the network asynchronously and shows a retry overlay when offline; its button
 * checks again and reloads the page.
 */
package com.dalvodor.qakqak.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.util.AppConfig;
import app.util.LocaleUtils;
import app.util.ToastUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.FragmentWebviewBinding;
import com.dalvodor.qakqak.ui.activity.LoginActivity;
import com.dalvodor.qakqak.ui.base.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.kys.jswebviewlib.CallBackFunction;

import bus.EventBus;

import event.UserInfoEvent;

import web.JsWebView;

public class WebViewFragment extends BaseFragment<FragmentWebviewBinding> {

    public JsWebView webView;
    public String url;

    /**
     * The url goes into the arguments Bundle, which the framework keeps when it recreates the
     * fragment; onViewCreated reads it back.
     */
    public static WebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    // 等待登录后回调结果的 JSBridge callback
    public CallBackFunction pendingCallback;

    /**
     * A new login request replaces any callback still waiting, and the replaced one never gets a
     * reply.
     */
    public static void setPendingCallback(WebViewFragment fragment, CallBackFunction callback) {
        fragment.pendingCallback = callback;
    }

    // 监听登录结果
    public void bindEvents() {
        // Any UserInfoEvent counts as a login success, whether or not this fragment opened the
        // login screen.
        addTask(EventBus.getInstance()
                .toObservable(UserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginSuccess));
    }
    private void onLoginSuccess(UserInfoEvent userInfoEvent) throws Exception {
        // Answers once and then clears, so a later event can't reply a second time; with nothing
        // waiting, the event is ignored.
        if (pendingCallback != null) {
            pendingCallback.onCallBack("true");
            pendingCallback = null;
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindEvents();
        Bundle arguments = getArguments();
        url = arguments.getString("url");
        initWebView(url);
    }

    public final void initWebView(String url) {
        // The web view is created and loaded once per fragment instance; when the fragment's view
        // is rebuilt, the existing web view is attached again instead of reloading the page.
        if (webView == null) {
            webView = new JsWebView(getContext(), url);
            webView.setCallBack(new JsWebView.Callback() {
                @Override
                public boolean isHostFinishing() {
                    return getActivity().isFinishing();
                }

                @Override
                public void finish() {
                    getActivity().finish();
                }

                @Override
                public void onProgress(float percent) {

                }

                @Override
                public void onShowLoading() {

                }

                @Override
                public void onTitle(String s) {

                }

                @Override
                public void onHideLoading() {

                }

                @Override
                public void onOpenRequest(CallBackFunction bridgeCallback) {

                }

                @Override
                public void onLoginRequired(CallBackFunction callback) {
                    // Holds the callback for onLoginSuccess, then opens the login screen.
                    setPendingCallback(WebViewFragment.this, callback);
                    LoginActivity.start3(getContext());
                }
                @Override
                public void onRechargeRequest(CallBackFunction callback) {
                }
            });
            webView.loadInitialUrl();
        }

        // A view can have only one parent, so it is removed from its old container first;
        // otherwise addView throws IllegalStateException.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        binding.webContainer.removeAllViews();
        binding.webContainer.addView(webView);
        LocaleUtils.applyDefaultLocale();
    }

    @Override
    public void onDestroy() {
        // Released in onDestroy, not with the view, because the web view outlives view rebuilds.
        webView.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.syncLifecycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.syncLifecycle();
        NetworkUtils.isAvailableAsync(this::onNetworkChanged);
    }

    @Override
    public void onStop() {
        webView.onHostStop();
        super.onStop();
    }

    @Override
    public FragmentWebviewBinding createBinding(View view) {
        return FragmentWebviewBinding.bind(view);
    }

    // 网络不可用时显示重试布局
    private void onNetworkChanged(Boolean netStatus) {
        // A false status shows the retry layout and binds its button; a true status hides it.
        // The answer comes later, so a view destroyed meanwhile is left alone.
        if (binding == null) {
            return;
        }
        // A false status shows the overlay and binds its retry button; a true status hides the
        // overlay.
        if (!netStatus) {
            binding.netErrorLayout.getRoot().setVisibility(View.VISIBLE);
            binding.netErrorLayout.errorImage
                    .setImageResource(AppConfig.isAutoPlay ? (R.drawable.ic_network_error_01) :
                            (R.drawable.ic_network_error));
            binding.netErrorLayout.messageText.setOnClickListener(
                    this::onRetryClick);
        } else {
            binding.netErrorLayout.getRoot().setVisibility(View.GONE);
        }
    }

    private void onRetryClick(View view) {
        NetworkUtils.isAvailableAsync(
                this::onPermissionResult
        );
    }
    private void onPermissionResult(Boolean granted) {
        // This check also completes asynchronously, so the view may already be gone. When online,
        // the page is reloaded if a web view exists and the overlay is hidden.
        if (binding == null) {
            return;
        }
        if (granted) {
            if (webView != null) {
                webView.reloadPage();
            }
            binding.netErrorLayout.getRoot().setVisibility(View.GONE);
        } else {
            ToastUtils.showCustomToast(getString(R.string.permission_location_prompt));
        }
    }
}
