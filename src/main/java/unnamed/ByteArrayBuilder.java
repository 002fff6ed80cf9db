/*
 * Accumulates bytes in a growable array through StringBuilder-like append and insert calls, each
 * returning the builder for chaining. buffer holds the storage, count marks how many leading bytes
 * are valid, and capacity mirrors buffer.length. Every method that writes through count calls
 * ensureCapacity first, so count stays within capacity. A char is stored as one byte while it is
 * in the 7-bit range; from the first char outside that range, the rest of the input goes to
 * BytesFormatter.getBytes. Only the first count bytes take part in equals, hashCode, toString,
 * writeTo and toByteArray.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Arrays;

/*APIs very similar to those in java.lang.StringBuilder.
Buffer expands automatically when needed.
 */

public final class ByteArrayBuilder implements Serializable, Appendable {

    public final static byte[] FALSE_BYTES = BytesFormatter.getBytes("false");
    public final static byte[] TRUE_BYTES = BytesFormatter.getBytes("true");
    public static final ThreadLocal<byte[]> threadBuffer = new ThreadLocal<byte[]>();

    /*The buffer. Length is the capacity.
     */
    public byte[] buffer;

    //how many bytes valid in this buffer
    public int count;

    //length of the buffer
    public int capacity;

    /**
     * Returns the capacity of the buffer
     */
    public int getCapacity() {
        return capacity;
    }

    /**
     * Creates a new ByteArrayBuilder that contains an initial capacity of 20
     */
    public ByteArrayBuilder() {
        this(20);
    }

    /**@param initialCapacity Capacity to allocate for the internal buffer
     */
    public ByteArrayBuilder(int initialCapacity)
    {
        buffer = new byte[initialCapacity];
        capacity = initialCapacity;
        count = 0;
    }

    /**
     * Grows first when count already equals capacity, then stores at index count and advances it.
     */
    public ByteArrayBuilder append(byte b) {
        ensureCapacity(count + 1);
        buffer[count++] = b;
        return this;
    }

    /**@return This accumulator, for call chaining
     * @throws IndexOutOfBoundsException if offset is negative or exceeds the length
     */
    public ByteArrayBuilder insert(int offset, byte b)
            throws IndexOutOfBoundsException
    {
        // offset may equal count (insert at the end) but not exceed it; the message names the
        // negative case before the too-large case, and the exception is logged before it is
        // thrown.
        if (offset < 0 || offset > count) {
            String msg = (offset < 0) ?
                    ErrorMessages.ERR_BS_BUFFER_POS_NEGATIVE.get(offset) :
                    ErrorMessages.ERR_BS_BUFFER_POS_TOO_LARGE.get(offset, count);
            IndexOutOfBoundsException ex = new IndexOutOfBoundsException(msg);
            ErrorLogger.log(ex);
            throw ex;
        }
        // Inserting at count needs no shifting, so it reduces to a plain append.
        if(offset == count)
            return append(b);

        ensureCapacity(count + 1);
        byte[] buf = buffer;
        // Shifts the count-offset bytes from offset one slot right to open a gap; for example with
        // "abc" (count 3) and offset 1, "bc" moves to indices 2-3 and b goes to index 1, giving
        // "aXbc" when b is 'X'.
        System.arraycopy(buf, offset,
                buf, offset+1, count-offset);
        buffer[offset] = b;
        count++;
        return this;
    }

    /** @return This accumulator, for call chaining
     * @throws NullPointerException if src is null
     */
    public ByteArrayBuilder insert(int offset, byte[] src)
            throws NullPointerException, IndexOutOfBoundsException
    {
        if (src == null) {
            NullPointerException ex = new NullPointerException(ErrorMessages.ERR_BS_BUFFER_ARRAY_NULL.get());
            ErrorLogger.log(ex);
            throw ex;
        }
        // Inserts the whole array by delegating to the range form with srcOff 0 and srcLen
        // src.length.
        return insert(offset, src, 0, src.length);
    }

