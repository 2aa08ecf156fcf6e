/*
 * Logs a user in and hosts PersonlBlackIpFragment on its own in a plain activity. There it checks
 * the nickname and avatar, then the rows for history, the agreement page title, and cache clearing
 * down to "0.00M". It then opens MainActivity, switches to the PersonlFragment tab and checks its
 * info group, avatar and rows for settings, history, contact URL and recharge URL. Last, it
 * empties AppConfig.oaid to look logged out and checks that the avatar, name and title in the
 * first fragment, and the avatar in the second, each start LoginActivity. Both fragments stay
 * alive throughout, so the logged-out clicks reuse them.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvodor.qakqak.R;
import com.dalvodor.qakqak.ui.fragment.PersonlBlackIpFragment;
import com.dalvodor.qakqak.ui.fragment.PersonlFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import app.util.UserSession;
import stubs.api.ApiServer;

/**
 * The personal tab in both faces shows the user (their avatar; the drama face their coins too), and its
 * rows open their pages: history, agreement, settings, contact, recharge, clear cache, and login once logged out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class PersonalTabTest {

    @Test
    public void showsUserAndOpensItsPages() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000003");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonlBlackIpFragment tab = new PersonlBlackIpFragment();
        // commitNow adds the fragment at once, so its binding is ready for the lines below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        String name = UserSession.Companion.getInstance().getUserInfo().getNickname();
        // The name is waited for rather than asserted, since the text may be filled after the view
        // is built.
        StartRun.until(() -> name.equals(tab.binding.sixthText.getText().toString()));
        assertAvatarIsTheUsers(tab.binding.avatarImage);
        tab.binding.seventhValue.performClick();
        assertEquals(HistoryActivityNew.class.getName(), StartRun.nextStarted(host).getComponent().getClassName());
        tab.binding.secondValue.performClick();
        // The agreement page is identified by its title extra, not by its class.
        assertEquals(host.getString(R.string.vid_user_agreement), StartRun.nextStarted(host).getStringExtra("title"));
        tab.binding.fifthValue.performClick();
        // Clearing the cache rewrites firstLabel with the new size, and "0.00M" is the text
        // expected once it is empty.
        StartRun.until(() -> "0.00M".equals(tab.binding.firstLabel.getText().toString()));

        // the drama face, from the main screen's personal tab
        AppConfig.isAutoPlay = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.tabIcon2.performClick();
        StartRun.until(() -> main.currentFragment instanceof PersonlFragment && main.currentFragment.isResumed());
        PersonlFragment drama = (PersonlFragment) main.currentFragment;
        // Draining these first means each StartRun.nextStarted(main) below reads the intent from
        // its own click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        assertEquals(View.VISIBLE, drama.binding.infoGroup.getVisibility());
        assertAvatarIsTheUsers(drama.binding.avatarImage);
        drama.binding.thirdIcon.performClick();
        assertEquals(SettingActivity.class.getName(), StartRun.nextStarted(main).getComponent().getClassName());
        drama.binding.thirdText.performClick();
        assertEquals(HistoryActivityNew.class.getName(), StartRun.nextStarted(main).getComponent().getClassName());
        drama.binding.fifthText.performClick();
        // Contact and recharge both open a web page, told apart only by the url extra.
        assertEquals(AppConfig.customerServiceUrl, StartRun.nextStarted(main).getStringExtra("url"));
        drama.binding.fourthText.performClick();
        assertEquals(AppConfig.vipRechargeUrl, StartRun.nextStarted(main).getStringExtra("url"));

        // An empty oaid is the logged-out state; in PhoneLoginTest, logging in fills oaid with the
        // session token.
        AppConfig.oaid = "";
        tab.binding.avatarImage.performClick();
        assertEquals(LoginActivity.class.getName(), StartRun.nextStarted(host).getComponent().getClassName());
        tab.binding.sixthText.performClick();
        assertEquals(LoginActivity.class.getName(), StartRun.nextStarted(host).getComponent().getClassName());
        tab.titleView.performClick();
        assertEquals(LoginActivity.class.getName(), StartRun.nextStarted(host).getComponent().getClassName());
        drama.binding.avatarImage.performClick();
        assertEquals(LoginActivity.class.getName(), StartRun.nextStarted(main).getComponent().getClassName());
    }

    private static void assertAvatarIsTheUsers(SimpleDraweeView avatar) {
        String url = UserSession.Companion.getInstance().getUserInfo().getAvatar();
        // The avatar's controller is turned to text and searched for the user's avatar URL; the
        // same text is the failure message, so a mismatch shows what was actually loaded.
        assertTrue(String.valueOf(avatar.getController()), String.valueOf(avatar.getController()).contains(url));
    }
}
