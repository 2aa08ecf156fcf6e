/*
 * Opens book 201 in the reader and changes text size, night mode and page mode through the
 * reader's own controls. It checks the shown state and the text size stored by ReadSettingManager.
 * It then destroys the activity and opens the book again, so the second round of checks can only
 * pass on what was kept between launches.
 */
package com.dalvodor.qakqak.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvodor.qakqak.model.local.ReadSettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.util.AppConfig;
import reader.PageMode;
import stubs.api.ApiServer;

/** Text size, night mode and page mode change the pages and are kept for the next launch; brightness follows the system when auto. */
@RunWith(RobolectricTestRunner.class)
public class ReaderSettingsTest {

    @Test
    public void settingsAreKept() {
        ApiServer api = StartRun.api();
        // Without this, a size or mode left by an earlier test would be read back, and the size +
        // 1 check would start from the wrong base.
        ReaderRun.clearPrefs();
        // An empty oaid marks the user as logged out; TaskRun.loggedIn treats an empty value as
        // not logged in.
        AppConfig.oaid = "";
        AppConfig.isAutoPlay = true;
        ActivityController<BookReadActivity> controller = ReaderRun.open(201);
        BookReadActivity reader = controller.get();
        // -1 means the window sets no brightness of its own and so follows the system.
        assertEquals(-1f, reader.getWindow().getAttributes().screenBrightness, 0f);
        // The base is read from the label rather than fixed, so if the label shows 16, the checks
        // below expect 17.
        int size = Integer.parseInt(reader.fontSizeText.getText().toString());

        // The assertions that follow expect this click to raise the text size by exactly one.
        reader.binding.prevImage.performClick();
        reader.nightModeText.performClick();
        reader.coverModeButton.setChecked(true);
        assertEquals(String.valueOf(size + 1), reader.fontSizeText.getText().toString());
        assertTrue(reader.nightMode);
        assertEquals(PageMode.COVER, reader.pageLoader.getPageMode());
        assertEquals(size + 1, ReadSettingManager.getInstance().getTextSize());
        // Destroying the first activity makes the second open build everything again from what was
        // stored.
        controller.pause().stop().destroy();

        BookReadActivity again = ReaderRun.open(201).get();
        assertEquals(String.valueOf(size + 1), again.fontSizeText.getText().toString());
        assertTrue(again.nightMode);
        assertTrue(again.coverModeButton.isChecked());
        assertEquals(PageMode.COVER, again.pageLoader.getPageMode());
        api.stop();
    }
}
