/*
 * Starts WebViewActivity with intent extras that describe the page to show. The general openers
 * chain downward, filling a missing title and pageName with "". The video openers chain the same
 * way, with autoUnlock set to false. The fixed pages take their URL from AppConfig and their title
 * from string resources. Every method calls startActivity directly on the given context, without
 * FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.ui.activity.WebViewActivity;

/**
 * WebView打开工具类：
 * 封装所有WebViewActivity的启动逻辑，页面无需直接写Intent代码
 */
public class WebViewLauncher {

    /**
     * 打开网页（通用方法）
     */
    public static void openUrl(Context context, String url) {
        // Passes empty strings, not null, for the missing values, so the "title" and "pageName"
        // extras are always set.
        openUrlWithTitle(context, url, "");
    }

    /**
     * 打开网页（带标题）
     */
    public static void openUrlWithTitle(Context context, String url, String title) {
        openUrlWithTitleAndPage(context, url, title, "");
    }

    /**
     * 打开网页（带标题和页面名）
     */
    public static void openUrlWithTitleAndPage(Context context, String url, String title, String pageName) {
        // The extra keys are plain string literals repeated in every method below, so renaming one
        // means changing each method.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("pageName", pageName);
        context.startActivity(intent);
    }

    /**
     * 打开带视频信息的网页
     */
    public static void openVideoPage(Context context, String url, String title, String pageName,
                                       int restCoin, String videoName, int resourceType, int videoId) {
        // Same as the auto-unlock variant, with autoUnlock set to false.
        openVideoPageWithAutoUnlock(context, url, title, pageName, restCoin, videoName, resourceType, videoId, false);
    }

    /**
     * 打开带视频信息的网页（支持自动解锁）
     */
    public static void openVideoPageWithAutoUnlock(Context context, String url, String title, String pageName,
                                                      int restCoin, String videoName, int resourceType, int videoId, Boolean autoUnlock) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("pageName", pageName);
        intent.putExtra("restCoin", restCoin);
        intent.putExtra("videoName", videoName);
        intent.putExtra("videoId", videoId);
        intent.putExtra("resourceType", resourceType);
        // autoUnlock is a boxed Boolean, so it is stored as a Serializable extra. A null is stored
        // as is, and getBooleanExtra then returns its default.
        intent.putExtra("showAutoUnlock", autoUnlock);
        context.startActivity(intent);
    }

    /**
     * 打开用户协议
     */
    public static void openUserAgreementPage(Context context) {
        // The fixed pages set only url and title, so pageName and the video extras are absent
        // rather than "". The privacy page also adds type "protocol".
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", AppConfig.agreementUrl);
        // The title is fetched from string resources on every call, so it follows the resources'
        // current configuration.
        intent.putExtra("title", StringUtils.getStringById(R.string.vid_user_agreement));
        context.startActivity(intent);
    }

    /**
     * 打开隐私政策
     */
    public static void openPrivacyPolicyPage(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", AppConfig.privacyUrl);
        intent.putExtra("title", StringUtils.getStringById(R.string.vid_privacy_policy));
        intent.putExtra("type", "protocol");
        context.startActivity(intent);
    }

    /**
     * 打开第三方共享清单
     */
    public static void openThirdShareListPage(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", AppConfig.thirdShareListUrl);
        intent.putExtra("title", StringUtils.getStringById(R.string.vid_third_share_info));
        context.startActivity(intent);
    }

    /**
     * 打开个人信息
     */
    public static void openPersonalInfoPage(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", AppConfig.personalInfoUrl);
        intent.putExtra("title", StringUtils.getStringById(R.string.vid_personal_info));
        context.startActivity(intent);
    }

    /**
     * 打开账号注销
     */
    public static void openAccountCancelPage(Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", AppConfig.accountCancelUrl);
        intent.putExtra("title", StringUtils.getStringById(R.string.vid_cancel_account));
        context.startActivity(intent);
    }

    /**
     * 打开无标题栏的网页（支持自定义URL、标题、页面名）
     */
    public static void openPage(Context context, String url, String title, String pageName) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("pageName", pageName);
        // noTitle is the only extra this adds beyond openUrlWithTitleAndPage; with the same url,
        // title and pageName, this opens the same page with noTitle true.
        intent.putExtra("noTitle", true);
        context.startActivity(intent);
    }
}
