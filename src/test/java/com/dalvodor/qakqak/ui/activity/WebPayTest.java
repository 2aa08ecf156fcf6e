/*
 * Logs in a user, creates an Alipay order and sends its pay data to the recharge page's bridge
 * twice. The first time the order is still unpaid on the server, so AppConfig.payOrderId is
 * cleared and the page stays open. After ApiServer.markOrderPaid the same call closes the page.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalvodor.qakqak.model.bean.queryBean.CreateOrderParam;
import com.dalvodor.qakqak.model.remote.RemoteRepository;
import com.kys.jswebviewlib.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppConfig;
import stubs.api.ApiServer;

/** An order paid through Alipay's stand-in stays unpaid and the page stays; once the test marks it paid, the page closes. */
@RunWith(RobolectricTestRunner.class)
public class WebPayTest {

    @Test
    public void unpaidOrderKeepsThePageOpen() {
        ApiServer api = StartRun.api();
        TaskRun.loggedIn(api, "13800000016");
        String orderId = RemoteRepository.getInstance()
                .createOrder(new CreateOrderParam(0, 0, 0, 1, "aliPayApp", 1, 0, "coins_600", 0f))
                .blockingFirst().getOrderId();
        Intent intent = new Intent().putExtra("url", api.baseUrl() + "/pages/vipRecharge").putExtra("title", "recharge");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        BridgeWebView web = page.videoPlayer.getWebview();
        // The order id goes both in transactionId and in the out_trade_no of the Alipay order
        // string.
        String payData = "{\"transactionId\":\"" + orderId + "\",\"aliPayOrderStr\":\"out_trade_no=" + orderId + "\",\"renew\":false}";

        WebRun.call(web, "handlePayData", payData);
        // handlePayData keeps the order id in AppConfig.payOrderId while the payment is checked.
        assertEquals(orderId, AppConfig.payOrderId);
        // An empty payOrderId shows the check has ended, so the isFinishing assertion below comes
        // after the app's answer, not before it.
        StartRun.until(() -> AppConfig.payOrderId.isEmpty());
        assertFalse(page.isFinishing());

        // markOrderPaid answers true here, meaning the stub server found the order just created.
        assertTrue(api.markOrderPaid(orderId));
        WebRun.call(web, "handlePayData", payData);
        // PayTask's result was never set, so it still answers 6001; the page closes because the
        // server now reports the order paid.
        StartRun.until(page::isFinishing);
        api.stop();
    }
}
