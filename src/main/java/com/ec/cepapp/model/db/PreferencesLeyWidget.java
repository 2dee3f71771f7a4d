/*
 * Keeps one JSON array string per key, with one object per widget holding app_widget_id,
 * current_position, title and id_ley. edit rewrites the whole array, and getPreferencesLeyWidget
 * parses it back into StorageLeyWidget values. Both treat a missing key as an empty array. Both
 * let a malformed string, or an entry missing a field, throw JSONException.
 */
package com.ec.cepapp.model.db;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The law chosen for each favourite-law widget: a JSON array under one key, one entry per widget
 * id, in its own SharedPreferences file (com.ec.cepapp_preferences_ley_widget.xml).
 */
public class PreferencesLeyWidget {

    private final SharedPreferences sharedPreferences;

    public PreferencesLeyWidget(Context context) {
        sharedPreferences = context.getSharedPreferences("com.ec.cepapp_preferences_ley_widget", Context.MODE_PRIVATE);
    }

    /**
     * Stores the chosen law for appWidgetId, replacing the entry that widget had before.
     */
    public void edit(String key, int appWidgetId, int currentPosition, String title, int idLey) throws JSONException {
        JSONArray stored = new JSONArray(sharedPreferences.getString(key, "[]"));
        JSONArray result = new JSONArray();
        // Copies the entries of other widgets and drops every entry of this one, so duplicates for
        // the id go too. Example: widgets [5, 7] edited for 5 become [7, new 5], moving the edited
        // widget to the end.
        for (int i = 0; i < stored.length(); i++) {
            if (stored.getJSONObject(i).getInt("app_widget_id") != appWidgetId) {
                result.put(stored.getJSONObject(i));
            }
        }
        JSONObject entry = new JSONObject();
        entry.put("app_widget_id", appWidgetId);
        entry.put("current_position", currentPosition);
        entry.put("title", title);
        entry.put("id_ley", idLey);
        result.put(entry);
        // The new array replaces the old string whole; apply updates memory at once and writes to
        // disk in the background.
        sharedPreferences.edit().putString(key, result.toString()).apply();
    }

    public ArrayList<StorageLeyWidget> getPreferencesLeyWidget(String key) throws JSONException {
        JSONArray stored = new JSONArray(sharedPreferences.getString(key, "[]"));
        ArrayList<StorageLeyWidget> list = new ArrayList<>();
        for (int i = 0; i < stored.length(); i++) {
            JSONObject entry = stored.getJSONObject(i);
            list.add(new StorageLeyWidget(entry.getInt("app_widget_id"), entry.getInt("current_position"),
                    entry.getString("title"), entry.getInt("id_ley")));
        }
        return list;
    }

    public static class StorageLeyWidget {
        private final int appWidgetId;
        private final int current_position;
        private final String title;
        private final int idLey;

        /**
         * Package-private, so only code in this package, such as getPreferencesLeyWidget, builds
         * these values.
         */
        StorageLeyWidget(int appWidgetId, int current_position, String title, int idLey) {
            this.appWidgetId = appWidgetId;
            this.current_position = current_position;
            this.title = title;
            this.idLey = idLey;
        }

        public int getAppWidgetId() {
            return appWidgetId;
        }

        public int getCurrent_position() {
            return current_position;
        }

        public String getTitle() {
            return title;
        }

        public int getIdLey() {
            return idLey;
        }
    }
}
