package com.ec.cepapp.utils;

import android.content.Context;

import com.ec.cepapp.model.db.PreferencesStorage;

/**
 * The style put before the HTML of an article, note, reform or dictionary word, so the text takes
 * the font family chosen in the settings (pref_key_font_family: 1 default, 2 sans-serif, 3 serif,
 * 4 monospace).
 */
public class FontHtml {

    private static final String[] FAMILIES = {"sans-serif", "serif", "monospace"};

    public static String getFontStyle(Context context) {
        int fontFamily = new PreferencesStorage(context).getPreferencesInt("pref_key_font_family");
        // 1 and any out-of-range value add no style, so the WebView keeps its own font.
        if (fontFamily < 2 || fontFamily > 4) {
            return "";
        }
        // Example: 3 picks FAMILIES[1], which is serif.
        return "<style>body{font-family: " + FAMILIES[fontFamily - 2] + ";}</style>";
    }
}
