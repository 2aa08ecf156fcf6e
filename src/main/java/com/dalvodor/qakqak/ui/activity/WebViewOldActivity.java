/*
 * Shows a web page in a BridgeWebView and answers JavaScript bridge calls from it. The page URL
 * and title come from the intent extras "url" and "title", and the view is built in code and then
 * added to a frame container. When the page asks for login, its callback is held until a
 * UserInfoEvent arrives on the main thread, and is then answered once with "true". User info goes
 * back only to pages on the app's own host. The toolbar buttons either close the screen or reload
 * the page.
 */
package com.dalvodor.qakqak.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.AppConfig;
import app.util.UserSession;
import app.util.WebViewLauncher;

import com.kys.jswebviewlib.BridgeWebView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.LoginBean;
import com.dalvodor.qakqak.ui.base.BaseActivity;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.bridge.JsBridgeHandler;

import java.util.HashMap;
import java.util.Map;

import com.kys.jswebviewlib.BridgeWebViewClient;
import com.kys.jswebviewlib.CallBackFunction;

import bus.EventBus;

import event.UserInfoEvent;

public class WebViewOldActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backIcon;//左侧按钮
    public SongTiTextView_New titleView;//标题
    public TextView closeText;//关闭
    public ImageView reloadIcon;//刷新
    public BridgeWebView webView;
    public String url = "";
    /**
     * Holds the callback from the latest requestLogin; a second request before login finishes
     * replaces the first, so the older one never gets an answer.
     */
    public CallBackFunction loginCallback;


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Runs on the main thread for each UserInfoEvent. Clearing the field means a later event
     * cannot answer the same JavaScript call twice, and an event with no pending request does
     * nothing.
     */
    private void onLoginEvent(UserInfoEvent event) throws Exception {
        if (loginCallback != null) {
            loginCallback.onCallBack("true");
            loginCallback = null;
        }
    }

    /**
     * Must run after the views are found, or the listeners would be set on null; initViews3 calls
     * it last.
     */
    public final void bindClickListeners() {
        closeText.setOnClickListener(this);
        reloadIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    /**
     * Steps run in order: find the views, read the extras, build the web view and its bridge
     * handler, load the page, attach the view, then subscribe to login events.
     */
    public void initViews3() {
        backIcon = findViewById(R.id.left_btn);
        titleView = findViewById(R.id.title_view);
        reloadIcon = findViewById(R.id.right_btn);
        closeText = findViewById(R.id.close_text);
        reloadIcon.setImageResource(R.mipmap.icon_refresh);
        closeText.setVisibility(View.VISIBLE);
        // The extra may be missing, leaving url null; the later isEmpty checks treat null as
        // empty.
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        webView = new BridgeWebView(this);
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });


        // Every override except requestUserInfo first hands the call to the base handler.
        new JsBridgeHandler(this, webView) {

            @Override
            public void requestLogin(String data, CallBackFunction BridgeCallback) {
                super.requestLogin(data, BridgeCallback);
                // Login finishes in another screen, so the answer is sent later from onLoginEvent.
                loginCallback = BridgeCallback;
                // 去登录
                LoginActivity.start3(WebViewOldActivity.this);

            }

            @Override
            public void openUrl(String data, CallBackFunction BridgeCallback) {
                super.openUrl(data, BridgeCallback);
                // The bridge data is passed on as-is for WebViewLauncher to open.
                WebViewLauncher.openUrl(WebViewOldActivity.this, data);
            }

            @Override
            public void handleMessage(String data, CallBackFunction BridgeCallback) {
                super.handleMessage(data, BridgeCallback);
            }

            @Override
            public void requestUserInfo(String data, CallBackFunction BridgeCallback) {
                // The token goes only to the app's own pages, on the host of AppConfig.baseUrl.
                if (!TextUtils.equals(Uri.parse(AppConfig.baseUrl).getHost(),
                        Uri.parse(String.valueOf(webView.getUrl())).getHost())) {
                    return;
                }
                // For example, with a baseUrl on host a.com and the page at a.com/x, the hosts
                // match and this runs; a page on b.com gets no answer at all.
                LoginBean userInfo = new LoginBean();
                userInfo.setTokenInfo(new LoginBean.TokenInfo(UserSession.Companion.getInstance().getToken()));
                userInfo.setUserInfo(UserSession.Companion.getInstance().getUserInfo());
                BridgeCallback.onCallBack(userInfo.toString());
            }

            @Override
            public void checkOaid(String data, CallBackFunction BridgeCallback) {
                super.checkOaid(data, BridgeCallback);
                // Reports "false" when oaid is null or empty, and "true" otherwise.
                BridgeCallback.onCallBack(TextUtils.isEmpty(AppConfig.oaid) ? "false" : "true");
            }


        };

        webView.loadUrl(url);
        FrameLayout container = findViewById(R.id.cl_container);
        container.addView(webView);

        // Login events are observed on the main thread so the bridge callback is answered there;
        // the subscription is registered through addTask.
        addTask(EventBus.getDefault().toObservable(UserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginEvent));
        bindClickListeners();

    }

    @Override
    public void onClick(View v) {

        // The back and close buttons both close the screen. Refresh only reloads when a URL was
        // given.
        switch (v.getId()) {
            case R.id.left_btn:
            case R.id.close_text:
                finish();
                break;
            case R.id.right_btn:
                if (!TextUtils.isEmpty(url)) {
                    webView.reload();
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews3();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(url)) {
            Map<String, String> params = new HashMap<>();
            params.put("pageUrl", url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
