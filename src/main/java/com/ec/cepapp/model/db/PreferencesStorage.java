/*
 * Wraps the default SharedPreferences with typed getters and setters for boolean and int values.
 * It also has a first-launch step that fills in missing keys without touching ones already set.
 * Reads fall back to false or 0 for absent keys. So a key read before makeDefaultPreferences runs
 * gives those values rather than the defaults listed there.
 */
package com.ec.cepapp.model.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.File;

/**
 * The app's settings, in the default SharedPreferences file (com.ec.cepapp_preferences.xml).
 */
public class PreferencesStorage {

    private final SharedPreferences sharedPreferences;

    public PreferencesStorage(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Checks only that a file or folder exists at that path on the device.
     */
    public boolean existFile(String path) {
        return new File(path).exists();
    }

    /**
     * First-launch defaults; a key that already holds a value keeps it.
     */
    public void makeDefaultPreferences() {
        setDefault("pref_finish_download", false);
        setDefault("pref_key_open_app_last_session", false);
        setDefault("pref_key_first_favorite_rules", false);
        setDefault("pref_key_use_app", 1);
        setDefault("pref_key_notify_me_app", 1);
        setDefault("pref_key_order_rules", 1);
        setDefault("pref_key_font_family", 1);
        setDefault("pref_key_font_size", 3);
        setDefault("pref_key_rating_app", 0);
    }

    private void setDefault(String key, boolean value) {
        // contains looks only at the key. If the user set pref_key_font_size to 5, a later call
        // leaves 5; if the key is absent it gets 3.
        if (!sharedPreferences.contains(key)) {
            savePreferences(key, value);
        }
    }

    private void setDefault(String key, int value) {
        if (!sharedPreferences.contains(key)) {
            savePreferences(key, value);
        }
    }

    /**
     * Reading a key stored as another type, such as an int key through this getter, throws
     * ClassCastException from SharedPreferences.
     */
    public boolean getPreferencesBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public int getPreferencesInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public void savePreferences(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void savePreferences(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
