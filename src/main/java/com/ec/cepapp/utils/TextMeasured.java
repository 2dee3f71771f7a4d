/*
 * Returns the unconstrained measured height of a throwaway EditText holding sample text at the
 * given text size.
 */
package com.ec.cepapp.utils;

import android.content.Context;
import android.widget.EditText;

public class TextMeasured {
    public static int height(Context context, float size) {
        EditText edit = new EditText(context);
        edit.setTextSize(size);
        edit.setText("Hello, world");
        edit.measure(0, 0);
        return edit.getMeasuredHeight();
    }
}
