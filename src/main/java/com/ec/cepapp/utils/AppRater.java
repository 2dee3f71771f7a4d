/*
 * Decides whether to show a rating prompt by counting app launches in shared preferences: each
 * call that is not opted out counts one launch, stores the first-launch time once, and returns
 * true from the 33rd counted launch onward.
 */
package com.ec.cepapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ec.cepapp.model.db.PreferencesStorage;

public class AppRater {
    private final static int DAYS_UNTIL_PROMPT = 1;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 33;//Min number of launches

    /**
     * Each call writes an incremented count, so calling it twice in one launch counts two
     * launches.
     */
    public static boolean showRateDaily(Context mContext) {
        boolean ratingDialog = false;
        PreferencesStorage preferencesStorage=new PreferencesStorage(mContext);
        // Once the opt-out flag is true, nothing is counted or written.
        if (preferencesStorage.getSharedPreferences().getBoolean("pref_key_dont_rate_again", false)) {
            ratingDialog = false;
        } else {
            SharedPreferences.Editor editor = preferencesStorage.getSharedPreferences().edit();

            // Increment launch counter
            long launch_count = preferencesStorage.getSharedPreferences().getLong("pref_key_count_launch_app", 0) + 1;
            editor.putLong("pref_key_count_launch_app", launch_count);

            // Record date of first launch
            Long date_firstLaunch = preferencesStorage.getSharedPreferences().getLong("pref_key_date_first_launch_app", 0);
            // Zero means no time is stored yet, so the first counted launch keeps its timestamp.
            if (date_firstLaunch == 0) {
                editor.putLong("pref_key_date_first_launch_app", System.currentTimeMillis());
            }

            // Wait at least n launches before opening
            if (launch_count >= LAUNCHES_UNTIL_PROMPT ) {
                // A stored count of 32 becomes 33 here and returns true, as does every later
                // launch.
                ratingDialog = true;
            }

            // The count and the timestamp are saved together in one apply.
            editor.apply();
        }
        return ratingDialog;
    }
}
