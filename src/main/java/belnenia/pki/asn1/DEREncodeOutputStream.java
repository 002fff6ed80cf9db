/*
 * Collects encoder output backwards, so a header can be written after the content it describes.
 * Each array write is reversed before it is appended, and toByteArray reverses the whole buffer,
 * so the last chunk written comes out first. For example, writing value bytes 01 02, then length
 * 02, then tag 04 yields 04 02 01 02.
 */
package belnenia.pki.asn1;

import java.io.ByteArrayOutputStream;

public class DEREncodeOutputStream extends ByteArrayOutputStream
{
    public DEREncodeOutputStream(int size)
    { super(size); }

    private void copyRange (byte[] src, int off, byte[] dest, int d_off,
            int len)
    {
        for (int i = 0; i < len; i++)
            dest[d_off + i] = src[off + i];
    }

    private byte[] reverseBytes(byte[] src)
    {
        for (int i = 0, j = src.length - 1, tmp; i < j; i++, j--)
        {
            tmp = src[i];
            src[i] = src[j];
            src[j] = (byte)tmp;
        }
        return src;
    }

    @Override
    public synchronized byte[] toByteArray()
    {
        // The superclass returns a fresh copy, so reversing it leaves the buffered order intact
        // for later writes.
        byte[] ret = super.toByteArray();
        reverseBytes(ret);
        return ret;
    }

    @Override
    public void write(int b)
    { super.write(b); }

    @Override
    public void write(byte[] b)
    {
        // Reversing a clone keeps the caller's array unchanged.
        byte[] cloned = b.clone();
        reverseBytes(cloned);
        super.write(cloned, 0, cloned.length);
    }

    @Override
    public void write(byte[] b, int off, int l)
    {
        byte[] cloned = new byte[l];
        copyRange(b, off, cloned, 0, l);
        reverseBytes(cloned);
        super.write(cloned, 0, cloned.length);
    }
}
