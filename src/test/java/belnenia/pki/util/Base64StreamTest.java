/*
 * Round-trips bytes through Base64OutputStream and Base64InputStream, then checks two edge cases:
 * a zero-length read, and a flush that must push a final padded group through a buffered sink.
 */
package belnenia.pki.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class Base64StreamTest {

    @Test
    public void bytesGoThroughBase64AndBack() throws Exception {
        byte[] data = new byte[300];
        // i*7 wraps in the byte cast, and 7 is odd, so the first 256 bytes take every value; 300
        // bytes make 100 full groups, which is 400 characters with no padding.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);

        ByteArrayOutputStream encoded = new ByteArrayOutputStream();
        try (Base64OutputStream out = new Base64OutputStream(encoded)) {
            out.write(data);
        }
        // Line breaks in the encoder's output are removed before comparing with the JDK encoder.
        assertEquals(java.util.Base64.getEncoder().encodeToString(data),
                new String(encoded.toByteArray(), StandardCharsets.US_ASCII).replaceAll("\\s", ""));

        ByteArrayOutputStream decoded = new ByteArrayOutputStream();
        try (InputStream in = new Base64InputStream(new ByteArrayInputStream(encoded.toByteArray()))) {
            byte[] buf = new byte[64];
            // Reads in 64-byte chunks until read returns 0 or -1.
            for (int n; (n = in.read(buf)) > 0; ) decoded.write(buf, 0, n);
        }
        assertArrayEquals(data, decoded.toByteArray());
    }

    @Test
    public void zeroLengthReadReturnsZero() throws Exception {
        InputStream in = new Base64InputStream(new ByteArrayInputStream("TWFu".getBytes(StandardCharsets.US_ASCII)));
        // A zero-length read returns 0 without consuming input, so the first decoded byte is still
        // there for the next read.
        assertEquals(0, in.read(new byte[1], 1, 0));
        assertEquals('M', in.read());
    }

    @Test
    public void flushWritesThePaddedGroupOnANewLineThroughToTheSink() throws Exception {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        Base64OutputStream out = new Base64OutputStream(new BufferedOutputStream(sink), true);
        // Of the 49 bytes, 48 fill one 64-character line, and the one left over becomes a padded
        // group that only flush writes out.
        out.write(new byte[49]);
        out.flush();
        assertEquals("A".repeat(64) + "\r\nAA==", new String(sink.toByteArray(), StandardCharsets.US_ASCII));
    }
}
