package com.ec.cepapp.utils;

/**
 * Checks on the text typed in the search fields.
 */
public class StringTo {

    /**
     * True for a bare whole number such as "12", which the search takes as an article number.
     */
    public static boolean isNumeric(String text) {
        // Spaces around the digits are allowed. Signs, decimals and empty text are not, and \d
        // matches only ASCII digits.
        return text != null && text.trim().matches("\\d+");
    }
}
