package com.obvivia.asn1;

/**
 * Thrown by {@link Coder#encode} when a value cannot be encoded; wraps the coder's error.
 */
public class EncodeFailedException extends Exception {

    public EncodeFailedException(String message) {
        super(message);
    }

    public EncodeFailedException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
