package com.ec.cepapp.utils;

import org.jsoup.safety.Whitelist;

/**
 * The tags kept when a book page is turned into the plain text that is read aloud: none.
 */
public class CustomWhiteList {

    public static Whitelist clean() {
        // With no tags allowed, jsoup's cleaner keeps only the text.
        return Whitelist.none();
    }
}
