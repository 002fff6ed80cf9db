package com.obvivia.coders.ber;

import java.io.ByteArrayOutputStream;

/**
 * Collects the segments of a constructed character string; each octet is one character.
 */
public class CharAccumulatorStream extends ByteArrayOutputStream
{
    public CharAccumulatorStream()
    {
        super();
    }

    public synchronized String toString()
    {
        StringBuffer sb = new StringBuffer(count);

        for (int i = 0; i < count; i++)
            sb.append((char)(buf[i] & 0xff));
        return sb.toString();
    }
}
