/*
 * Hosts a PayWebView page inside the activity's frame layout and connects it to native code. The
 * page can ask for the price data taken from the launching intent, request a login, report load
 * progress and transaction ids, and close the activity. initViews binds the title bar, the click
 * handlers and a UserInfoEvent subscription. onCreate reads the extras and calls loadPlayer, which
 * builds the player once and places it in the container. Bridge callbacks handed over by the page
 * are kept in fields and answered later from onBackPressed or the login event, while the lifecycle
 * methods forward pause, resume, stop and destroy to the player.
 */
package com.dalvodor.qakqak.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.LocaleUtils;

import com.kys.jswebviewlib.BridgeWebView;
import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.databinding.ActivityWebviewBinding;
import com.dalvodor.qakqak.ui.base.BaseMVPViewBindingActivity;
import com.dalvodor.qakqak.widget.view.SongTiTextView_New;
import com.umeng.analytics.MobclickAgent;

import app.contract.EmptyContract;
import app.payweb.PayWebView;
import app.presenter.EmptyPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.blankj.utilcode.util.ColorUtils;
import uikit.StatusBarUtil;

import com.kys.jswebviewlib.CallBackFunction;

import bus.EventBus;

import event.UserInfoEvent;

import org.json.JSONException;
import org.json.JSONObject;

import base.BaseView;

public class WebViewActivity extends BaseMVPViewBindingActivity<EmptyContract, ActivityWebviewBinding> implements View.OnClickListener, BaseView {

    public ImageView backIcon;
    public SongTiTextView_New titleView;
    public TextView closeText;
    public ImageView reloadIcon;
    public BridgeWebView webView;
    /**
     * Set from the "url" extra in initViews; while it is empty, the reload button does nothing.
     */
    public String url = "";
    public PayWebView videoPlayer;

    /**
     * Analytics page name; when it is null or empty, onPause and onResume skip the page end and
     * page start events.
     */
    public String pageName = null;
    /**
     * These intent values default to -1 when the extra is missing (see readIntentExtras); a
     * videoId of -1 makes the pay request return an empty reply.
     */
    public int currentPrice;
    public int allPrice;
    public int restCoin;
    public String videoName;
    public int videoId;
    /**
     * Holds the last transaction id the page reported through onTransactionId.
     */
    public String lastUrl;
    public int resourceType;
    /**
     * Once the page registers this callback, every back press is sent to it and never reaches web
     * history or finish.
     */
    public CallBackFunction unlockCallback;
    /**
     * Pending reply for a login the page started; it is answered with "true" on the next
     * UserInfoEvent and then cleared.
     */
    public CallBackFunction loginCallback;
    /**
     * Assigned in initViews; loadPlayer needs it set before it runs.
     */
    public ViewGroup container;
    public boolean showAutoUnlock;


