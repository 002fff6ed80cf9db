/*
 * Hands out in-memory Storage objects of three kinds through one shared instance. allocate picks
 * Bytes, Chars or Objects by kind code and rejects any other code with a StorageException. Each
 * storage wraps a growable buffer; writers return or write straight into that buffer, while the
 * byte and char readers work on a snapshot taken when getReader is called. deallocate swaps in a
 * new empty buffer rather than clearing the old one, so readers and writers obtained earlier keep
 * the buffer they had.
 */
package com.obvivia.storage;

import com.obvivia.asn1.ByteStorage;
import com.obvivia.asn1.CharStorage;
import com.obvivia.asn1.ObjectReader;
import com.obvivia.asn1.ObjectStorage;
import com.obvivia.asn1.ObjectWriter;
import com.obvivia.asn1.Storage;
import com.obvivia.asn1.StorageException;
import com.obvivia.asn1.StorageManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Vector;

/**
 * The default storage manager: keeps huge values in memory. Kinds: BYTES (0), CHARS (1),
 * OBJECTS (2).
 */
public final class OSSStorageManager implements StorageManager {

    public static final int BYTES = 0;
    public static final int CHARS = 1;
    public static final int OBJECTS = 2;

    /**
     * Created when the class is initialized; the private constructor keeps it the only instance.
     */
    private static final OSSStorageManager cInstance = new OSSStorageManager();

    private OSSStorageManager() {
    }

    public static StorageManager getInstance() {
        return cInstance;
    }

    public Storage allocate(int kind) {
        switch (kind) {
            case BYTES:
                return new Bytes();
            case CHARS:
                return new Chars();
            case OBJECTS:
                return new Objects();
            default:
                throw new StorageException("unknown storage kind " + kind);
        }
    }

    /**
     * Octets in memory.
     */
    static final class Bytes implements ByteStorage {
        private ByteArrayOutputStream mData = new ByteArrayOutputStream();

        public boolean canRead() { return true; }
        public boolean canWrite() { return true; }
        public int getKind() { return BYTES; }
        /**
         * The number of octets held now; Chars and Objects report characters and objects in the
         * same way.
         */
        public long getSize() { return mData.size(); }

        public Storage copy() {
            Bytes b = new Bytes();
            // toByteArray takes a snapshot, so later writes to either storage do not show in the
            // other.
            b.mData.write(mData.toByteArray(), 0, mData.size());
            return b;
        }

        public void deallocate() {
            mData = new ByteArrayOutputStream();
        }

        /**
         * Empties the buffer in place whatever full is, unlike deallocate, which replaces it.
         */
        public void reset(boolean full) {
            mData.reset();
        }

        public InputStream getReader() {
            // Reads a copy of the bytes present now; bytes written afterwards are not seen by this
            // stream.
            return new ByteArrayInputStream(mData.toByteArray());
        }

        public OutputStream getWriter(boolean append) {
            // Without append the old content is discarded first; the stream returned is the buffer
            // itself, so each write lands in this storage at once.
            if (!append)
                mData.reset();
            return mData;
        }

        public void load(InputStream src, long srcLength, boolean append) {
            if (!append)
                mData.reset();
            try {
                byte[] buf = new byte[4096];
                // A negative srcLength means copy until the source is exhausted, with
                // Long.MAX_VALUE as the limit.
                long left = srcLength < 0 ? Long.MAX_VALUE : srcLength;
                int n;
                // Each read asks for no more than 4096 bytes and no more than remain, so the cast
                // to int cannot overflow; the loop ends once srcLength bytes are copied or read
                // returns 0 or -1. Example: srcLength 5000 reads 4096, then 904.
                while (left > 0 && (n = src.read(buf, 0, (int)Math.min(buf.length, left))) > 0) {
                    mData.write(buf, 0, n);
                    left -= n;
                }
            } catch (IOException e) {
                // The IOException's text is carried in the StorageException; bytes copied before
                // the failure stay in the buffer.
                throw new StorageException(e.toString());
            }
        }
    }

    /**
     * Characters in memory.
     */
    static final class Chars implements CharStorage {
        private CharArrayWriter mData = new CharArrayWriter();

        public boolean canRead() { return true; }
        public boolean canWrite() { return true; }
        public int getKind() { return CHARS; }
        public long getSize() { return mData.size(); }

        public Storage copy() {
            Chars c = new Chars();
            c.mData.write(mData.toCharArray(), 0, mData.size());
            return c;
        }

        public void deallocate() {
            mData = new CharArrayWriter();
        }

        public void reset(boolean full) {
            mData.reset();
        }

        public Reader getReader() {
            // Like the byte reader, this reads a snapshot of the characters held at the time of
            // the call.
            return new CharArrayReader(mData.toCharArray());
        }

        public Writer getWriter(boolean append) {
            if (!append)
                mData.reset();
            return mData;
        }
    }

    /**
     * Objects in memory.
     */
    static final class Objects implements ObjectStorage {
        private Vector mData = new Vector();

        public boolean canRead() { return true; }
        public boolean canWrite() { return true; }
        public int getKind() { return OBJECTS; }
        public long getSize() { return mData.size(); }

        public Storage copy() {
            Objects o = new Objects();
            // Copies references only, so both storages then hold the same element objects.
            o.mData.addAll(mData);
            return o;
        }

        public void deallocate() {
            mData = new Vector();
        }

        public void reset(boolean full) {
            mData.removeAllElements();
        }

        public ObjectReader getReader() {
            // Captures the current vector and indexes into it live, so objects added to it later
            // are visible; after a deallocate, this reader stays on the old vector.
            final Vector data = mData;
            return new ObjectReader() {
                private int mNext;

                public Object readObject() {
                    // Reading past the end throws; hasMoreObjects lets callers check first.
                    if (mNext >= data.size())
                        throw new StorageException("no more objects");
                    return data.elementAt(mNext++);
                }

                public boolean hasMoreObjects() {
                    return mNext < data.size();
                }

                public void close() {
                }
            };
        }

        public ObjectWriter getWriter(boolean append) {
            // Clears the existing vector, so a reader handed out earlier sees it emptied too.
            if (!append)
                mData.removeAllElements();
            final Vector data = mData;
            return new ObjectWriter() {
                public void writeObject(Object value) {
                    data.addElement(value);
                }

                public void close() {
                }
            };
        }
    }
}
