package com.ec.cepapp.widget;

import com.ec.cepapp.R;

/**
 * The search widget in its text-only form (no logo).
 */
public class GeneralSearchTwoSoloTextWidget extends GeneralSearchAppWidget {

    @Override
    protected int getLayout() {
        return R.layout.general_search_two_solo_text_widget;
    }

    @Override
    protected int getFrom() {
        // Must differ from 1 and 3 so SearchWidgetActivity refreshes this widget kind.
        return 2;
    }
}
