package com.obvivia.util;

/**
 * Thrown when the text form of a time value is not valid.
 */
public class BadTimeFormatException extends Exception {

    public BadTimeFormatException() {
        super();
    }

    public BadTimeFormatException(String message) {
        super(message);
    }
}