    /** @return This accumulator, for call chaining
     * @throws NullPointerException if src is null
     * @throws IndexOutOfBoundsException if offset or srcOff are negative, or srcOff+srcLen > src.length
     */
    public ByteArrayBuilder insert(int offset, byte[] src, int srcOff, int srcLen)
            throws NullPointerException, IndexOutOfBoundsException
    {
        if (src == null) {
            NullPointerException ex = new NullPointerException(ErrorMessages.ERR_BS_BUFFER_ARRAY_NULL.get());
            ErrorLogger.log(ex);
            throw ex;
        }
        // The destination offset must lie in 0..count and the source range inside src; the message
        // reports the first failing check in the order offset, srcOff, srcLen, then srcOff+srcLen
        // against src.length.
        if (offset < 0 || offset > count || srcOff < 0 || srcLen < 0 || (srcOff + srcLen) > src.length) {
            String msg = (offset < 0 || offset > count) ?
                    ((offset < 0) ? ErrorMessages.ERR_BS_BUFFER_POS_NEGATIVE.get(offset) : ErrorMessages.ERR_BS_BUFFER_POS_TOO_LARGE.get(offset, count)) :
                    (((srcOff < 0) ? ErrorMessages.ERR_BS_BUFFER_OFFSET_NEGATIVE.get(srcOff) :
                            ((srcLen < 0) ? ErrorMessages.ERR_BS_BUFFER_LENGTH_NEGATIVE.get(srcLen) : ErrorMessages.ERR_BS_BUFFER_OFFSET_PLUS_LENGTH_TOO_LARGE.get(srcOff, srcLen, src.length))));
            IndexOutOfBoundsException ex = new IndexOutOfBoundsException(msg);
            ErrorLogger.log(ex);
            throw ex;
        }
        // An empty range returns before ensureCapacity, so nothing is allocated or moved.
        if(srcLen == 0) {
            return this;
        }
        if(offset == count) { // inserting at the end is just an append
            return append(src, srcOff, srcLen);
        }

        // Grows first, then moves the tail [offset, count) right by srcLen before copying the new
        // bytes into the gap; e.g. count 5, offset 2, srcLen 3 moves 3 bytes from index 2 to index
        // 5 and leaves count 8.
        ensureCapacity(count + srcLen);
        byte[] buf = buffer;
        System.arraycopy(buf, offset,
                buf, offset+srcLen, count-offset);
        System.arraycopy(src, srcOff, buffer, offset, srcLen);
        count += srcLen;
        return this;
    }

    /**
     * Sets count to 0 but keeps the buffer and its capacity; with wipe true the whole buffer is
     * zeroed, not just the valid part, so earlier contents can no longer be read back through
     * getBytes.
     */
    public ByteArrayBuilder reset(boolean wipe)
    {
        count = 0;
        if (wipe) {
            Arrays.fill(buffer, (byte) 0);
        }
        return this;
    }

    /** @return This accumulator, for call chaining
     * @throws NullPointerException if bytes is null
     */
    public ByteArrayBuilder append(byte[] bytes)
            throws NullPointerException
    {
        if (bytes == null) {
            NullPointerException ex = new NullPointerException(ErrorMessages.ERR_BS_BUFFER_ARRAY_NULL.get());
            ErrorLogger.log(ex);
            throw ex;
        }
        return append(bytes, 0, bytes.length);
    }

    /**
     * @throws NullPointerException if src is null
     * @throws IndexOutOfBoundsException if len or offset are negative, or len+offset is greater than byte array length.
     */
    public ByteArrayBuilder append(byte[] src, int offset, int len)
            throws NullPointerException, IndexOutOfBoundsException
    {
        if (src == null) {
            NullPointerException ex = new NullPointerException(ErrorMessages.ERR_BS_BUFFER_ARRAY_NULL.get());
            ErrorLogger.log(ex);
            throw ex;
        }
        // The message is chosen in the order offset, len, then the sum; len 0 passes and appends
        // nothing.
        if (offset < 0 || len < 0 || (offset+len) > src.length) {
            String msg = (offset < 0) ? ErrorMessages.ERR_BS_BUFFER_OFFSET_NEGATIVE.get(offset) :
                    ((len < 0) ? ErrorMessages.ERR_BS_BUFFER_LENGTH_NEGATIVE.get(len) : ErrorMessages.ERR_BS_BUFFER_OFFSET_PLUS_LENGTH_TOO_LARGE.get(offset, len, src.length));
            IndexOutOfBoundsException ex = new IndexOutOfBoundsException(msg);
            ErrorLogger.log(ex);
            throw ex;
        }
        // Only a positive length grows and copies, so an empty append allocates nothing.
        if (len > 0) {
            ensureCapacity(count + len);
            System.arraycopy(src, offset, buffer, count, len);
            count += len;
        }
        return this;
    }

