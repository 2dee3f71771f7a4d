/*
 * Callback with one method for each swipe direction, left and right.
 */
package com.ec.cepapp.utils;

public interface TouchListener {
    void onSwipeLeft();
    void onSwipeRight();
}
