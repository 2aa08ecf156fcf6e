/*
 * Runs RemoteRepository calls against a MockWebServer: a success envelope becomes a bean and marks
 * the user logged in, an error code becomes false, and a 401 marks the token expired, clears it
 * and opens the login screen. Responses are queued in the order the calls consume them.
 */
package com.dalvodor.qakqak.model.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.concurrent.TimeUnit;

import com.dalvodor.qakqak.model.bean.UserInfoBean;
import com.dalvodor.qakqak.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.AppConfig;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/** The data layer turns the API's envelope into results and errors. */
@RunWith(RobolectricTestRunner.class)
public class RemoteRepositoryTest {
    /** One server for the class: RemoteHelper keeps the base URL it was built with. */
    private static MockWebServer server;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.start();
            RemoteHelper.baseUrl = server.url("/").toString();
        }
        // Drains, with a zero wait, whatever earlier tests recorded, so that takeRequest below
        // sees only this test's requests.
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
            // requests of the previous test
        }
    }

    @Test
    public void successEnvelopeIsDeliveredAsBean() throws Exception {
        // The token expected back as the Authorization header.
        AppConfig.oaid = "token-1";
        // An envelope with result 501000 is treated as success, and its data holds the bean.
        server.enqueue(new MockResponse().setBody(
                "{\"result\":501000,\"msg\":\"ok\",\"data\":{\"id\":7,\"nickname\":\"Ali\",\"score\":30,\"vipRemainingDay\":2}}"));

        UserInfoBean user = RemoteRepository.getInstance().getUserInfo().blockingFirst();

        assertEquals(Integer.valueOf(7), user.getId());
        assertEquals(Integer.valueOf(30), user.getScore());
        assertTrue(AppConfig.isLoggedInFlag);
        RecordedRequest request = server.takeRequest();
        assertEquals("/qakqakapi/user/getUser", request.getPath());
        assertEquals("token-1", request.getHeader("Authorization"));
    }

    @Test
    public void errorCodesAreFailuresAnd401LogsOut() {
        // A started activity gives the app one to open LoginActivity from, and its shadow records
        // that start.
        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        AppConfig.oaid = "token-2";
        server.enqueue(new MockResponse().setBody("{\"result\":401204,\"msg\":\"no coins\"}"));
        // Consumed in order: the first by reportUserBasicInfo, the second by getUserInfo.
        server.enqueue(new MockResponse().setBody("{\"result\":401,\"msg\":\"expired\"}"));

        // Code 401204 arrives as false rather than as an error.
        assertFalse(RemoteRepository.getInstance().reportUserBasicInfo(1).blockingFirst());
        UserInfoBean user = RemoteRepository.getInstance().getUserInfo().blockingFirst();

        assertTrue(user.isTokenExpire());
        // Either null or empty counts as cleared.
        assertTrue(AppConfig.oaid == null || AppConfig.oaid.isEmpty());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(top).getNextStartedActivity().getComponent().getClassName());
    }
}
