package com.obvivia.asn1;

/**
 * Allocates storage of a given kind for huge values.
 */
public interface StorageManager {

    public Storage allocate(int kind) throws StorageException;
}
