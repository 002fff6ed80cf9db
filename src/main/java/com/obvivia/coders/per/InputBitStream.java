package com.obvivia.coders.per;

import com.obvivia.coders.BitField;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

/**
 * Reads Aligned PER encoded data
 */
public class InputBitStream extends InputStream {
  /** Input byte stream to read from */
  public InputStream    in = null;

  /** Holds a copy of the 'unused' LSB of the last read byte */
  public int mAccumulator = 0;

  /** Bit position pointing to the next 'unread' bit at 'accumulator' (0...7) */
  public int mBitPosition = 8;

  /** Holds number of octets read starting with 0, or -1 if no access was made */
  public int mOctetsRead = -1;

  /** data buffer used to parse the encoding */
  public BitField m_ContentBits;

  /** Keeps track of bit offsets of (enabled) fields preceded by length determinant */
  public Stack m_Fields;

  /** Last enabled state of padding bit count */
  public int mStartAlign;

  /** Last enabled state of length determinant bit count */
  public int mStartLD;
  
  // -- bitfield enablers --------------------------------------

  /**
   * remember starting bit offset for align padding
   */
  public void beginAlign() {
    // Requires enablePositions first; without it m_Fields is null in the methods below.
    mStartAlign = bitsRead();
  }

  /**
   * append a PerBitField on a field stack
   */
  public PerBitField beginBitfield(boolean include) {
    // Each beginBitfield must be matched by one endBitfield, which pops this entry.
    PerBitField bf = new PerBitField(bitsRead(), include);
    m_Fields.push(bf);
    return bf;
  }

  /**
   * remember starting bit offset for length determinant octets
   */
  public void beginLD() {
    // The start of the length determinant is remembered only when the innermost field excludes
    // length determinant bits. The field stack must not be empty.
    if (!((PerBitField)m_Fields.peek()).mIncludeLengthDeterminants)
      mStartLD = bitsRead();
  }
 
  //---------------------- InputStream API implementation --------------

 /**
  *  Determine the number of bits that hasve been consumed.
  *
  * @return Number of bits that this stream has delivered
  */
  public int bitsRead() {
    // mOctetsRead starts at -1 and mBitPosition at 8, so this gives 0 before any read. One octet
    // followed by 3 bits read from the next gives 8 + 3 = 11.
    return (mOctetsRead * 8) + mBitPosition;
  }

 /**
 * Closes the stream
 *
 * @exception  java.io.IOException Signals an error or impossibility to close the stream.
 */
  public void close() throws IOException {
    in = null;
    mBitPosition = 8;
    mAccumulator = 0;
    if (m_Fields != null) {
      m_Fields.clear();
      m_Fields = null;
    }
    m_ContentBits = null;
  }

  /**
   * Prepares stream for positional decoding (this call is required
   * as some decoders are able to operate faster if they are
   * configured for 'no positions needed')
   */
  public void enablePositions(BitField f) throws IOException {
    m_ContentBits = f;
    m_Fields = new Stack();
    // -1 means no align or length-determinant start is pending.
    mStartAlign = mStartLD = -1;
  }

  /**
   * Resolves alignment bits by comparing with starting position.
   */
  public void endAlign() {
    // The padding bits between the recorded start and now are chopped from the open fields,
    // innermost first. This stops at the first field whose chopPadding returns false.
    if (mStartAlign != -1) {
      int x = bitsRead();
      if (x > mStartAlign)
        for(int i = m_Fields.size() - 1; i >= 0; i--) {
          PerBitField bf = (PerBitField)m_Fields.get(i);
          if (!bf.chopPadding(mStartAlign, x))
            break;
        }
      mStartAlign = -1;
    }
  }

  /**
   * Resolves positions of field test.
   */
  public PerBitField endBitfield() {
    PerBitField r = (PerBitField)m_Fields.pop();
    r.close(bitsRead());
    return mapBitfield(r);
  }

  /**
   * Finds the field and resolves LD positions.
   */
  public void endLD() {
    if (mStartLD != -1) {
      int x = bitsRead();
      // Only the innermost open field has the length determinant bits excluded.
      if (x > mStartLD)
        ((PerBitField)m_Fields.peek()).exclude(mStartLD, x);
      mStartLD = -1;
    }
  }

