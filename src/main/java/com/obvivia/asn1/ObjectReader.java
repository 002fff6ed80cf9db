package com.obvivia.asn1;

/**
 * Reads the elements of an {@link ObjectStorage} one after the other.
 */
public abstract class ObjectReader {

    public abstract Object readObject() throws StorageException;

    public abstract boolean hasMoreObjects() throws StorageException;

    public abstract void close() throws StorageException;
}
