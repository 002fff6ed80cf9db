package com.obvivia.util;

/**
 * Thrown when a time value is out of range.
 */
public class BadTimeValueException extends Exception {

    public BadTimeValueException() {
        super();
    }

    public BadTimeValueException(String message) {
        super(message);
    }
}
