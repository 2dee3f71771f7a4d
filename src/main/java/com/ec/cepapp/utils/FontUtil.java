package com.ec.cepapp.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.ec.cepapp.model.db.PreferencesStorage;

/**
 * The app's typefaces. The font files are not part of the app, so the system families stand for
 * them: pref_key_font_family 1 default, 2 sans serif, 3 serif, 4 monospace.
 */
public class FontUtil {

    private static Typeface condensed;

    public static Typeface getRegularTypeface(Context context) {
        switch (new PreferencesStorage(context).getPreferencesInt("pref_key_font_family")) {
            case 2:
                return Typeface.SANS_SERIF;
            case 3:
                return Typeface.SERIF;
            case 4:
                return Typeface.MONOSPACE;
            default:
                return Typeface.DEFAULT;
        }
    }

    public static Typeface getCondensedTypeface(Context context) {
        if (condensed == null) {
            condensed = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        }
        return condensed;
    }

    public static float pixelsToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
