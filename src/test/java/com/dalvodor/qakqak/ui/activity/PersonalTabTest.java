package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvodor.qakqak.ui.fragment.PersonlBlackIpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.util.AppConfig;
import app.util.UserSession;
import stubs.api.ApiServer;

/** Issue 13 job 3: the personal tab (its other-mode version) shows the user, and its history row opens the history screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowNetworkUtils.class, instrumentedPackages = "com.blankj.utilcode.util")
public class PersonalTabTest {

    @Test
    public void showsUserAndOpensHistory() {
        ApiServer api = StartRun.api();
        AccountRun.login(api, "13800000003");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PersonlBlackIpFragment tab = new PersonlBlackIpFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        String name = UserSession.Companion.getInstance().getUserInfo().getNickname();
        StartRun.until(() -> name.equals(tab.binding.eleventhValue.getText().toString()));
        tab.binding.seventhValue.performClick();
        assertEquals(HistoryActivityNew.class.getName(), StartRun.nextStarted(host).getComponent().getClassName());

        AppConfig.oaid = "";
        tab.binding.avatarImage.performClick();
        assertEquals(LoginActivity.class.getName(), StartRun.nextStarted(host).getComponent().getClassName());
    }
}
