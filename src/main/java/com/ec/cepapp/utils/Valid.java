package com.ec.cepapp.utils;

import android.util.Patterns;

/**
 * Checks and normalisations of the values typed in the app's forms and read from the session.
 */
public class Valid {

    /* Shortest password the server accepts (R.string.error_invalid_password) */
    private static final int PASSWORD_MIN_LENGTH = 6;

    public static boolean isEmailValid(String email) {
        // Spaces around the address are ignored for the match; the value itself is not changed.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean isPasswordValid(String password) {
        // Length counts every character, spaces included, with no trimming.
        return password != null && password.length() >= PASSWORD_MIN_LENGTH;
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /* A missing claim read through String.valueOf arrives as the text "null": it shows as empty */
    public static String validateNull(String value) {
        return value == null || value.equals("null") ? "" : value;
    }

    /* Country shown in the spinners; Ecuador when the session holds none */
    public static String validatePais(String value) {
        String pais = validateNull(value);
        return pais.isEmpty() ? "Ecuador" : pais;
    }

    /* Gender code stored by the server: "M", "F" or "" */
    public static String validateSexo(String value) {
        String sexo = validateNull(value);
        return sexo.equals("M") || sexo.equals("F") ? sexo : "";
    }

    /* Gender label of the spinner (array_gender_complete) to the code the server stores */
    public static String getGender(String label) {
        if (label == null) return "";
        // Compared ignoring case. Any other label maps to "".
        if (label.equalsIgnoreCase("Masculino")) return "M";
        if (label.equalsIgnoreCase("Femenino")) return "F";
        return "";
    }

    /* Two filled-in values that are the same, ignoring case and spaces around them */
    public static boolean compareStrings(String one, String two) {
        // Two empty values are not equal, and neither is one empty value against a filled one.
        return !isEmpty(one) && !isEmpty(two) && one.trim().equalsIgnoreCase(two.trim());
    }
}
