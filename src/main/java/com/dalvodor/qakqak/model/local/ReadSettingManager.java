/*
 * Reads and writes single reader settings as keyed values in a named PrefsManager store. Each
 * getter supplies its own default until its key is first written. Nothing is cached here, so a
 * write shows up on the next read.
 */
package com.dalvodor.qakqak.model.local;

import app.util.PrefsManager;
import reader.PageMode;

/**
 * The reader's settings, kept in the "read_setting" prefs so they last across launches. The text
 * size is in sp.
 */
public class ReadSettingManager {
    private static final ReadSettingManager INSTANCE = new ReadSettingManager();

    public static ReadSettingManager getInstance() {
        return INSTANCE;
    }

    private PrefsManager prefs() {
        return PrefsManager.getInstance("read_setting");
    }

    public boolean isNightMode() {
        return prefs().getBoolean("night_mode", false);
    }

    public void setNightMode(boolean nightMode) {
        prefs().putBoolean("night_mode", nightMode);
    }

    public boolean isFullScreen() {
        return prefs().getBoolean("full_screen", false);
    }

    public int getTextSize() {
        return prefs().getInt("text_size", 18);
    }

    public void setTextSize(int textSize) {
        prefs().putInt("text_size", textSize);
    }

    public PageMode getPageMode() {
        // The mode is stored as its enum ordinal. Reordering PageMode constants changes what saved
        // values mean, and a stored number past the last constant throws
        // ArrayIndexOutOfBoundsException.
        return PageMode.values()[prefs().getInt("page_mode", PageMode.SIMULATION.ordinal())];
    }

    public void setPageMode(PageMode mode) {
        prefs().putInt("page_mode", mode.ordinal());
    }

    public boolean isBrightnessAuto() {
        // Auto brightness defaults to on, and the brightness value defaults to 100.
        return prefs().getBoolean("brightness_auto", true);
    }

    public void setAutoBrightness(boolean auto) {
        prefs().putBoolean("brightness_auto", auto);
    }

    public int getBrightness() {
        return prefs().getInt("brightness", 100);
    }

    public boolean isVolumeTurnPage() {
        return prefs().getBoolean("volume_turn_page", true);
    }
}
