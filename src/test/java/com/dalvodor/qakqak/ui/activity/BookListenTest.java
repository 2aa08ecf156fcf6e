/*
 * Opens the reader on novel 202 and taps its voice entry to reach BookListenActivity. It then
 * checks PlaybackService plays, pauses and resumes; that the next chapter shows the pay layout;
 * and that going back plays again. Finally it builds MainActivity and a
 * MyCustomNotificationClickActivity with a notification body, and expects that screen to start the
 * open listen screen.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.util.AppConfig;
import player.PlaybackService;
import stubs.api.ApiServer;

/** From the reader, the listen screen loads the book and plays, pauses and changes chapters (a locked one shows the wall); a notification click brings it forward. */
@RunWith(RobolectricTestRunner.class)
public class BookListenTest {

    @Test
    public void listenPlaysPausesAndChangesChapter() {
        ApiServer api = StartRun.api();
        ReaderRun.clearPrefs();
        AppConfig.oaid = "";
        AppConfig.isAutoPlay = true;
        AppConfig.showGuide = false;
        // ShadowMediaPlayer only prepares data sources that have MediaInfo registered. Chapters 1
        // to 3 each get a 60000 ms duration and no preparation delay.
        for (int n = 1; n <= 3; n++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/media/novel/202/" + n + "_man.mp3"),
                    new ShadowMediaPlayer.MediaInfo(60_000, 0));
        }
        BookReadActivity reader = ReaderRun.open(202).get();
        reader.voiceText.performClick();
        Intent listen = shadowOf(reader).getNextStartedActivity();
        assertEquals(BookListenActivity.class.getName(), listen.getComponent().getClassName());

        BookListenActivity screen = Robolectric.buildActivity(BookListenActivity.class, listen).setup().get();
        // Playback starts asynchronously after the screen loads the book, so this polls.
        StartRun.until(() -> PlaybackService.getInstance().isPlaying());
        assertEquals(202, PlaybackService.getInstance().getCurrent().getNovelId());
        screen.binding.ivControl.performClick();
        // The checks come right after each click without polling, so the test expects pause and
        // resume to take effect at once.
        assertFalse(PlaybackService.getInstance().isPlaying());
        screen.binding.ivControl.performClick();
        assertTrue(PlaybackService.getInstance().isPlaying());

        screen.binding.ivNext.performClick();
        StartRun.until(() -> screen.binding.mPayLayout.getVisibility() == View.VISIBLE);
        // chapterIndex counts from 0, so 1 is the second chapter, and its pay layout shows in
        // place of playback.
        assertEquals(1, screen.chapterIndex);
        screen.binding.ivPre.performClick();
        // Going back to chapter 0 has to start playback again.
        StartRun.until(() -> PlaybackService.getInstance().isPlaying());
        assertEquals(0, screen.chapterIndex);

        // once the main screen has shown, a notification click brings the open listen screen forward
        Robolectric.buildActivity(MainActivity.class).setup();
        // The body extra is a JSON message with display_type notification and an empty inner body.
        Intent click = new Intent().putExtra("body", "{\"msg_id\":\"m1\",\"display_type\":\"notification\",\"body\":{}}");
        MyCustomNotificationClickActivity relay = Robolectric.buildActivity(MyCustomNotificationClickActivity.class, click).setup().get();
        assertEquals(BookListenActivity.class.getName(), shadowOf(relay).getNextStartedActivity().getComponent().getClassName());
        api.stop();
    }
}
