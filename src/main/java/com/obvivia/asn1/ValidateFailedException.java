package com.obvivia.asn1;

/**
 * Thrown when a value does not satisfy its constraints.
 */
public class ValidateFailedException extends Exception {

    public ValidateFailedException() {
        super();
    }

    public ValidateFailedException(String message) {
        super(message);
    }
}
