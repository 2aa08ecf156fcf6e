/*
 * Logs in a user, opens drama 101 at the wall, creates an order through RemoteRepository and
 * stores its id in AppConfig.payOrderId. Then it leaves the screen and comes back through the full
 * lifecycle and confirms the pay tip dialog. Because the order is never paid, the wall must still
 * show and nothing plays.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertTrue;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.model.bean.queryBean.CreateOrderParam;
import com.dalvodor.qakqak.model.remote.RemoteRepository;
import com.dalvodor.qakqak.player.VideoController;
import com.dalvodor.qakqak.ui.dialog.PayTipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import app.util.UserSession;
import stubs.api.ApiServer;

/** Back from the payment page the pay tip asks the order's state, and an unpaid order stays locked. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class UnpaidOrderTest {

    @Test
    public void unpaidOrderNeverUnlocks() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000043");
        ActivityController<VideoActivity> screen = DramaRun.start(101);
        VideoActivity activity = screen.get();
        StartRun.until(() -> DramaRun.page(activity, 0) != null && DramaRun.page(activity, 0).isPlaying());
        VideoController controller = DramaRun.wall(activity, 3);

        // The recharge page creates the order; the billing stand-in leaves it unpaid.
        AppConfig.payOrderId = RemoteRepository.getInstance()
                .createOrder(new CreateOrderParam(101, 1, UserSession.Companion.getInstance().getUserId(), 0, "wechatPayApp", 1, 0, "", 0f))
                .blockingFirst().getOrderId();
        controller.findViewById(R.id.check_box4).performClick();
        // Pause, stop, restart, start and resume replay leaving the activity for the payment page
        // and coming back; a bare pause and resume would not go through onStop and onRestart.
        screen.pause().stop().restart().start().resume();

        // instanceof is false for null, so this waits both for the fragment to be added and for it
        // to be a PayTipDialog.
        StartRun.until(() -> activity.getSupportFragmentManager().findFragmentByTag("PayTipDialog") instanceof PayTipDialog);
        PayTipDialog tip = (PayTipDialog) activity.getSupportFragmentManager().findFragmentByTag("PayTipDialog");
        // The dialog's binding and button are only used once it is resumed, so the click does not
        // land on a view that is not ready.
        StartRun.until(tip::isResumed);
        tip.getBinding().buttonText.performClick();
        // Waiting for the dialog to leave means its order check has run before the wall is
        // inspected.
        StartRun.until(() -> !tip.isAdded());
        assertTrue(controller.isPayLayoutShowing());
        assertTrue(!controller.isPlaying());
    }
}
