/*
 * Wraps one SharedPreferences file and a single long-lived Editor. It offers typed getters with
 * defaults and setters that commit synchronously. getInstance() and getDefault() share one object
 * for the "IReader_pref" file, while getInstance(name) caches one object per file name in a map.
 */
package app.util;

import android.content.SharedPreferences;

import com.dalvodor.qakqak.App;

import java.util.HashMap;
import java.util.Map;

public class PrefsManager {

    public static PrefsManager instance;
    private static final Map<String, PrefsManager> named = new HashMap<>();
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsManager() {
        this("IReader_pref");
    }

    public PrefsManager(String name) {
        this.prefs = App.k().getSharedPreferences(name, 0x0004);
        // One Editor is kept for the object's lifetime and reused by every put and by clear. Each
        // of those commits at once, so the write has finished when the call returns.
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

    /** The default store: the same one as getInstance(). */
    public static PrefsManager getDefault() {
        return getInstance();
    }

    /** A store of its own name (e.g. "user_info"). */
    public static synchronized PrefsManager getInstance(String name) {
        // Under the class lock, the first request for a name creates and caches a manager, and
        // later requests return that same manager. getInstance("IReader_pref") gives an object
        // separate from getInstance(), though both read the same file.
        PrefsManager manager = named.get(name);
        if (manager == null) {
            manager = new PrefsManager(name);
            named.put(name, manager);
        }
        return manager;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        // commit blocks until the write finishes, and its boolean result is not returned to the
        // caller.
        editor.commit();
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public int getInt(String key) {
        // Missing keys read as 0 here, and as "" in getString(key).
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void clear() {
        // Removes every key in this file only, then commits.
        editor.clear();
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }
}
