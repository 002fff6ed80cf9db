/*
 * Collects a UniversalString's contents octets into a fixed-size int array, shifting each octet
 * into mNextChar and storing it after every fourth octet, so 0x00 0x01 0xF6 0x00 becomes 0x1F600.
 */
package com.obvivia.coders.ber;

import java.io.IOException;
import java.io.OutputStream;

public class String32Converter extends OutputStream
{
    public int[] mChars;
    public int mBytes = 0;
    public int mCount = 0;
    public int mNextChar = 0;

    public String32Converter(int len)
    {
        mChars = new int[len];
        mBytes = mCount = mNextChar = 0;
    }
    
    public int[] toIntArray()
    {
        return mChars;
    }

    public void write(int value) throws IOException
    {
        if (mCount == mChars.length)
            throw new IOException("Invalid encoding of the UniversalString: " +
                                  "number of contents octets is not multiple of 4");
        mNextChar = mNextChar << 8;
        mNextChar = mNextChar | (value & 0xFF);
        // mBytes & 3 equals 3 on the fourth octet of each group, and mNextChar is then cleared for
        // the next group.
        if ((mBytes & 3) == 3) {
            mChars[mCount++] = mNextChar;
            mNextChar = 0;
        }
        mBytes++;
    }
}
