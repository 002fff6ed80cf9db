package com.obvivia.asn1;

/**
 * Thrown when a value cannot be decoded with the chosen rules.
 */
public class DecodeNotSupportedException extends Exception {

    public DecodeNotSupportedException() {
        super();
    }

    public DecodeNotSupportedException(String message) {
        super(message);
    }
}
