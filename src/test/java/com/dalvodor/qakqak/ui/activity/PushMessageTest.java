/*
 * Delivers a JSON push body to MyCustomMessageService and checks that it posts a notification
 * titled from body.title. The notification's click intent must target
 * MyCustomNotificationClickActivity and carry the raw body as an extra, and building that activity
 * must leave it finishing at once. A VIEW intent with the same body sent to MfrMessageActivity
 * must finish that activity and start SplashActivity.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalvodor.qakqak.service.MyCustomMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message becomes a notification; its click relays the message; a vendor-channel click opens the splash. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * A notification-type message whose body.title is what the shown notification's title is
     * compared against.
     */
    private static final String BODY = "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{\"title\":\"New episodes\",\"text\":\"Episode 12 is out\"}}";

    @Test
    public void aMessageIsShownAndItsClicksOpenTheApp() {
        Context app = RuntimeEnvironment.getApplication();
        // startCommand is called with flags 0 and start id 1, as one delivery of this single
        // message.
        Robolectric.buildService(MyCustomMessageService.class, new Intent().putExtra("body", BODY)).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service posts just this one notification, so it is read at index 0.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New episodes", shadowOf(shown).getContentTitle().toString());
        // getSavedIntent gives the intent the PendingIntent wraps, which is what a tap would
        // start.
        Intent click = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MyCustomNotificationClickActivity.class.getName(), click.getComponent().getClassName());
        assertEquals(BODY, click.getStringExtra("body"));
        // The click activity finishes straight after setup, so it only passes the message on and
        // shows nothing.
        assertTrue(Robolectric.buildActivity(MyCustomNotificationClickActivity.class, click).setup().get().isFinishing());

        Intent vendor = new Intent(Intent.ACTION_VIEW).putExtra("body", BODY);
        MfrMessageActivity mfr = Robolectric.buildActivity(MfrMessageActivity.class, vendor).setup().get();
        StartRun.until(mfr::isFinishing);
        // The splash start is read from the application, since MfrMessageActivity is already
        // finishing.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
