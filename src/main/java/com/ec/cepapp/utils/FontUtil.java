package com.ec.cepapp.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces. The font files are not part of the app, so system families stand for them.
 */
public class FontUtil {

    private static Typeface regular;
    private static Typeface condensed;

    /**
     * Created once and kept in a static field, so every caller gets the same Typeface.
     */
    public static Typeface getRegularTypeface(Context context) {
        if (regular == null) {
            regular = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        return regular;
    }

    public static Typeface getCondensedTypeface(Context context) {
        if (condensed == null) {
            condensed = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        }
        return condensed;
    }

    public static float pixelsToSp(Context context, float px) {
        // Example: 48 px at a scaledDensity of 3 gives 16 sp. scaledDensity includes the user's
        // font scale.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
