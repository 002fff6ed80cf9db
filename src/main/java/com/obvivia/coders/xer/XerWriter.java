package com.obvivia.coders.xer;

import com.obvivia.asn1.XERWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UTFDataFormatException;

/**
 * Writer for XER data.
 * 
 * Buffers the output and encodes characters as UTF-8 before passing the
 * bytes to the underlying OutputStream. Start tags are held back so that
 * an element without content can be written as an empty element.
 */

public class XerWriter extends OutputStream implements XERWriter {

    /**
     * Six is the most bytes one character can take in the encodings below, from the six-byte form
     * for values up to 2147483647. The buffer must hold one whole character after a flush.
     */
    public static final int cMAX_WIDTH = 6;

    public OutputStream mSink = null;
    public byte[] mBuffer = null;
    public int mBufPos = 0;
    public int mBufLen = 0;
    /**
     * While non-null, nothing of this tag, not even '<', has been written yet.
     */
    public String mStartTag = null;

    /** 
     *  Initializes a new XerWriter object
     *  <p>
     *
     *  @param theOutput OutputStream to use 
     */
    public XerWriter(OutputStream theOutput) {
        this(theOutput, 512);
    }

    /** 
     *  Creates a new XerWriter object
     *  <p>
     *
     *  @param theOutput OutputStream to use
     *  @param theBufferSize the size of the buffer to use 
     */
    public XerWriter(OutputStream theOutput, int theBufferSize) {
        // Smaller sizes are rejected so the room checks before each character can always be met
        // after a flush.
        if (theBufferSize < cMAX_WIDTH)
            throw new IllegalArgumentException("Buffer size must be > " + cMAX_WIDTH);

        mSink = theOutput;
        mBuffer = new byte[theBufferSize];
        mBufPos = 0;
        mBufLen = theBufferSize;
    }

    /** 
     *  Empties the current buffer
     *  <p>
     *
     */
    private void flushBuffer() throws IOException {
        // Only the filled part of the buffer is written; the sink itself is not flushed.
        mSink.write(mBuffer, 0, mBufPos);
        mBufPos = 0;
    }

    /** 
     * Creates an empty element in the XML document by combining the specified 
     * starting tag and end tag. 
     * <p>
     *
     * @param theStartTag the starting tag to use for this element
     * @exception IOException an IO error occurred
     */
    public void emptyElement(String theStartTag) throws IOException {
        // Writing '<' first emits any other pending start tag as an open tag.
        if (theStartTag == null) return ;


        this.write(0x3C);
        this.write(theStartTag);
        this.write(0x2F);
        this.write(0x3E);
    }

    /** 
     * Writes an end tag for this element
     *<p>
     *
     * @param theStartTag The starting tag used for this end tag
     * @exception IOException An IO error occurred
     */
    public void endTag(String theStartTag) throws IOException {
        if (theStartTag == null) return ;


        // A still-pending tag means no content followed it, so the element is written as "<tag/>".
        // The field is cleared first, because otherwise the write calls in emptyElement would emit
        // it as an open tag.
        if (mStartTag != null) {
            mStartTag = null;
            emptyElement(theStartTag);
        }
        else  {
            this.write(0x3C);
            this.write(0x2F);
            this.write(theStartTag);
            this.write(0x3E);
        }
    }

    /** 
     * Flushes any pending data out to the actual stream
     *<p>
     *
     * @exception IOException an IO error occurred
     */
    public void flush() throws IOException {
        // A pending start tag is not written by flush; it stays held until content or an end tag
        // arrives.
        if (mBufPos > 0) flushBuffer();
        mSink.flush();
    }

    /** 
     * Flushes any information about a start tag to the actual stream
     * <p>
     *
     * @exception IOException An IO error occurred
     */
    public void flushStartTag() throws IOException {
        // Call only when a tag is pending; with none, writing a null name fails.
        String theStartTag = mStartTag;
        // The field is cleared before writing, since every write call emits a pending tag and
        // would otherwise call back into this method endlessly.
        mStartTag = null;

        this.write(0x3C);
        this.write(theStartTag);
        this.write(0x3E);
    }

    /** 
     * Sets up the internal state of the XerWriter to reflect that we
     * have written out a `start-element' marker. This is needed
     * so we can later decide whether we should balance this technically 
     * incomplete bracket with a closing `/>' or `</tag>'.         
     * <p>
     *
     * @param theStartTag the tag for which we're writing out the start marker
     * @exception IOException an IO error occurred
     */
    public void startTag(String theStartTag) throws IOException {
        if (theStartTag == null) return ;


        // A nested start tag counts as content, so the outer tag is written as "<a>".
        if (mStartTag != null)
            flushStartTag();

        mStartTag = theStartTag;
    }

