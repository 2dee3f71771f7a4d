package com.ec.cepapp.model.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The last search shown in the search widgets: the law-title text (pref_search_ley) and the
 * article text (pref_search_art_o), in com.ec.cepapp_preferences_search_ley.xml.
 */
public class PreferencesSearchLey {

    private static final String FILE = "com.ec.cepapp_preferences_search_ley";
    private final SharedPreferences sharedPreferences;

    public PreferencesSearchLey(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Checks only the given path on disk; it has nothing to do with this preferences file.
     */
    public boolean existFile(String path) {
        return new File(path).exists();
    }

    /**
     * Both texts are written in one apply, replacing the previous search.
     */
    public void create(String searchLey, String searchArtO) {
        sharedPreferences.edit().putString("pref_search_ley", searchLey).putString("pref_search_art_o", searchArtO).apply();
    }

    /**
     * Sets any single key of this file, for instance pref_search_ley alone.
     */
    public void savePreferences(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
