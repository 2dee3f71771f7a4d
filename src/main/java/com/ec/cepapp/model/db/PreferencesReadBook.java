/*
 * Stores, per key, a JSON array of reading positions by book folder, read back as StorageReadBook
 * values. getPreferencesReadBook and edit both start from an empty array when the key is missing.
 * Both pass on JSONException for unreadable JSON or missing fields. The file name is built from
 * the package name at runtime.
 */
package com.ec.cepapp.model.db;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The last chapter read of each e-book, kept as a JSON array of {dir_book, current_position}
 * (file com.ec.cepapp_preferences_read_book.xml); dir_book is the book's folder name, e.g. book_12.
 */
public class PreferencesReadBook {

    private final SharedPreferences sharedPreferences;

    public PreferencesReadBook(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences_read_book", Context.MODE_PRIVATE);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public ArrayList<StorageReadBook> getPreferencesReadBook(String key) throws JSONException {
        ArrayList<StorageReadBook> list = new ArrayList<>();
        JSONArray array = new JSONArray(sharedPreferences.getString(key, "[]"));
        for (int i = 0; i < array.length(); i++) {
            JSONObject row = array.getJSONObject(i);
            list.add(new StorageReadBook(row.getString("dir_book"), row.getInt("current_position")));
        }
        return list;
    }

    /**
     * Stores the position of the book, replacing the one stored before for it.
     */
    public void edit(String key, String dirBook, int position) throws JSONException {
        JSONArray array = new JSONArray(sharedPreferences.getString(key, "[]"));
        JSONObject row = null;
        // The loop ends at the first match once row is set, so if a folder appears twice only its
        // first entry is updated.
        for (int i = 0; i < array.length() && row == null; i++) {
            if (array.getJSONObject(i).getString("dir_book").equals(dirBook)) {
                row = array.getJSONObject(i);
            }
        }
        // An unknown folder is appended, while a known one is changed in place and keeps its spot.
        // Example: [{book_12,3}] edited with book_12 and 7 gives [{book_12,7}]. Then book_3 and 0
        // gives [{book_12,7},{book_3,0}].
        if (row == null) {
            row = new JSONObject().put("dir_book", dirBook);
            array.put(row);
        }
        row.put("current_position", position);
        sharedPreferences.edit().putString(key, array.toString()).apply();
    }

    public static class StorageReadBook {
        private final String dir_book;
        private final int current_position;

        public StorageReadBook(String dir_book, int current_position) {
            this.dir_book = dir_book;
            this.current_position = current_position;
        }

        public String getDir_book() {
            return dir_book;
        }

        public int getCurrent_position() {
            return current_position;
        }
    }
}
