package com.obvivia.asn1;

/**
 * Storage holding the elements of a huge SEQUENCE OF / SET OF.
 */
public interface ObjectStorage extends Storage {

    public ObjectReader getReader() throws StorageException;

    public ObjectWriter getWriter(boolean append) throws StorageException;
}
