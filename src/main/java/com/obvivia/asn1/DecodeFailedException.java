package com.obvivia.asn1;

/**
 * Thrown by {@link Coder#decode} when an encoding cannot be decoded; wraps the coder's error.
 */
public class DecodeFailedException extends Exception {

    public DecodeFailedException(String message) {
        super(message);
    }

    public DecodeFailedException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
