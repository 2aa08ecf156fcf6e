/*
 * Points every AppConfig page URL at the stub server, then calls each WebViewLauncher method from
 * a plain Activity. After each call it starts the launched WebViewActivity and checks its title
 * and loaded URL. The recharge page also carries a videoId and resourceType into the activity.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvodor.qakqak.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppConfig;
import app.util.StringUtils;
import app.util.WebViewLauncher;
import stubs.api.ApiServer;

/** Each page the app opens comes up in WebViewActivity with its title and URL. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Test
    public void eachPageOpensWithItsTitleAndUrl() {
        ApiServer api = StartRun.api();
        // Every URL is under the stub server, so each page loads locally and the exact URL can be
        // compared later.
        String site = api.baseUrl() + "/pages";
        AppConfig.agreementUrl = site + "/agreement";
        AppConfig.privacyUrl = site + "/privacy";
        AppConfig.thirdShareListUrl = site + "/thirdShareList";
        AppConfig.personalInfoUrl = site + "/personalInfoList";
        AppConfig.accountCancelUrl = site + "/accountCancel";
        AppConfig.buyRecordUrl = site + "/buyRecord";
        AppConfig.customerServiceUrl = site + "/callCustomer";
        AppConfig.vipRechargeUrl = site + "/vipRecharge";
        // A plain Activity is enough as host, because the test only reads the intents it starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Each launcher call must be followed at once by opens, because opens takes the next
        // started intent from the queue; two launches in a row would pair titles with the wrong
        // page.
        WebViewLauncher.openUserAgreementPage(host);
        opens(host, AppConfig.agreementUrl, StringUtils.getStringById(R.string.vid_user_agreement));
        WebViewLauncher.openPrivacyPolicyPage(host);
        opens(host, AppConfig.privacyUrl, StringUtils.getStringById(R.string.vid_privacy_policy));
        WebViewLauncher.openThirdShareListPage(host);
        opens(host, AppConfig.thirdShareListUrl, StringUtils.getStringById(R.string.vid_third_share_info));
        WebViewLauncher.openPersonalInfoPage(host);
        opens(host, AppConfig.personalInfoUrl, StringUtils.getStringById(R.string.vid_personal_info));
        WebViewLauncher.openAccountCancelPage(host);
        opens(host, AppConfig.accountCancelUrl, StringUtils.getStringById(R.string.vid_cancel_account));
        WebViewLauncher.openUrlWithTitle(host, AppConfig.buyRecordUrl, "buy record");
        opens(host, AppConfig.buyRecordUrl, "buy record");
        WebViewLauncher.openUrlWithTitle(host, AppConfig.customerServiceUrl, "customer service");
        opens(host, AppConfig.customerServiceUrl, "customer service");
        // The last two arguments must arrive as resourceType 2 and videoId 201, as the assertions
        // below check.
        WebViewLauncher.openVideoPage(host, AppConfig.vipRechargeUrl, "recharge", "小说", 10, "book", 2, 201);
        WebViewActivity recharge = opens(host, AppConfig.vipRechargeUrl, "recharge");
        assertEquals(201, recharge.videoId);
        assertEquals(2, recharge.resourceType);
        api.stop();
    }

    /**
     * Takes the host's next started intent, checks that it targets WebViewActivity, builds that
     * activity from it, and compares the shown title and the URL the web view loaded.
     */
    private static WebViewActivity opens(Activity host, String url, String title) {
        // getNextStartedActivity removes the intent it returns; if nothing was started it gives
        // null, and the next line then fails.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        assertEquals(title, page.titleView.getText().toString());
        // The comparison is exact, so the page must load the configured URL without anything
        // added.
        assertEquals(url, shadowOf(page.videoPlayer.getWebview()).getLastLoadedUrl());
        return page;
    }
}
