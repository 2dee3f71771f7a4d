package com.ec.cepapp.model.entity;

/**
 * The count row at the top of the e-books list: the label shown and the number of e-books it
 * tells of.
 */
public class BookUserCount {

    /**
     * Both fields are final, so a changed count needs a new instance.
     */
    private final String message;
    private final int count;

    public BookUserCount(String message, int count) {
        this.message = message;
        this.count = count;
    }

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }
}
