package com.ec.cepapp.widget;

import com.ec.cepapp.R;

/**
 * The search widget in its 2x3 size, with the boxes one above the other.
 */
public class GeneralSearchTwoForThreeAppWidget extends GeneralSearchAppWidget {

    @Override
    protected int getLayout() {
        return R.layout.general_search_two_for_three_app_widget;
    }

    @Override
    protected int getFrom() {
        // Must differ from 1 and 2 so SearchWidgetActivity refreshes this widget kind.
        return 3;
    }
}
