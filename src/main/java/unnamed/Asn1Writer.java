/*
 * Builds ASN.1 tag-length-value encodings in a growable byte buffer. The primitive writers append
 * a tag, a length and the content in one call. The begin methods append only a tag byte and return
 * a nested writer bound to this one. writeLengthAt later inserts a definite length in front of the
 * content written since a saved position. trimToLimit resets the buffer between uses and shrinks
 * oversized storage.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class Asn1Writer implements Serializable {
    /**
     * Long-form length prefixes: the first byte 0x81 to 0x84 gives the number of length bytes that
     * follow, and the zero slots are overwritten by writeLengthAt.
     */
    public static final byte[] LENGTH_PREFIX_1 = {-127, 0};
    public static final byte[] LENGTH_PREFIX_2 = {-126, 0, 0};
    public static final byte[] LENGTH_PREFIX_3 = {-125, 0, 0, 0};
    public static final byte[] LENGTH_PREFIX_4 = {-124, 0, 0, 0, 0};
    public final ByteArrayBuilder buffer;
    public final AtomicBoolean finished;
    /**
     * Capacity ceiling applied by trimToLimit; zero or a negative value turns shrinking off. The
     * no-argument constructor uses 1048576.
     */
    public final int limit;

    public Asn1Writer() {
        this(1048576);
    }

    public Asn1Writer(int i) {
        this.limit = i;
        this.buffer = new ByteArrayBuilder();
        this.finished = new AtomicBoolean(false);
    }

    public void appendTo(Asn1Element asn1Element) {
        asn1Element.writeTo(this.buffer);
    }

    public byte[] toByteArray() {
        return this.buffer.toByteArray();
    }

    public void trimToLimit() {
        // Clears the finished flag and passes its previous value to reset in one atomic step.
        this.buffer.reset(this.finished.getAndSet(false));
        // Example: with the default limit of 1048576, a buffer that grew to 4 MiB is cut back to 1
        // MiB, while a 64 KiB buffer keeps its capacity.
        if (this.limit > 0 && this.buffer.getCapacity() > this.limit) {
            this.buffer.setCapacity(this.limit);
        }
    }

    public void writeTo(OutputStream outputStream) throws IOException {
        // Debug output is produced only when the ASN1 log category is enabled; the bytes are
        // written either way.
        if (ErrorReporter.isEnabled(LogCategory.ASN1)) {
            ErrorReporter.debugInformation(this);
        }
        this.buffer.writeTo(outputStream);
    }

    public Asn1SequenceWriter beginSequence() {
        // 0x30 is the universal constructed SEQUENCE tag.
        return beginTagged((byte) 48);
    }

    public Asn1SequenceWriter beginTagged(byte b) {
        this.buffer.appendByte(b);
        return new Asn1SequenceWriter(this);
    }

    public void writeBoolean(boolean z) {
        writeTaggedBoolean((byte) 1, z);
    }

    public void writeBytes(byte[] bArr) {
        writeTaggedBytes((byte) 4, bArr);
    }

    public void writeInteger(int i) {
        writeTaggedInt((byte) 2, i);
    }

    public void writeString(String str) {
        // Uses the same tag as writeBytes, 4 (OCTET STRING), not a character-string type.
        writeTaggedString((byte) 4, str);
    }

    public boolean isFinished() {
        return this.finished.get();
    }

    public int size() {
        return this.buffer.getLength();
    }

    // Inserts the length of everything written since position i, in definite-length form.
    public void writeLengthAt(int i) {
        // Everything from position i to the end is treated as content. Example: 200 bytes after i
        // fail the 7-bit test, so the two-byte prefix goes in and the second byte becomes 200,
        // giving 81 C8; 5 bytes insert the single byte 05.
        int length = this.buffer.getLength() - i;
        if (length == 0) {
            // When nothing follows i, appending at the end puts the zero at position i anyway.
            this.buffer.appendByte((byte) 0);
        } else if ((length & 127) == length) {
            this.buffer.insert(i, (byte) length);
        } else {
            int i2 = length & 255;
            if (i2 == length) {
                this.buffer.insert(i, LENGTH_PREFIX_1);
                this.buffer.getBytes()[i + 1] = (byte) i2;
            } else if ((65535 & length) == length) {
                this.buffer.insert(i, LENGTH_PREFIX_2);
                byte[] bytes = this.buffer.getBytes();
                bytes[i + 1] = (byte) ((length >> 8) & 255);
                bytes[i + 2] = (byte) i2;
            } else if ((16777215 & length) == length) {
                this.buffer.insert(i, LENGTH_PREFIX_3);
                byte[] bytes2 = this.buffer.getBytes();
                bytes2[i + 1] = (byte) ((length >> 16) & 255);
                bytes2[i + 2] = (byte) ((length >> 8) & 255);
                bytes2[i + 3] = (byte) i2;
            } else {
                this.buffer.insert(i, LENGTH_PREFIX_4);
                byte[] bytes3 = this.buffer.getBytes();
                bytes3[i + 1] = (byte) ((length >> 24) & 255);
                bytes3[i + 2] = (byte) ((length >> 16) & 255);
                bytes3[i + 3] = (byte) ((length >> 8) & 255);
                bytes3[i + 4] = (byte) i2;
            }
        }
    }

    public Asn1SetWriter beginConstructed(byte b) {
        this.buffer.appendByte(b);
        return new Asn1SetWriter(this);
    }

    public void writeEnumerated(int i) {
        writeTaggedInt((byte) 10, i);
    }

    public void writeTag(byte b) {
        this.buffer.appendByte(b);
        this.buffer.appendByte((byte) 0);
    }

    public void writeTaggedBoolean(byte b, boolean z) {
        this.buffer.appendByte(b);
        this.buffer.appendByte((byte) 1);
        // DER encodes TRUE as 0xFF and FALSE as 0x00, with a content length of 1.
        this.buffer.appendByte(z ? (byte) -1 : 0);
    }

    public void writeTaggedBytes(byte b, byte[] bArr) {
        this.buffer.appendByte(b);
        // A null array is written as a zero length, the same as an empty array.
        if (bArr == null) {
            this.buffer.appendByte((byte) 0);
            return;
        }
        Asn1Element.writeLength(bArr.length, this.buffer);
        this.buffer.appendBytes(bArr);
    }

    // Writes the value in the fewest two's-complement bytes.
    public void writeTaggedInt(byte b, int i) {
        this.buffer.appendByte(b);
        // A negative value fits n bytes when every bit above the low 8n-1 bits is set. Example:
        // -100 passes the first test and is written as 01 9C.
        if (i < 0) {
            if (((i & -128) ^ -128) == 0) {
                this.buffer.appendByte((byte) 1);
                this.buffer.appendByte((byte) (i & 255));
            } else if (((i & -32768) ^ -32768) == 0) {
                this.buffer.appendByte((byte) 2);
                this.buffer.appendByte((byte) ((i >> 8) & 255));
                this.buffer.appendByte((byte) (i & 255));
            } else if (((i & -8388608) ^ -8388608) == 0) {
                this.buffer.appendByte((byte) 3);
                this.buffer.appendByte((byte) ((i >> 16) & 255));
                this.buffer.appendByte((byte) ((i >> 8) & 255));
                this.buffer.appendByte((byte) (i & 255));
            } else {
                this.buffer.appendByte((byte) 4);
                this.buffer.appendByte((byte) ((i >> 24) & 255));
                ByteArrayBuilder byteArrayBuilder = this.buffer;
                byteArrayBuilder.appendByte((byte) ((i >> 16) & 255));
                ByteArrayBuilder byteArrayBuilder2 = this.buffer;
                byteArrayBuilder2.appendByte((byte) ((i >> 8) & 255));
                this.buffer.appendByte((byte) (i & 255));
            }
        } else if ((i & 127) == i) {
            this.buffer.appendByte((byte) 1);
            this.buffer.appendByte((byte) (i & 127));
        } else if ((i & 32767) == i) {
            this.buffer.appendByte((byte) 2);
            this.buffer.appendByte((byte) ((i >> 8) & 127));
            this.buffer.appendByte((byte) (i & 255));
        } else if ((i & 8388607) == i) {
            this.buffer.appendByte((byte) 3);
            this.buffer.appendByte((byte) ((i >> 16) & 127));
            this.buffer.appendByte((byte) ((i >> 8) & 255));
            this.buffer.appendByte((byte) (i & 255));
        } else {
            this.buffer.appendByte((byte) 4);
            this.buffer.appendByte((byte) ((i >> 24) & 127));
            ByteArrayBuilder byteArrayBuilder3 = this.buffer;
            byteArrayBuilder3.appendByte((byte) ((i >> 16) & 255));
            ByteArrayBuilder byteArrayBuilder4 = this.buffer;
            byteArrayBuilder4.appendByte((byte) ((i >> 8) & 255));
            this.buffer.appendByte((byte) (i & 255));
        }
    }

    public void writeTaggedString(byte b, String str) {
        this.buffer.appendByte(b);
        if (str == null) {
            this.buffer.appendByte((byte) 0);
            return;
        }
        // The length is first written as the char count, on the guess that each char takes one
        // byte.
        int length = this.buffer.getLength();
        Asn1Element.writeLength(str.length(), this.buffer);
        int length2 = this.buffer.getLength();
        this.buffer.appendString(str);
        // the encoded form is longer than the char count, so the length has to be rewritten
        if (this.buffer.getLength() != length2 + str.length()) {
            // The content is copied out because the new length prefix may be a different size.
            // Example: 200 chars that encode to 400 bytes were given 81 C8 and are rewritten as 82
            // 01 90 followed by the 400 bytes.
            byte[] bArr = new byte[(this.buffer.getLength() - length2)];
            System.arraycopy(this.buffer.getBytes(), length2, bArr, 0, bArr.length);
            this.buffer.setLength(length);
            Asn1Element.writeLength(bArr.length, this.buffer);
            this.buffer.appendBytes(bArr);
        }
    }
}