    /**
     * Returns at once if capacity already covers minCapacity; otherwise the new size is
     * max(minCapacity, 2*capacity+2), e.g. capacity 20 needing 21 grows to 42, while capacity 20
     * needing 100 grows to exactly 100.
     */
    public void ensureCapacity(int minCapacity)
    {
        if (capacity >= minCapacity) { // big enough, still?
            return;
        }
        // Need to expand: grow to at least twice the current capacity plus two
        int newLen = Math.max(minCapacity, capacity + capacity + 2);
        byte[] old = buffer;
        byte[] newBuf = new byte[newLen];
        // Copies the whole old array, not just count bytes, so bytes past count also survive
        // growth.
        System.arraycopy(old, 0, newBuf, 0, capacity);
        buffer = newBuf;
        capacity = newLen;
    }

    /**
     * Writes only the valid range [0, count) to out; the stream is neither flushed nor closed
     * here.
     */
    public void writeTo(OutputStream out) throws IOException {
        out.write(buffer, 0, count);
    }

    /**
     * The three Appendable methods delegate to the byte-specific methods, which return this
     * builder.
     */
    @Override
    public Appendable append(char src) throws IOException {
        return appendChar(src);
    }

    @Override
    public Appendable append(CharSequence src) throws IOException {
        return appendSequence(src);
    }

    @Override
    public Appendable append(CharSequence src, int offset, int len) throws IOException {
        // Appendable passes a start and an exclusive end here; the parameters named offset and len
        // are forwarded as those start and end indices.
        return appendSequenceRange(src, offset, len);
    }

    /** @return This accumulator, for call chaining
     */
    public ByteArrayBuilder appendChar(char src)
    {
        // Masking to the low 7 bits matches the original only for chars 0..127, which become one
        // byte; e.g. 'A' (65) passes, while 'é' (233) masks to 105, differs, and goes through
        // appendSequence and BytesFormatter instead.
        byte b = (byte) (src & 0x7F);
        if(b == src)
        {
            ensureCapacity(count + 1);
            buffer[count++] = b;
        }
        else
        {
            String s = String.valueOf(src);
            appendSequence(s);
        }
        return this;
    }

    /** @return This accumulator, for call chaining
     * @throws NullPointerException if chars is null
     */
    public ByteArrayBuilder appendSequence(CharSequence chars)
            throws NullPointerException
    {
        // Covers the whole sequence by passing 0 and its length as start and end.
        return appendSequenceRange(chars, 0, chars.length());
    }

    public ByteArrayBuilder appendSequenceRange(CharSequence chars, int start, int end)
            throws NullPointerException, IndexOutOfBoundsException
    {
        if (chars == null) {
            NullPointerException ex = new NullPointerException(ErrorMessages.ERR_BS_BUFFER_CHAR_SEQUENCE_NULL.get());
            ErrorLogger.log(ex);
            throw ex;
        }
        // end is exclusive, so len is the number of chars; when end <= start nothing is appended
        // and no range check is made.
        final int len = end - start;
        if (len > 0) {
            // Reserves one byte per char up front, enough for the all-ASCII case; the non-ASCII
            // branch grows again through append(byte[]) as needed.
            ensureCapacity(count + len);
            for (; start < end; start++) {
                char b = chars.charAt(start);
                byte bb = (byte) (b & 0x7F);

                //Non-ASCII character: encode the rest of the range at once
                if (bb != b) {
                    // The remaining chars from start to end, this one included, are converted in a
                    // single BytesFormatter.getBytes call and appended before the loop ends; bytes
                    // already written for earlier chars stay in place.
                    String s = chars.subSequence(start, end).toString();
                    append(BytesFormatter.getBytes(s));
                    break;
                }
                buffer[count++] = bb;
            }
        }
        return this;
    }

