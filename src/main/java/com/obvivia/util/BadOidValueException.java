package com.obvivia.util;

/**
 * Thrown when the value of an object identifier is not valid.
 */
public class BadOidValueException extends Exception {

    public BadOidValueException() {
        super();
    }

    public BadOidValueException(String message) {
        super(message);
    }
}
