package com.obvivia.asn1;

/**
 * Thrown when storage for a huge value cannot be allocated, read or written. Unchecked: the
 * encode/decode methods of huge values pass it on without declaring it.
 */
public class StorageException extends RuntimeException {

    public StorageException() {
        super();
    }

    public StorageException(String message) {
        super(message);
    }
}
