package com.obvivia.asn1;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Storage holding the octets of a huge value.
 */
public interface ByteStorage extends Storage {

    public InputStream getReader() throws StorageException;

    public OutputStream getWriter(boolean append) throws StorageException;

    public void load(InputStream src, long srcLength, boolean append) throws StorageException;
}
