package com.ec.cepapp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard.
 */
public class KeyboardV {

    /**
     * Hides the soft keyboard of the view that has the focus; nothing to do when no view has it.
     */
    public static void hideKeyboard(Activity activity) {
        // A null activity is accepted and does nothing.
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Flags 0 hide the keyboard even when it was opened explicitly.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
