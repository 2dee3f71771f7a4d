package com.ec.cepapp.model.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The last law article read in Home (law id, sort position of the article, connection it was read
 * with, law title), in its own SharedPreferences file, so the app can reopen it on start when
 * pref_key_open_app_last_session is on.
 */
public class PreferencesLastScreen {

    private final SharedPreferences sharedPreferences;

    public PreferencesLastScreen(Context context) {
        sharedPreferences = context.getSharedPreferences("com.ec.cepapp_preferences_last_screen", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * connectionType is "ONLINE" or "OFFLINE".
     */
    public void create(int docId, float artSortPosition, String connectionType, String docTitle) {
        sharedPreferences.edit()
                .putInt("pref_last_doc_id_search", docId)
                .putFloat("pref_last_position_art_search", artSortPosition)
                .putString("pref_last_connection_search", connectionType)
                .putString("pref_last_doc_title_search", docTitle)
                .apply();
    }

    /**
     * A missing key reads as 0, 0f or an empty string, so a stored docId of 0 looks the same as no
     * record.
     */
    public int getPreferencesInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    public float getPreferencesFloat(String key) {
        return sharedPreferences.getFloat(key, 0f);
    }

    public String getPreferencesString(String key) {
        return sharedPreferences.getString(key, "");
    }
}
