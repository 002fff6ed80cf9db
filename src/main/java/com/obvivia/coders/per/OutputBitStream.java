package com.obvivia.coders.per;

import java.io.IOException;
import java.io.OutputStream;

/**
 * write bit by bit
 */
public class OutputBitStream extends OutputStream{
  /**
   * Holds the partial octet left-aligned from the most significant bit. Bits above the low eight
   * may linger, but only the low eight reach each written octet.
   */
  public int mAccumulator  = 0;

  /**
   * Bits already used in mAccumulator, 0..7; 0 means aligned.
   */
  public int mBitPosition  = 0;

  //  defines the stream used to store the encoding
  public OutputStream out = null;

  /** Number of octets written, starting with 0 */
  public int mOctetsWritten = 0;

  /**
   * current position in the buffer. Note that is position is unaligned,
   * it returns the next bit position in the current byte.
   *
   * @return bit position in this field
   */
  public int bitsWritten() {
    // Full octets plus the bits of the partial one: 2 octets and 3 bits give 19.
    return (mOctetsWritten * 8) + mBitPosition;
  }

  /**
  * Closes stream, and returns this object for further access to the data
  *
  * @exception IOException if there is data to flush to the current stream
  */
  public void close() throws IOException {
    // Pads and writes any partial octet before the stream is dropped.
    flush();    
    out = null;
  }

  /**
  * flush the previous data out if there is any.
  */
  public void flush() throws IOException {
    writePaddingBits();
  }

  /**
   * Sets the stream for this field previously created.
   *
   * @param  out Data buffer
   * @exception NullPointerException if <code>out</code> is a null
   */
  public OutputBitStream open(OutputStream out) throws NullPointerException {
    if (out == null)
      throw new NullPointerException(
	              "The constructor requires non null OuputStream parameter");
    this.out = out;
    mBitPosition = 0;
    mAccumulator = 0;
    mOctetsWritten = 0;
    return this;
  }

  /**
   * Determines the number of bits that have not been populated
   * with a actual encoding value.
   *
   * @return number of empty bits in the current octet, 0 if the position
   *  is aligned, or 8 if nothing has been written yet
   */
  public int unusedBits() {
    int x = 8;
    // Reports 8 before anything is written, even though the position is aligned then.
    if (bitsWritten() != 0)
      x = (mBitPosition != 0) ? 8 - mBitPosition : 0;
    return x;
  }

 /**
 * write a specified a byte into this encoding at its current position
 *
 * @param v  a byte value to write
 * @exception java.io.IOException signals an error storing a byte in the buffer
 * @see com.obvivia.coders.per.InputBitStream#readOctet
 */
 public void write(int v)  throws IOException {
    if(mBitPosition == 0)
      writeOctet(v);
    else {
      // Unaligned: the top bits of v complete the current octet and its low bits start the next
      // one. With position 3, v >> 3 fills the 5 free bits and v << 5 carries the remaining 3
      // bits.
      v &= 0xFF;
      mAccumulator |= (v >> mBitPosition);
      writeOctet(mAccumulator);
      mAccumulator = v << (8 - mBitPosition);
    }
  }
  
  /**
   * writes octets to the current position, allowing to shift the data
   *
   * @param  data a data buffer to write octets from
   * @param  k requested offset in <code>data</code> to start write from
   * @param  length number of octets to write
   * @exception IOException signals an error storing bits in the buffer
   */
  public void write(byte[] data, int k, int length)  throws IOException {
    if (data == null)
      throw new NullPointerException("Data buffer is null");
    if ((k < 0) || (length < 0) || (length > (data.length - k)))
      throw new IndexOutOfBoundsException(
                  "Number of bits to write and/or offset are illegal");

    if (length > 0) {
      if (mBitPosition == 0)
        writeOctets(data, k, length);
      else {
        int p1 = 8 - mBitPosition;
        for(int i=0; i < length; i++) {
          int x = data[k + i] & 0xFF;
          mAccumulator |= (x >> mBitPosition);
          writeOctet(mAccumulator);
          mAccumulator = x << p1;
        }
      }
    }
  }

  /**
   * Store supplied value (0 or 1)  in the encoding at postion
   * pointed by current bit position
   *
   * @param  b value to write
   * @exception java.io.IOException signals an error writing to the buffer 
   */
  public void writeBit(boolean b) throws IOException {
    // Bits are stored most significant first, and the octet is written once all 8 are set.
    if (b)
      mAccumulator |= (0x80 >> mBitPosition);
    mBitPosition++;
    if  (mBitPosition > 7) {
      writeOctet(mAccumulator);
      mAccumulator = mBitPosition = 0;
    }
  }

  /**
 * write specified bit field into this encoding
 * 
 * @param  x integer value to write; n is number of bits to store in
 * @param  n number of bits to write
 * @exception java.io.IOException signals an error while writing to the buffer
 * @see com.obvivia.coders.per.InputBitStream#readBits
 */
  public void writeBits(int x, int n)  throws IOException, IllegalArgumentException {
    // n must be in 0..32. With position 2, n 3 and x 5, x << 3 under mask 0x3F sets bits 2..4 and
    // the position becomes 5.
    if (n > 32 || n < 0)
      throw new IllegalArgumentException("Argument " + n + " is out of range");
    if (n <= 0)
      return;
    int freeBits = 8 - mBitPosition;
    int nx = 0xFF >> mBitPosition;
    if (n <= freeBits) {
      // n can be accommodated by the bits that are in the bit buffer
      mAccumulator = (nx & (x << (freeBits - n)) | mAccumulator);
      mBitPosition += n;
      if (mBitPosition > 7) {
        writeOctet(mAccumulator);
        mAccumulator = mBitPosition = 0;
      } 
    } else { // mostly aligned
      // write bits in the bit buffer
      mAccumulator |= ((x >> (n - freeBits)) & nx);
      writeOctet(mAccumulator);
      n -= freeBits;
      while (n > 7) {
        n -= 8;
        writeOctet(x >> n);
      }
      if (n > 0) {
        mAccumulator = x << (8 - n);
      } else {
        mAccumulator = 0;
      }
      mBitPosition = n; 
    }
  } 

 /**
  * writes data to the current position without affecting alignment.
  *
  * @param x next byte to be written
  * @exception java.io.IOException signals error writing the buffer
  */
  public void writeOctet(int x) throws IOException {
    // Does not touch the bit position; callers pass either an aligned octet or the completed
    // accumulator.
    out.write(x);
    mOctetsWritten++;
  }

  /**
   * writes encoded octets
   *
   * @param  data    Data to be written to the underlying stream
   * @param  k       Start position in the buffer <code>data</code>
   * @param  length  Number of octets to write from <code>data</code>
   * @exception IOException Signals an I/O error writing to the underlying stream
   */
  public void writeOctets(byte[] data, int k, int length) throws IOException {
    out.write(data, k, length);
    mOctetsWritten += length;
  }

  /**
   * Writes padding bits into stream and moves to the byte boundary
   */
  public int writePaddingBits() throws IOException {
    int x = 0;
    if (mBitPosition != 0) {
      // The unused low bits of the accumulator are zero, so the padding is written as zeros. The
      // return value is 1..7, or 0 when already aligned.
      x = 8 - mBitPosition;
      writeOctet(mAccumulator);
      mAccumulator = mBitPosition = 0;
    }  
    return x;
  }
}
