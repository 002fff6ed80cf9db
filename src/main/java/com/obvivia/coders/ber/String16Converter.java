/*
 * Collects a BMPString's contents octets, written one at a time, into a fixed-size char array,
 * joining each pair of octets big-endian into one char; for example 0x00 then 0x41 yields 'A'.
 */
package com.obvivia.coders.ber;

import java.io.IOException;
import java.io.OutputStream;

public class String16Converter extends OutputStream
{
    public char[] mChars;
    public int mBytes = 0;
    public int mCount = 0;
    public int mNextChar = 0;

    public String16Converter(int len)
    {
        mChars = new char[len];
        mBytes = mCount = 0;
    }

    public String toString()
    {
        return new String(mChars);
    }

    public void write(int value) throws IOException
    {
        // An octet arriving after all len chars are filled raises IOException.
        if (mCount == mChars.length)
            throw new IOException("Invalid encoding of the BMPString: " +
                                  "number of contents octets is not multiple of 2");
        if ((mBytes & 1) == 0) {
            mNextChar = value;
        }
        else {
            mNextChar = mNextChar << 8;
            mNextChar = mNextChar | (value & 0xFF);
            mChars[mCount++] = (char)mNextChar;
        }
        mBytes++;
    }
}
