/*
 * Round-trip tests for E-XER on built-in values, and refusal of bad times and of a generated type.
 * Each encode or decode builds a new coder over a project with the cASN1 namespace and no others.
 * Encoded output has its line breaks normalized before it is compared with literal XML.
 */
package com.obvivia.coders.exer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.BitString;
import com.obvivia.asn1.HugeInteger;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.ISO8601Date;
import com.obvivia.asn1.UTCTime;
import com.obvivia.asn1.XASN1Project;
import com.obvivia.coders.BuiltinTypes.Pair;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ProjectInfo;
import com.obvivia.metadata.XERInfo;
import com.obvivia.metadata.XNamespace;
import com.telrenex.asn1comp.pkix1implicit88.BasicConstraints;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import org.junit.Test;

/**
 * E-XER through the coder's public encode/decode: built-in (non-rigorous) values and a SEQUENCE of
 * them pass the licence gate, a generated (rigorous) type is refused by it.
 */
public class EXerCoderTest {

    /**
     * Each call returns a separate coder, so no state carries over from encoding to decoding.
     */
    static EXerCoder coder() {
        return new EXerCoder(new XASN1Project(new ProjectInfo(null),
            new XERInfo(XNamespace.cASN1, new XNamespace[0], null, null)));
    }

    static String encode(AbstractData value) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        coder().encode(value, bos);
        // CRLF is turned into LF so the expected strings hold on any platform.
        return bos.toString("UTF-8").replace("\r\n", "\n");
    }

    static AbstractData decode(String xml, AbstractData prototype) throws Exception {
        return coder().decode(new ByteArrayInputStream(xml.getBytes("UTF-8")), prototype);
    }

    @Test
    public void stringAndTimeRoundTrip() throws Exception {
        // The < and & characters must come out as &lt; and &amp; and decode back to the same text.
        IA5String s = new IA5String("a<b & c");
        String xml = encode(s);
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<IA5String>a&lt;b &amp; c</IA5String>", xml);
        // The original value serves as the prototype, and the decoded result has to equal it.
        assertEquals(s, decode(xml, s));

        UTCTime t = new UTCTime("491231235959Z");
        xml = encode(t);
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<UTCTime>491231235959Z</UTCTime>", xml);
        assertEquals(t, decode(xml, t));
    }

    @Test
    public void sequenceAndHugeIntegerRoundTrip() throws Exception {
        // Components are elements named by the field, not by their type.
        Pair p = new Pair(true, 5);
        String xml = encode(p);
        // Output is indented by two spaces, and a BOOLEAN is written as an empty element named
        // after its value.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Pair>\n  <flag><true/></flag>\n  <n>5</n>\n</Pair>", xml);
        assertEquals(p, decode(xml, new Pair()));

        // 2^70 + 1, past the long range.
        HugeInteger huge = new HugeInteger(BigInteger.ONE.shiftLeft(70).add(BigInteger.ONE));
        xml = encode(huge);
        // 2^70 is 1180591620717411303424, and adding one gives the digits shown.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<INTEGER>1180591620717411303425</INTEGER>", xml);
        assertEquals(huge, decode(xml, new HugeInteger()));

        // A whole octet of bits decodes to that one octet, with no padding octet after it.
        xml = encode(new BitString(new byte[] {(byte) 0xA5}));
        // Bits are written high bit first: 0xA5 is 10100101.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<BIT_STRING>10100101</BIT_STRING>", xml);
        assertArrayEquals(new byte[] {(byte) 0xA5}, ((BitString) decode(xml, new BitString())).byteArrayValue());
    }

    @Test
    public void badTimeAndUnlicensedTypeRefused() throws Exception {
        try {
            // Month 13 makes the decode fail with DecoderException.
            decode("<UTCTime>491331235959Z</UTCTime>", new UTCTime());
            fail("month 13 decoded");
        } catch (DecoderException expected) {
        }
        try {
            // The expectation here is simply that a DATE with year 1000 is refused on decode.
            decode("<DATE>1000-01-01</DATE>", new ISO8601Date());
            fail("year 1000 decoded");
        } catch (DecoderException expected) {
        }
        try {
            // EXerCoder throws EncoderException directly, unwrapped.
            encode(new BasicConstraints(true, 3));
            fail("rigorous type encoded without a licence");
        } catch (EncoderException expected) {
        }
        try {
            // The generated type is refused on decode as well as on encode.
            decode("<BasicConstraints><cA><true/></cA></BasicConstraints>", new BasicConstraints());
            fail("rigorous type decoded without a licence");
        } catch (DecoderException expected) {
        }
    }
}
