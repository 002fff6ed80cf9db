package com.obvivia.asn1;

/**
 * Thrown when a value cannot be checked against its constraints.
 */
public class ValidateNotSupportedException extends Exception {

    public ValidateNotSupportedException() {
        super();
    }

    public ValidateNotSupportedException(String message) {
        super(message);
    }
}