  /**
   * resolves position of a bit field based on the callback specified
   * earlier with {@link #enablePositions} method
   * 
   * @param  an bitfield to resolve position
   */
  public PerBitField mapBitfield(PerBitField an) {
    return (m_ContentBits != null) ? an.resolve(m_ContentBits) : an;
  }

 /**
  * Sets a stream for this object had been already created.
  * 
  * @param in stream to read data from
  * @exception NullPointerException if <code>in</code> is a null
  */
  public InputBitStream open(InputStream in) throws IOException {
    if (in == null)
      throw new NullPointerException(
                  "The constructor requires non null InputStream parameter");
    this.in = in;
    // Resets the counters but not mAccumulator; mBitPosition 8 makes the next read fetch a fresh
    // octet.
    mOctetsRead = -1;
    mBitPosition = 8;
    return this;
  }
  
  /**
   * Fetched next byte from the stream and returns it
   *
   * @exception Exception{@link IOException} when error occurs 
   */
  public int read() throws IOException {
    // When unaligned, the unread low bits of the held octet are joined with the top bits of the
    // next octet, and the bit position stays the same. With position 3, held 10110101 and next
    // 11100000, the result is 10101111.
    if (mBitPosition > 7)
      return readOctet();
    int x = mAccumulator << mBitPosition;
    mAccumulator = readOctet();
    x |= mAccumulator >> (8 - mBitPosition);
    return (x & 0xFF);
  }

  /**
   * Reads an encoded bits into this buffer.
   *
   * @param  data    Buffer to store the data into
   * @param  offset  Start position in the buffer <code>data</code>
   * @param  nb      Number of bits to read
   * @exception NullPointerException  if <code>data</code> is a null
   * @exception IndexOutOfBoundsException if not enough space to copy (from <code>offset</code>
   * then) to read <code>nb</code> bits into <code>data</code>
   * @exception IOException Signals an I/O error reading from the underlying stream
   */
  public int read(byte [] data, int offset, int nb) throws IOException {
    int s = nb;
    if (data == null)
      throw new NullPointerException("Data buffer is null");
    // nb is used as an octet count: it is checked against the array length and one octet is stored
    // per step.
    if (offset < 0 || nb < 0 || nb > (data.length - offset))
      throw new IndexOutOfBoundsException(
                            "Number of bits to read and/or offset are illegal");
    if (mBitPosition > 7) {
      if (nb > 0) 
        readOctets(data, offset, nb);
    } else {
      int p1 = 8 - mBitPosition;		
      for(int i= 0; i < s; i++) {       
        int x = mAccumulator << mBitPosition;
        mAccumulator = readOctet();
        x |= mAccumulator >> p1;
        data[offset + i] = (byte)x;
      }
    }
    return nb;
  }

  /**
   * Fetch next bit of the data stream and return its value
   *
   * @exception java.io.IOException Signals an error reading from the stream 
   *                                argument.
   */
  public boolean readBit() throws IOException {
    if (mBitPosition > 7) {
      mAccumulator = readOctet();
      mBitPosition = 0;
    }

    // Bits are taken most significant first.
    boolean result = (mAccumulator & (0x80 >> mBitPosition)) != 0;
    mBitPosition++;
    return result;
  }

 /**
  * Reads and decodes <code>n</code> bits from its current position
  * and return a signed value.
  * 
  * @param n the number of bits to decode (valid values: 0 - 32)
  * @return signed value encoded at the current position
  * @exception java.io.IOException signals error reading content or illegal argument
  */
  public int readBits(int n) throws IOException {
    // n must be in 0..32. At 32, the top bit lands in the int sign bit.
    if (n > 32 || n < 0)
      throw new IllegalArgumentException("Argument " + n +" is out of range");
    int x = 0;
    if (n <= 0) { 
      return x;
    } if (mBitPosition > 7) {
      mAccumulator = readOctet();
      mBitPosition = 0;
    }
    int bitsUsed = 8 - mBitPosition;
	
    // With position 2 and n 3, bitsUsed is 6, x is (acc >> 3) & 0x07, and the position becomes 5.
    if (n <= bitsUsed) {
      // n can be represented by the bits that are in the bit buffer
      x = ((0xFF >> (8 - n)) & (mAccumulator >> (bitsUsed - n))); 
      mBitPosition += n;
    } else {
      x = (0xFF >> mBitPosition) & mAccumulator;
      n -= bitsUsed;
      while (n > 7) {
        // aligned read
        x = (x << 8) | readOctet();
        n -= 8;
      }
      if (n > 0) {
        mAccumulator = readOctet();
        x = (x << n) | (mAccumulator >> (8 - n));
        mBitPosition = n;
      } else{
        // Ending exactly on an octet boundary sets 8, so the next read fetches a new octet.
        mBitPosition = 8;
      }
    } 
    return x;
  }

