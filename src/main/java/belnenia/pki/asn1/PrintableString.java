/*
 * Holds an ASN.1 PrintableString either as a String (ps) or as raw bytes (psB). decode and
 * setValue fill only ps, and encode prefers ps over psB. A content of a single 0x00 byte stands
 * for no value in both directions.
 */
package belnenia.pki.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import belnenia.pki.util.JetsUtil;

/**
 * ASN.1 PrintableString (Tag Number: 19, 0x13)
 */
public class PrintableString extends ASN1 {
    public String ps;
    public byte[] psB;

    public PrintableString() {
        TYPE = ASN1Type.PrintableString;
    }

    public PrintableString(String value) {
        this();
        this.ps = value;
    }

    public PrintableString(byte[] printableBytes) {
        this();
        this.psB = printableBytes;
    }

    @Override
    public void decode(InputStream ips, int length) throws IOException {
        byte[] bytes = readOctets(ips, length);

        // 0x00 한 바이트만 있으면 값이 없는 것으로 처리
        ps = (length == 1 && bytes[0] == 0x0) ? null : new String(bytes);
    }

    /**
     * Reads exactly l bytes, allocating at most 8192 per piece, and resizes the last piece to the
     * bytes that remain.
     */
    private static byte[] readOctets(InputStream is, int l) throws IOException {
        int chunkSize = Math.min(l, 8192);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = l;
        while (remaining > 0) {
            int n = Math.min(remaining, chunk.length);
            if (n != chunk.length)
                chunk = new byte[n];
            JetsUtil.fillArray(chunk, is);
            bos.write(chunk, 0, n);
            remaining -= n;
        }
        return bos.toByteArray();
    }

    @Override
    public void encode(OutputStream ops) throws IOException {
        if ((ps == null) && (psB == null)) {
            // With no value, a single 0x00 octet is written, which decode reads back as null.
            ops.write(0);
        } else {
            if (ps != null)
                ops.write(ps.getBytes());
            else if (psB != null)
                ops.write(psB);
        }
    }

    @Override
    public Object getValue() {
        // Only the String form is returned; a byte-only value throws instead of being converted.
        if (ps != null)
            return ps;
        else if (psB != null) {
            throw new RuntimeException("psB not supported");
        }
        else
            throw new RuntimeException("ps not set");
    }

    @Override
    public void setValue(Object value) {
        ps = (String) value;
    }

    /**
     * 문자열 값을 지우고 바이트열을 0으로 채운다.
     */
    public void setValueNull() {
        // The array is zeroed in place, and because the byte constructor stores the caller's array
        // itself, the caller's array is cleared too.
        ps = null;
        if (psB != null)
            Arrays.fill(psB, (byte) 0);
    }

    @Override
    public String toString() {
        if (ps != null) {
            return super.toString() + "\"" + ps + "\"";
        }
        else if (psB != null) {
            return super.toString() + "\"" + new String(psB) + "\"";
        }
        else
            return super.toString() + "null";
    }
}
