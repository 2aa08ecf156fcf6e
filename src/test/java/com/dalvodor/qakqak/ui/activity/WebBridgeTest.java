/*
 * Opens WebViewActivity on the stub server's recharge page and drives its BridgeWebView through
 * WebRun.call, as the page's script would. It checks the info answers, the progress bar and
 * opening a book, then a login request. That request starts LoginActivity and is answered only
 * after a UserInfoEvent is posted. Finally finishPage must close the activity.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalvodor.qakqak.model.bean.LoginBean;
import com.kys.jswebviewlib.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppConfig;
import bus.EventBus;
import event.UserInfoEvent;
import stubs.api.ApiServer;

/** The page's bridge answers the app's calls; a login request opens the login screen and is answered after the login. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    @Test
    public void bridgeAnswersThePage() {
        ApiServer api = StartRun.api();
        // An empty AppConfig.oaid makes the user logged out, which isLoggedIn and setJsFunction
        // below rely on.
        AppConfig.oaid = "";
        Intent intent = new Intent().putExtra("url", api.baseUrl() + "/pages/vipRecharge").putExtra("title", "recharge");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        BridgeWebView web = page.videoPlayer.getWebview();

        // WebRun.call returns the last URL loaded into the web view, where the bridge puts its
        // answer, so contains checks the answer's text.
        assertTrue(WebRun.call(web, "getAppInfo", "").contains("appVersion"));
        assertTrue(WebRun.call(web, "isLoggedIn", "").contains("false"));
        assertTrue(WebRun.call(web, "getPayChannels", "").contains("alipay"));
        assertTrue(WebRun.call(web, "getSafeAreaInsets", "").contains("bottom"));
        WebRun.call(web, "setPageProgress", "40");
        // The "40" sent as text must end up as the progress bar's int value.
        assertEquals(40, page.binding.progressBar.getProgress());
        // No assertion follows; the event only has to be handled without an exception.
        WebRun.call(web, "reportEvent", "{\"eventId\":\"recharge_view\",\"eventData\":{\"page\":\"vip\"}}");

        WebRun.call(web, "openBook", "{\"id\":\"201\",\"contentType\":2}");
        Intent book = shadowOf(page).getNextStartedActivity();
        assertEquals(BookReadActivity.class.getName(), book.getComponent().getClassName());
        // The id arrives as the string "201" and must reach the intent as the int extra book_id.
        assertEquals(201, book.getIntExtra("book_id", 0));

        // The URL loaded while answering setJsFunction is kept, so a later answer can be told
        // apart by a different URL.
        String before = WebRun.call(web, "setJsFunction", "");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Posting a UserInfoEvent stands for a finished login; the pending request is answered
        // only after it.
        EventBus.getDefault().post(new UserInfoEvent(new LoginBean()));
        // Waits for a URL other than the one kept above, which is the delayed answer.
        StartRun.until(() -> !before.equals(shadowOf(web).getLastLoadedUrl()));
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("true"));

        WebRun.call(web, "finishPage", "");
        assertTrue(page.isFinishing());
        api.stop();
    }
}
