package com.obvivia.util;

/**
 * Thrown when the text form of an object identifier is not valid.
 */
public class BadOidFormatException extends Exception {

    public BadOidFormatException() {
        super();
    }

    public BadOidFormatException(String message) {
        super(message);
    }
}
