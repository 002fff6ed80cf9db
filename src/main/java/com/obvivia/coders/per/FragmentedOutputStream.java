package com.obvivia.coders.per;

import com.obvivia.coders.EncoderException;

import java.io.IOException;

/**
 * An instance of this class is associated with an encoding.
 * The sequence of bytes written in the encoding is partitioned to
 * one or more segments (independently encoded), the
 * segments are written back-to-back at the encoding (each is prefixed with
 * the length determinant).
 * To minimize the number of prefixes, this class starts with
 * a small buffer and moves to larger segment size if
 * it detects long encoding.
 */
public final class FragmentedOutputStream extends OutputBitStream {
  /** Number of valid bytes stored in the buffer */
  public int used = 0;

  /** Indicates size of allocated buffer */
  public int capacity = 0;

  /** Indicates the buffer has reached its maximum size of 65536 octets */
  public boolean frozen = false;

  /** Defines an internal buffer to hold content */
  public byte[] buffer = null;

  /** Inner bit stream that holds the wrapped content */
  public OutputBitStream out = null;

  /** 
   * PER coder of the outer lexical item. This coder may be configured
   * to support canonical encoding and to report warninings
   */
  public PerCoder mCoder = null;

  /** Position of the data stored in the inner stream (written last) */
  public int mPos;

  /**
   * creates an output fragments of a complex data written onto <code>out</code>
   *
   * @param  coder       The PER coder that shall be used for writing data
   * @param  out         BitStream to write the content to
   * @exception          NullPointerException if <code>coder</code> is a null
   */
  public FragmentedOutputStream(PerCoder coder, OutputBitStream out) {
    if (coder == null)
      throw new NullPointerException(
                              "the constructor does not accept null argument(s)");
    mCoder = coder;
    this.out = out;
    // Records where this value starts in the inner stream, so complete can report how many bits it
    // added.
    mPos = out.bitsWritten();
  }
    
 /**
  * Expands buffer to the extent it guarantees 'needed' number of bytes
  * to be fitted in the buffer
  *
  * @param needed amount of space needed to be left in the ByteBuffer
  * @exception java.io.IOException signals an error relocating data in the buffer
  */
  private void makeSpace(int needed) throws IOException {
    // Until frozen, the buffer doubles from 32 up to at most 65536 and the old content is copied
    // over. For example, used 30 plus needed 40 gives 70, so capacity goes 32, 64, 128.
    if (!frozen) {
      int length= used + needed;
      if (capacity == 0)
        capacity = 32;
      while (capacity < length && capacity < 65536)
        capacity *= 2;
      // At 65536 the buffer stops growing. From then on, each full buffer is written out as its
      // own length-prefixed fragment.
      frozen = (capacity == 65536);
      byte [] buff = buffer;
      int q = used;
      buffer = new byte[capacity];
      used = 0;
      // On the first call the old buffer is null, so storeData copies nothing.
      storeData(buff, 0, q);
    } else if (used >= capacity) { 
      // A fragment emitted here always holds exactly capacity octets, that is 65536.
      mCoder.encodeLengthDeterminant(capacity, out);
      out.write(buffer, 0, capacity);
      used = 0;
    }
  }

 /**
  * Copies a buffer of data into this field.
  * 
  * @param  src A byte array containing the encoded value
  */
  private void storeData(byte[] src, int k, int n) {
    if (src != null) {
      for (int i= 0; i < n; i++)
        buffer[used + i] = src[k + i];
      used += n;
    }
  }

  //---------------------- OutputStream API implementation --------------

  //------------------ Writing -----------------------------------

  /**
   * Releases resources allocated with the instance and closes this stream
   *
   * @exception  java.io.IOException Signals an error freeing resources
   */
  public void close() throws IOException {
    mCoder = null;
    out = null;
    buffer = null;
    used = capacity = 0;
    frozen = false;
  }

  /**
   * Completes an encoding coded as 'sequence of fragments'
   */
  public int complete() throws IOException {
    // flush pads any partial octet into the buffer. The rest is then written through
    // encodeByteArray, and n counts every bit added to out since mPos, including the full
    // fragments already emitted by makeSpace.
    flush();
    int n;
    try {
      int m = mPos;
      PerByteArray.encodeByteArray(buffer, used, mCoder, out, false);
      mPos = out.bitsWritten();
      n = mPos - m;
    } catch(EncoderException x) {
      throw new IOException(x.toString());
    } finally {
      // The counters are cleared even when encoding fails. The buffer and its capacity stay for
      // reuse.
      mOctetsWritten = used = 0;
    }
    return n;
  }

  /**
   * Writes an octet into the stream
   *
   * @param  data Value to write
   * @exception IOException Signals an I/O error writing to the underlying stream
   */
  public void writeOctet(int data) throws IOException {
    if (used >= capacity)
      makeSpace(1);
    buffer[used++] = (byte)data;
    mOctetsWritten++;
  }

/**
   * Writes an encoded octets into this field
   *
   * @param  data    Buffer to take the written data from
   * @param  offset  Start position in the buffer <code>data</code>
   * @param  length  Number of octets to write
   * @exception IOException Signals an I/O error writing to the underlying stream
   */
  public void writeOctets(byte[] data, int offset, int length) throws IOException {
    int k = length;
    mOctetsWritten += length;
    while(k > 0) {
      // A frozen buffer that cannot take all k octets is filled partly. The next pass finds it
      // full and makeSpace emits it: with used 65000 and k 1000, it stores 536, emits 65536
      // octets, then stores 464.
      if (used + k > capacity)
        makeSpace(k);
      if (k > (capacity - used)) {
        int q = capacity - used;
        storeData(data, offset, q);
        offset += q;
        k -= q;
      } else {
        storeData(data,offset, k);
        k = 0;
      }
    }
  }
}