    /** 
     * Write out the specified character (C.f. Writer.write).
     * <p>
     *
     * @param theCharacter the character to write out
     */
    public void write(int theCharacter) throws IOException {
        // Any pending start tag is completed with '>' before content follows it.
        if (mStartTag != null) flushStartTag();

        if (mBufPos >= mBufLen) flushBuffer();
        // Only the low eight bits are stored, with no UTF-8 encoding.
        mBuffer[mBufPos++] = (byte) theCharacter;
    }

    /**
     * Write out the specified String (C.f. Writer.write).
     *
     * @param theString the string to write out
     */
    public void write(String theString) throws IOException {
        int len = theString.length();

        // An empty string returns before the pending tag is emitted, so it does not count as
        // content and a following endTag still gives an empty element.
        if (len == 0) return ;


        if (mStartTag != null) flushStartTag();

        for (int i = 0; i < len; i++) {

            // The room check runs before every character and always reserves the widest form.
            if ((mBufPos + cMAX_WIDTH) > mBufLen) flushBuffer();

            char c = theString.charAt(i);

            if (c <= 0x7F) {
                mBuffer[mBufPos++] = (byte) c;
                continue;
            }

            // For example, 0xE9 becomes C3 A9.
            if (c <= 0x7FF) {
                mBuffer[mBufPos++] = (byte) ((c >> 6) | 0xC0);
                mBuffer[mBufPos++] = (byte) ((c & 0x3F) | 0x80);
                continue;
            }

            // For example, 0x20AC becomes E2 82 AC. Surrogate halves and 0xFFFE and 0xFFFF skip
            // this branch.
            if ((c < 0xD800) || ((c >= 0xE000) && (c < 0xFFFE))) {
                mBuffer[mBufPos++] = (byte) ((c >> 12) | 0xE0);
                mBuffer[mBufPos++] = (byte) (((c >> 6) & 0x3F) | 0x80);
                mBuffer[mBufPos++] = (byte) ((c & 0x3F) | 0x80);
                continue;
            }

            // A char never exceeds 0xFFFF. A valid surrogate pair is written as one four-byte
            // character; any other rejected char throws here. Bytes from earlier characters stay buffered.
            if (c <= 0xFFFF) {
                if (Character.isHighSurrogate(c) && (i + 1 < len)
                        && Character.isLowSurrogate(theString.charAt(i + 1))) {
                    writeChar(Character.toCodePoint(c, theString.charAt(++i)));
                    continue;
                }
                throw new UTFDataFormatException("bad UCS-4 character");
            }

            if (c <= 2097151L) {
                mBuffer[mBufPos++] = (byte)((c >> 18) | 0xF0);
                mBuffer[mBufPos++] = (byte)(((c >> 12) & 0x3F) | 0x80);
                mBuffer[mBufPos++] = (byte)(((c >> 6) & 0x3F) | 0x80);
                mBuffer[mBufPos++] = (byte)((c & 0x3F) | 0x80);
            }
            else if (c <= 67108863) {
                mBuffer[mBufPos++] = (byte)((c >> 24) | 0xF8);
                mBuffer[mBufPos++] = (byte)(((c >> 18) & 0x3F) | 0x80);
                mBuffer[mBufPos++] = (byte)(((c >> 12) & 0x3F) | 0x80);
                mBuffer[mBufPos++] = (byte)(((c >> 6) & 0x3F) | 0x80);
                mBuffer[mBufPos++] = (byte)((c & 0x3F) | 0x80);
            }
            else if (c <= 2147483647L) {
                mBuffer[mBufPos++] = (byte)((c >> 30) | 0xFC);
                mBuffer[mBufPos++] = (byte)(((c >> 24) & 0x3F) | 0x80);
                mBuffer[mBufPos++] = (byte)(((c >> 18) & 0x3F) | 0x80);
                mBuffer[mBufPos++] = (byte)(((c >> 12) & 0x3F) | 0x80);
                mBuffer[mBufPos++] = (byte)(((c >> 6) & 0x3F) | 0x80);
                mBuffer[mBufPos++] = (byte)((c & 0x3F) | 0x80);
            }
        }
    }

