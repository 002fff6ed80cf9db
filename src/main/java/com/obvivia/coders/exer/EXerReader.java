package com.obvivia.coders.exer;

import com.obvivia.coders.DecoderException;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.util.UTF8Reader;

import java.io.IOException;
import java.io.InputStream;

// This class implements a translating InputStream.  It provides two concrete
// methods, savePos and restorePos.  These methods work under to different
// scenarios:
//   If the underlying stream supports it, then the mark/reset features of
//     the underlying stream are used
//   If the underlying stream does not support mark/reset, an internal cache
//     is used.  This internal cache is pro-actively populated by read.

public class EXerReader extends java.io.InputStream {
  /**
   * Initial size of the replay cache. It doubles each time it fills, e.g. 32 to 64.
   */
  public static final int cMAX_SAVED_CHARS = 32;
  public char[] mChars;

  public int mInPos = 0;
  public int mOutPos = 0;
  public int mSavedPos;
  public int mMarkedInPos;
  public int mMarkedOutPos;
  public java.io.InputStream mIn;
  public boolean mMark = false;
  public boolean mMarkSupported = false;
  public boolean mMarked = false;
  public boolean mPosSaved;
  public boolean mEmpty = true;


  public EXerReader(InputStream _input) {
    mIn = _input;
    mChars = new char[cMAX_SAVED_CHARS];

    mInPos = mOutPos = 0;

    mMarkSupported = (mIn != null && mIn.markSupported());
  }

  public void mark(int limit) {
    mMarkedInPos = mInPos;
    mMarkedOutPos = mOutPos;
    mIn.mark(limit);
    mMarked = true;
    mEmpty = (mOutPos == mInPos);
  }

  public void reset() throws IOException {
    mIn.reset();
    mInPos = mMarkedInPos;
    mOutPos = mMarkedOutPos;
    mMarked = false;
    mEmpty = (mInPos == mOutPos);
  }

/** Has no effect.
*/

  public void setMark( ) {
  }

  public boolean markSupported() {
    return mMarkSupported;
  }

  public int read() throws IOException {
    if (!mEmpty) {
      int res = (int)mChars[mOutPos++];
      if (res == 0xFFFF)
        res = -1;

      mEmpty = (mOutPos == mInPos);

      // Once the cache is drained and nothing is marked, indexes restart at zero so the cache does
      // not keep growing.
      if (mEmpty && !mMark && !mMarked)
        mInPos = mOutPos = 0;

      return res;
    }

    int iv = mIn.read();

    // While a position is saved through the cache, every byte read from the underlying stream is
    // recorded so restorePos can replay it.
    if (mMark) {
      if (mInPos == mChars.length) {
        char[] buf = new char[mChars.length << 1];

        System.arraycopy(mChars, 0, buf, 0, mChars.length);

/** Forcing a reallocation
*/
        mChars = buf;
      }

      mChars[mInPos++] = (char) iv;
    }

    return iv;
  }


/** Returns a character from input stream

@return the next char
@exception DecoderException if the input ends
 */
  public int getChar() throws DecoderException, IOException {

    int ch = UTF8Reader.readChar(this);

    if (ch == -1)
        throw new DecoderException(ExceptionDescriptor._more_input, null);

    return ch;
  }


/** Saves the current position, using the mark of the underlying InputStream
    if it supports marking and no mark is set, otherwise the internal cache.
*/

  public void savePos() {
    // The cache is used when the underlying stream cannot mark, or when mark() already holds its
    // single mark, which a second mark would replace.
    if (!mMarkSupported || mMarked) {
      mMark = true;
      mSavedPos = mOutPos;
      mEmpty = (mSavedPos == mInPos);
    }
    else {
      // Integer.MAX_VALUE keeps the mark valid however much is read before restorePos.
      mIn.mark(Integer.MAX_VALUE);
      mPosSaved = true;
    }
  }

  public void restorePos() throws IOException {
    // The restore must undo whichever mechanism savePos chose.
    if (mPosSaved) {
      mIn.reset();
      mPosSaved = false;
    }
    else {
      mMark = false;
      mOutPos = mSavedPos;
      mEmpty = (mOutPos == mInPos);
    }
  }
}
