package com.obvivia.asn1;

/**
 * Thrown when an object identifier value is not valid.
 */
public class BadObjectIdentifierException extends Exception {

    public BadObjectIdentifierException() {
        super();
    }

    public BadObjectIdentifierException(String message) {
        super(message);
    }
}