    /**
     * Write out the specified octets (C.f. OutputStream.write).
     *
     * @param theArray the byte array from which to copy the data
     * @param theOffset offset into the array where we start copying data
     * @param theCount number of bytes to copy from the array
     *
     * @exception IOException An IO error occurred
     */
    public void write(byte[] theArray, int theOffset, int theCount) throws IOException {
        // A zero count returns before the pending tag is emitted, so it is not content either.
        if (theCount == 0) return ;


        if (mStartTag != null) flushStartTag();

        if ((mBufPos + theCount) > mBufLen) {
            flushBuffer();

            // An array at least as large as the buffer goes straight to the sink after the flush.
            // For example, 600 bytes with a 512-byte buffer are never copied.
            if (theCount >= mBufLen) {
                mSink.write(theArray, theOffset, theCount);
                return ;
            }
        }

        System.arraycopy(theArray, theOffset, mBuffer, mBufPos, theCount);
        mBufPos += theCount;
    }

    /**
     * Write out a single UCS-4 character. Note that this method takes
     * an int, not a char, due to the larger character set.
     *
     * @param theCharacter the integer denoting the character we want to write.
     *
     * @exception IOException An IO error occurred
     */
    public void writeChar(int theCharacter) throws IOException {
        // A pending tag and a full buffer are flushed before validation, so a rejected character
        // still lets the start tag out.
        if (mStartTag != null) flushStartTag();

        if ((mBufPos + cMAX_WIDTH) > mBufLen) flushBuffer();

        if (theCharacter < 0)
            throw new UTFDataFormatException("bad UCS-4 character");
        else if (theCharacter <= 0x7F) {
            mBuffer[mBufPos++] = (byte) theCharacter;
        }
        else if (theCharacter <= 0x7FF) {
            mBuffer[mBufPos++] = (byte) ((theCharacter >> 6) | 0xC0);
            mBuffer[mBufPos++] = (byte) ((theCharacter & 0x3F) | 0x80);
        }
        else if ((theCharacter < 0xD800)
                 || ((theCharacter >= 0xE000) && (theCharacter < 0xFFFE))) {
            mBuffer[mBufPos++] = (byte) ((theCharacter >> 12) | 0xE0);
            mBuffer[mBufPos++] = (byte) (((theCharacter >> 6) & 0x3F) | 0x80);
            mBuffer[mBufPos++] = (byte) ((theCharacter & 0x3F) | 0x80);

        }
        else if (theCharacter <= 0xFFFF) {
            throw new UTFDataFormatException("bad UCS-4 character");
        }
        else if (theCharacter <= 2097151L) {
            mBuffer[mBufPos++] = (byte)((theCharacter >> 18) | 0xF0);
            mBuffer[mBufPos++] = (byte)(((theCharacter >> 12) & 0x3F) | 0x80);
            mBuffer[mBufPos++] = (byte)(((theCharacter >> 6) & 0x3F) | 0x80);
            mBuffer[mBufPos++] = (byte)((theCharacter & 0x3F) | 0x80);
        }
        else if (theCharacter <= 67108863) {
            mBuffer[mBufPos++] = (byte)((theCharacter >> 24) | 0xF8);
            mBuffer[mBufPos++] = (byte)(((theCharacter >> 18) & 0x3F) | 0x80);
            mBuffer[mBufPos++] = (byte)(((theCharacter >> 12) & 0x3F) | 0x80);
            mBuffer[mBufPos++] = (byte)(((theCharacter >> 6) & 0x3F) | 0x80);
            mBuffer[mBufPos++] = (byte)((theCharacter & 0x3F) | 0x80);
        }
        else if (theCharacter <= 2147483647L) {
            mBuffer[mBufPos++] = (byte)((theCharacter >> 30) | 0xFC);
            mBuffer[mBufPos++] = (byte)(((theCharacter >> 24) & 0x3F) | 0x80);
            mBuffer[mBufPos++] = (byte)(((theCharacter >> 18) & 0x3F) | 0x80);
            mBuffer[mBufPos++] = (byte)(((theCharacter >> 12) & 0x3F) | 0x80);
            mBuffer[mBufPos++] = (byte)(((theCharacter >> 6) & 0x3F) | 0x80);
            mBuffer[mBufPos++] = (byte)((theCharacter & 0x3F) | 0x80);
        }
        else {
            throw new UTFDataFormatException("bad UCS-4 character");
        }
    }
}
