package com.obvivia.coders.per;

import com.obvivia.coders.BitField;
import com.obvivia.coders.DecoderException;

import java.io.EOFException;
import java.io.IOException;

/**
 * An instance of this class is associated with a PER coder for input
 * and an unconstrained length encoding. During this association the
 * coder feeds the stream with length bytes until it reaches the end
 * of the encoded value. This class implements the protocol that
 * delivers the number of specified bytes from this fragmented series.
 */
public final class FragmentedInputStream extends InputBitStream {
  /** Keeps track of remaining bytes in the current 'chunk' */
  public int mRemainingOctets = 0;

  /** Stores the length of the current 'chunk' */
  public int mFragmentLength = -1;

  /** Indicates if the last chunk was read */
  public boolean mLastFragment = false;

  /** Inner input stream that holds the wrapped content*/
  public InputBitStream in = null;

  /** 
   * PER coder of the outer lexical item. This coder may be configured
   * to support canonical encodings and to report warninings
   */
  public PerCoder mCoder = null;

 /**
  * creates an input stream over the fragments of a wrapped encoding.
  *
  * @param coder         The PER coder that shall be used for reading data
  * @param in            BitStream to read the content from
  * @exception           NullPointerException if <code>coder</code> is <code>null</code> 
  */
  public FragmentedInputStream(PerCoder coder, InputBitStream in) {
    if (coder == null)  
      throw new NullPointerException(
              "the constructor does not accept null argument");
    this.in = in;
    mCoder = coder;
  }
  
 /**
  * advances to the 'next chunk' by consuming length determinant
  *
  * @param  flag invokes exception if there are no more data
  * @exception  java.io.IOException Signals an error reading length determinant.
  */
  private void advanceToNextFragment(boolean flag) throws IOException {
    // Once the last fragment has been read no further length determinant is decoded, so
    // mRemainingOctets stays 0 and only the EOF check below can apply.
    if (!mLastFragment) try {
      mFragmentLength = mCoder.decodeLengthDeterminant(in, mFragmentLength);
      mRemainingOctets = mFragmentLength;
      mLastFragment = !mCoder.moreFragments();
    } catch(DecoderException x) {
      throw new IOException("bad format of wrapped encoding: " + x.getMessage());
    }
    // With flag set, an empty fragment or a request past the final fragment is a premature end,
    // because the caller still needs at least one octet.
    if (flag && mRemainingOctets == 0)
      throw new EOFException("unexpected end of wrapped encoding");
  }

  //---------------------- InputStream API implementation --------------

  //------------------ Reading -----------------------------------

  /**
   * Releases resources allocated with the instance and closes this stream
   *
   * @exception  java.io.IOException Signals an error freeing resources
   */
  public void close() throws IOException {
    mCoder = null;
    in = null;
    // Marking the last fragment as read keeps advanceToNextFragment from calling the coder that
    // was just cleared.
    mLastFragment = true;
    mRemainingOctets = 0;
    mFragmentLength = -1;
  }

  /**
   * makes sure all remaining content is delivered and
   * cleans up reusable state to prepare for next input 
   *
   * @return number of bits skipped
   * @exception  java.io.IOException Signals an error reading length determinant.
   */
  public int complete() throws IOException {
    // Padding bits are counted first. Then every octet left in the current and the following
    // fragments is skipped, so the result is in bits: 3 padding bits plus 5 octets give 43.
    int n = skipPaddingBits();
    do {
      if (mRemainingOctets > 0) {
        in.skip(mRemainingOctets);
        n += (mRemainingOctets << 3);
      }
      if (mLastFragment)
        break;
      // The flag is false here so that a trailing empty fragment ends the loop normally instead of
      // raising EOF.
      advanceToNextFragment(false);
    } while (true);
    // Resets the state so the next wrapped value starts with a fresh length determinant. The -1
    // matches the "no access yet" value used by InputBitStream.
    mRemainingOctets = 0;
    mFragmentLength = -1;
    mLastFragment  = false;
    mOctetsRead  = -1;
    return n;
  }

  //------------------ Mapping bit field positions -----------------

  /**
   * Sets the position support for mapping bit fields
   */
  public void enablePositions(BitField f) throws IOException {
    super.enablePositions(f);
    // The first length determinant is read as soon as positions are enabled. The false flag lets
    // an empty first fragment pass here.
    advanceToNextFragment(false);
  }

  /**
   * resolves position of a bit field based on the callback specified
   * earlier with {@link InputBitStream#enablePositions} method
   * 
   * @param  f bitfield to resolve position
   */
  public PerBitField mapBitfield(PerBitField f) {
    // Mapping takes two steps: first against this stream's content bits, then against the inner
    // stream's positions.
    f = super.mapBitfield(f);
    return in.mapBitfield(f);
  }

  /**
   * Reads an encoded octet into this field (8 bit)
   * 
   * @return unsigned value of the encoded octet, in the range 0..255
   * @exception EOFException Premature end of stream detected
   * @exception IOException Signals an I/O error reading from the underlying stream
   */
  public int readOctet() throws IOException {
    if (mRemainingOctets == 0)
      advanceToNextFragment(true);
    // The inner read returns a whole octet even when the inner stream sits at an unaligned bit
    // position.
    int k = in.read();
    mOctetsRead++;
    mRemainingOctets--;
    return k;
  }

  /**
   * Reads an encoded octets into this field
   *
   * @param  data    Buffer to copy the read data into
   * @param  offset  Start position in the buffer <code>data</code>
   * @param  length  Number of octets to read
   * @exception EOFException Premature end of stream detected
   * @exception IOException Signals an I/O error reading from the underlying stream
   */
  public void readOctets(byte[] data, int offset, int length) throws IOException {
    int k = length;
    // The counter is advanced by the full length at once. The copy below is split at fragment
    // boundaries: with 10 requested and 4 remaining, it reads 4, advances, then reads 6.
    mOctetsRead += length;
    while(k > 0) {
      if (mRemainingOctets == 0)
        advanceToNextFragment(true);
      if (k > mRemainingOctets) {
        in.read(data, offset, mRemainingOctets);
        offset += mRemainingOctets;
        k -= (mRemainingOctets);
        mRemainingOctets = 0;
      } else {
        in.read(data, offset, k);
        mRemainingOctets -= k;
        k  = 0;
      }
    }
  }

  /**
   * Skips (and discards) given number of octets
   *
   * @param nb number of octets to skip
   * @exception EOFException not enough data to skip
   * @exception IOException IO exception
   */
  public void skipOctets(long nb) throws IOException {
    // Only the counter uses the int cast. The loop works on the long value and crosses fragment
    // boundaries the same way readOctets does.
    int k = (int)nb;
    mOctetsRead += k;
    while(nb > 0) {
      if (mRemainingOctets == 0)
        advanceToNextFragment(true);
      if (nb > mRemainingOctets) {
        in.skip(mRemainingOctets);
        nb    -= mRemainingOctets;
        mRemainingOctets = 0;
      } else {
        in.skip(nb);
        mRemainingOctets -= (int)nb;
        nb  = 0;
      }
    }
  }
}
