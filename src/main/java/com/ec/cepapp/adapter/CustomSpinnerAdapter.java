package com.ec.cepapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ec.cepapp.R;

/**
 * Spinner adapter of the app's forms: each row, and each row of the drop-down list, is one of the
 * app's own layouts (row_custom_spinner, row_custom_spinner_dropdown_item) with its text in tvData.
 */
public class CustomSpinnerAdapter<T> extends ArrayAdapter<T> {

    /**
     * resource is the row layout, and the text goes into its tvData view, so every layout passed
     * here needs a view with that id.
     */
    public CustomSpinnerAdapter(Context context, int resource, T[] objects) {
        super(context, resource, R.id.tvData, objects);
    }
}
