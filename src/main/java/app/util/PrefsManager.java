package app.util;

import android.content.SharedPreferences;

import com.dalvodor.qakqak.App;

public class PrefsManager {

    public static PrefsManager instance;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsManager() {
        // Mode 0x0004 is MODE_MULTI_PROCESS.
        this.prefs = App.k().getSharedPreferences("IReader_pref", 0x0004);
        // One editor is shared by every put call below.
        this.editor = this.prefs.edit();
    }

    public static PrefsManager getInstance() {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public String getString(String key) {
        // A missing key returns "" instead of null.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
