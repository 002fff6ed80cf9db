package com.obvivia.asn1;

/**
 * Appends elements to an {@link ObjectStorage}.
 */
public abstract class ObjectWriter {

    public abstract void writeObject(Object value) throws StorageException;

    public abstract void close() throws StorageException;
}
