package com.obvivia.asn1;

import java.io.Serializable;

/**
 * The interface implemented by storage classes
 *
 */
public interface Storage
    extends Serializable
{
    /*
     * Returns whether this storage instance is marked as readable.
     * This does not imply that any given operation will succeed
     *
     * @returns True if the storage is marked as readable.
     */
    public boolean canRead();

    /*
     * Returns whether this storage instance is marked as writable.
     * This does not imply that any given operation will succeed
     *
     * @returns True if the storage is marked as writable.
     */
    public boolean canWrite();

    /**
     * Copies the contents of the storage to a new storage, possibly of the
     * same type.
     *
     * @returns The new storage containing a copy of the data currently
     * present in the source storage.
     *
     * @throws StorageException
     */
    public Storage copy () throws StorageException;

    /**
     * Deallocates this storage instance.
     *
     * @throws StorageException
     */
    public void deallocate () throws StorageException;

    /**
     * Returns the kind of this storage.
     */
    public int getKind ();

    /**
     * Returns the size of this storage
     *
     * @return The length of the storage in bytes
     */
    public long getSize ();

    /**
     * Resets this storage instance to its original condition
     *
     * @param full true if the state is to be set entirely back to its
     *             newly-constructed state; otherwise false;
     *
     * @throws StorageException
     */
    public void reset (boolean full) throws StorageException;
}