  /**
   * fetches next byte from the input stream (used in aligned case).
   *
   * @return next byte from the encoding stream
   * @exception java.io.IOException signals error reading the buffer
   */
  public int readOctet() throws IOException {
    int x = in.read();
    if (x == -1)
      throw new EOFException("Premature EOF");
    // The counter advances only after an octet was actually delivered.
    mOctetsRead++;
    return x;
  }

  /**
   * Reads an encoded octets into this buffer
   *
   * @param  data    Buffer to copy the read data into
   * @param  offset  Start position in the buffer <code>data</code>
   * @param  length  Number of octets to read
   * @exception EOFException Premature end of stream detected
   * @exception IOException Signals an I/O error reading from the underlying stream
   */
  public void readOctets(byte[] data, int offset, int length) throws IOException {
    int k = length;
    while(k > 0) {
      // InputStream.read may return fewer octets than asked for, so the loop reads again for the
      // rest.
      int n= in.read(data, offset, k);
      if (n == -1)
        throw new EOFException("Premature EOF");
      mOctetsRead += n;
      if (n != k)
        offset += n;
      k -= n;
    }
  }

  /**
   * Skips (and discards) given number of bits (including padding bits).
   * If a current bit position indicates that padding bits were not written
   * they are excluded from calculations of number of bits to skip from the
   *
   * @param  nb bit count to skip
   * @return number of bits actually skipped (always same as asked for)
   * @exception EOFException not enough data to skip
   * @exception IOException IO exception
   */
  public long skip(long nb) throws IOException {
    if (nb < 0)
      throw new IllegalArgumentException("Negative number of bits to skip is invalid");
    if (nb > 0) {
      if (mBitPosition > 7)
        skipOctets(nb);
      else {
        // When unaligned, nb - 1 whole octets are skipped and the nth is loaded into the
        // accumulator. The stream then stands nb octets further on at the same bit offset.
        if (nb > 1)
          skipOctets(nb - 1);
        mAccumulator = readOctet();
      }
    }
    return nb;
  }

  /**
  * skips the bits of the stream that are set to default filler, and return the
  * number of such skiped bits
  *
  * @return the number of bits skiped, or -1 if a padding bit is set
  */
  public int skipAndCheckPaddingBits() {
    // Returns -1 at the first set bit, leaving the position just after that bit.
    int n = (mBitPosition <= 7) ? (8 - mBitPosition) : 0;
    for (int i = 0; i < n; i++) {
      try {
        if (readBit())
          return -1;
      } catch (IOException ioe) {
        System.out.println("Exception while CHekcing padding bits" + ioe);
      }
    }
    return n;
  }

  /**
   * skips (and discards) given number of octets.
   */
  public void skipOctets(long nb) throws IOException {
    long k = in.skip(nb);
    if (k != nb) {
      long s = k;
      // InputStream.skip may skip fewer octets than asked for. Skipping repeats until the total is
      // reached or a call skips nothing.
      while(k > 0 && s < nb) {
        s += (k = in.skip(nb - s));
      }
      if (s < nb)
        throw new EOFException("Premature EOF");
      k = s;
    }
    mOctetsRead += k;
  }

  /**
  * skips the bits of the stream that are set to default filler, and return the
  * number of such skiped bits
  *
  * @return the number of bits skiped!
  */
  public int skipPaddingBits() {
    int n = 0;
    if (mBitPosition <= 7) {
      // The bits are dropped without being checked; after a partial read the count is 1..7.
      n = 8 - mBitPosition;
      mBitPosition = 8;
    }
    return n;
  }
}