    /**
     * Builds the player only on the first call and reuses it after that, so later calls just
     * re-attach it and do not load the new url.
     */
    public final void loadPlayer(String url) {

        if (videoPlayer == null) {
            videoPlayer = new PayWebView(this, url);
            videoPlayer.setCallBack(new PayWebView.PayCallback() {
                @Override
                public void onProgress(float progress) {
                    onPlayProgress(progress);
                }

                @Override
                public void onBridgeRegister(CallBackFunction bridgeCallback) {
                    unlockCallback = bridgeCallback;
                }

                @Override
                public void onLoadStart() {
                    binding.titleBar.getRoot().setVisibility(View.GONE);
                    StatusBarUtil.setTransparent(WebViewActivity.this);
                }

                @Override
                public void onRefresh() {
                    StatusBarUtil.setLightMode(WebViewActivity.this, false);
                    StatusBarUtil.setStatusBarColor(WebViewActivity.this, ColorUtils.getColor(R.color.black));
                }

                @Override
                public boolean canDestroy() {
                    return isFinishing();
                }

                @Override
                public void onTransactionId(String transactionId) {
                    lastUrl = transactionId;
                }

                @Override
                public void onJsFunctionSet(CallBackFunction bridgeCallback) {
                    loginCallback = bridgeCallback;
                    // 去登录
                    LoginActivity.start3(WebViewActivity.this);
                }

                @Override
                public void onOpenPayFunction(CallBackFunction bridgeCallback) {
                    // -1 is the default from readIntentExtras, so a page opened without a videoId
                    // gets an empty string instead of price data.
                    if (videoId == -1) {
                        bridgeCallback.onCallBack("");
                        return;
                    }
                    // Example: currentPrice 30, allPrice 300, restCoin 50 and videoId 7 go to the
                    // page as one JSON object with those keys, together with videoName,
                    // resourceType and showAutoUnlock.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("currentPrice", currentPrice);
                        jsonObject.put("allPrice", allPrice);
                        jsonObject.put("restCoin", restCoin);
                        jsonObject.put("videoName", videoName);
                        jsonObject.put("videoId", videoId);
                        jsonObject.put("resourceType", resourceType);
                        jsonObject.put("showAutoUnlock", showAutoUnlock);
                        bridgeCallback.onCallBack(jsonObject.toString());

                    } catch (JSONException e) {
                        // On a JSONException the bridge callback is never invoked, so the page
                        // receives no reply.
                        e.printStackTrace();
                    }
                }

                @Override
                public void finish() {
                    WebViewActivity.this.finish();
                }
            });
            videoPlayer.initView();
        }
        // Empties the container so the player is its only child; addView throws if the view still
        // has a parent.
        container.removeView(videoPlayer);
        container.removeAllViews();
        container.addView(videoPlayer);

    }

    /**
     * The float is truncated, so 42.7 shows as 42; the bar stays visible below 100 and hides at
     * 100 or more.
     */
    public void onPlayProgress(float progress) {
        binding.progressBar.setProgress((int) progress);
        binding.progressBar.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
    }


    @Override
    public ActivityWebviewBinding createBinding(View view) {
        return ActivityWebviewBinding.bind(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    /**
     * Answers the pending login only once; clearing the field stops later user-info events from
     * replying again.
     */
    private void onLoginEvent(UserInfoEvent event) throws Exception {
        if (loginCallback != null) {
            loginCallback.onCallBack("true");
            loginCallback = null;
        }
    }

    /**
     * Lets the page handle the back key first, then the web view history.
     */
    @Override
    public void onBackPressed() {

        // Takes priority over web history: the page gets an empty string and the activity stays
        // open.
        if (unlockCallback != null) {
            unlockCallback.onCallBack("");
            return;
        }
        // If the player cannot go back, the default behaviour runs and finishes the activity.
        if (!videoPlayer.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_image:
            case R.id.text_left:
                finish();
                break;
            case R.id.right_image:
                // Uses the field set in initViews, not the local url read in onCreate.
                if (!TextUtils.isEmpty(url)) {
                    videoPlayer.reloadPage();
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        pageName = getIntent().getStringExtra("pageName");
        // The "noTitle" extra hides the title bar from the start; onLoadStart does the same later
        // for every page.
        if (getIntent().getBooleanExtra("noTitle", false)) {
            StatusBarUtil.setTransparent(this);
            binding.titleBar.getRoot().setVisibility(View.GONE);
        }
        // Runs before loadPlayer, so the price fields are filled before the page can request them.
        readIntentExtras();
        loadPlayer(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.releaseWebView();
        // Undoes the app locale that onResume applied.
        LocaleUtils.applyDefaultLocale();
    }

    @Override
    public void onPause() {
        super.onPause();

        videoPlayer.pauseWebView();
        // onPageEnd here and onPageStart in onResume are skipped together, so the two stay paired.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();

        videoPlayer.resumeWebView();
        LocaleUtils.setAppLocale(this);
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onStop() {
        // Runs before super.onStop; the player's canDestroy callback answers with isFinishing().
        videoPlayer.destroyIfAllowed();
        super.onStop();
    }

    @Override
    public EmptyContract createPresenter() {
        return new EmptyPresenter();
    }

    public final void bindClickListeners() {
        closeText.setOnClickListener(this);
        reloadIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    /**
     * Each missing int extra becomes -1 and a missing showAutoUnlock becomes false.
     */
    public final void readIntentExtras() {
        currentPrice = getIntent().getIntExtra("currentPrice", -1);
        allPrice = getIntent().getIntExtra("allPrice", -1);
        restCoin = getIntent().getIntExtra("restCoin", -1);
        videoName = getIntent().getStringExtra("videoName");
        videoId = getIntent().getIntExtra("videoId", -1);
        resourceType = getIntent().getIntExtra("resourceType", -1);
        showAutoUnlock = getIntent().getBooleanExtra("showAutoUnlock", false);
    }

    public void initViews() {
        backIcon = binding.titleBar.leftImage;
        titleView = binding.titleBar.titleText;
        reloadIcon = binding.titleBar.rightImage;
        closeText = binding.titleBar.textLeft;
        reloadIcon.setImageResource(R.mipmap.icon_refresh);
        reloadIcon.setVisibility(View.VISIBLE);
        container = binding.frameLayout;
        closeText.setVisibility(View.VISIBLE);
        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // Observed on the main thread because onLoginEvent invokes the bridge callback.
        addTask(EventBus.getDefault().toObservable(UserInfoEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginEvent));
        bindClickListeners();
    }

}