    /**
     * @throws IndexOutOfBoundsException if capacity is negative
     */
    public void setCapacity(int capacity)
            throws IndexOutOfBoundsException
    {
        // Unlike ensureCapacity, this sets the exact size, either growing or shrinking.
        if (capacity < 0) {
            IndexOutOfBoundsException ex = new IndexOutOfBoundsException(ErrorMessages.ERR_BS_BUFFER_CAPACITY_NEGATIVE.get(capacity));
            ErrorLogger.log(ex);
            throw ex;
        }
        if(this.capacity == capacity){
            return;
        }

        // Growing copies all old capacity bytes; shrinking copies only the first capacity bytes
        // and cuts count to fit, so data past the new size is dropped, e.g. count 10 with
        // setCapacity(4) leaves count 4.
        if(this.capacity < capacity){
            byte[] newBuf = new byte[capacity];
            System.arraycopy(buffer, 0, newBuf, 0, this.capacity);
            buffer = newBuf;
        }else{
            byte[] newBuf = new byte[capacity];
            System.arraycopy(buffer, 0, newBuf, 0, capacity);
            buffer = newBuf;
            count = Math.min(count, capacity);
        }
        this.capacity = capacity;
    }

    /**
     * Returns the backing array itself, whose length is capacity and of which only the first
     * getLength() bytes are valid; later growth replaces the array, so an earlier reference stops
     * seeing new writes.
     */
    public byte[] getBytes() { return buffer; }

    public int getLength() { return count; }

    /**
     * Shrinking only lowers count; growing ensures capacity and zero-fills [count, len) so that no
     * stale bytes become valid, e.g. count 3 with setLength(6) makes indices 3-5 zero.
     */
    public void setLength(int len)
            throws IndexOutOfBoundsException
    {
        if (len < 0) {
            IndexOutOfBoundsException ex = new IndexOutOfBoundsException(ErrorMessages.ERR_BS_BUFFER_LENGTH_NEGATIVE.get(len));
            ErrorLogger.log(ex);
            throw ex;
        }
        if (len > count) {
            ensureCapacity(len);
            Arrays.fill(buffer, count, len, (byte) 0);
        }
        count = len;
    }

    /**
     * Returns a new array of exactly count bytes that does not change when the builder changes
     * afterwards.
     */
    public byte[] toByteArray()
    {
        final int len = count;
        byte[] result = new byte[len];
        System.arraycopy(buffer, 0, result, 0, len);
        return result;
    }

    /**
     * Two builders are equal when they hold the same count and the same bytes in [0, count);
     * capacity and bytes past count are ignored.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteArrayBuilder)) {
            return false;
        }
        ByteArrayBuilder other = (ByteArrayBuilder) o;
        final int len = count;
        if (other.count != len) {
            return false;
        }
        final byte[] buf1 = buffer;
        final byte[] buf2 = other.buffer;
        for (int i = 0; i < len; ++i) {
            if (buf1[i] != buf2[i]) {
                return false;
            }
        }
        return true;
    }

    /* Sum of the valid bytes
     */
    @Override
    public int hashCode() {
        // Adds the signed byte values, so equal builders get equal sums; e.g. bytes {1, -1, 5}
        // give 5, and any reordering of the same bytes gives the same value.
        int hc = 0;
        final int len = count;
        byte[] buf = buffer;
        for (int i = 0; i < len; ++i) {
            hc += buf[i];
        }
        return hc;
    }

    @Override
    public String toString() {
        // Converts only the valid range through BytesFormatter.
        return BytesFormatter.toString(buffer, 0, count);
    }
}
