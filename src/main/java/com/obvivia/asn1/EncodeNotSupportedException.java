package com.obvivia.asn1;

/**
 * Thrown when a value cannot be encoded with the chosen rules.
 */
public class EncodeNotSupportedException extends Exception {

    public EncodeNotSupportedException() {
        super();
    }

    public EncodeNotSupportedException(String message) {
        super(message);
    }
}
