package com.ec.cepapp.utils;

import android.content.Context;

import com.ec.cepapp.model.db.PreferencesStorage;

/**
 * The offset in sp that the font size chosen in the settings adds to the text of the laws:
 * pref_key_font_size 1 to 6 stand for 10 to 20 sp, and 14 sp (3, the default) adds nothing.
 */
public class TextChangeSize {

    public static int get(Context context) {
        // Each step is 2 sp: 1 gives -4 (10 sp) and 6 gives +6 (20 sp).
        return (new PreferencesStorage(context).getPreferencesInt("pref_key_font_size") - 3) * 2;
    }
}
