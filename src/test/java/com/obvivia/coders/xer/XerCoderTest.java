/*
 * Encodes values with XerCoder in basic and canonical form, compares the text exactly and decodes
 * it back, and checks that an unknown BOOLEAN element and a generated type are refused with the
 * expected descriptors. Text crosses the coder as UTF-8 octets in both directions, and each call
 * builds its own coder.
 */
package com.obvivia.coders.xer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Real;
import com.obvivia.coders.BuiltinTypes.Pair;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.util.ExceptionDescriptor;
import com.telrenex.asn1comp.Asn1comp;
import com.telrenex.asn1comp.pkix1implicit88.BasicConstraints;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

/**
 * XER, basic and canonical, through the coder's public encode / decode: a SEQUENCE of built-in
 * types and REAL's special values; a refused input, and a generated type refused by the licence
 * gate.
 */
public class XerCoderTest {

    /**
     * Decodes the octets as UTF-8 and turns CRLF into LF, so the expected strings can use \n
     * whatever line ends the coder writes.
     */
    static String encode(int variant, AbstractData value) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        new XerCoder(new Asn1comp(), variant, 0, 0).encode(value, bos);
        return bos.toString("UTF-8").replace("\r\n", "\n");
    }

    static AbstractData decode(int variant, String xml, AbstractData prototype) throws Exception {
        // The text is turned into UTF-8 octets before it reaches the coder, matching the encoding
        // named in the basic output's declaration.
        return new XerCoder(new Asn1comp(), variant, 0, 0).decode(new ByteArrayInputStream(xml.getBytes("UTF-8")), prototype);
    }

    @Test
    public void sequenceInBasicAndCanonicalXer() throws Exception {
        Pair value = new Pair(true, 5);
        String basic = encode(XerCoder.cBASIC_XER, value);
        String canonical = encode(XerCoder.cCANONICAL_XER, value);

        // Basic output carries the XML declaration and two-space indentation, while canonical
        // output has neither; both must still decode to the same value.
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Pair>\n  <flag><true/></flag>\n  <n>5</n>\n</Pair>", basic);
        assertEquals("<Pair><flag><true/></flag><n>5</n></Pair>", canonical);
        assertEquals(value, decode(XerCoder.cBASIC_XER, basic, new Pair()));
        assertEquals(value, decode(XerCoder.cCANONICAL_XER, canonical, new Pair()));
    }

    @Test
    public void realSpecialValueReadsBack() throws Exception {
        // X.693 11.3.2.4: a special value is an empty element inside the REAL element.
        String xml = encode(XerCoder.cCANONICAL_XER, new Real(Double.POSITIVE_INFINITY));
        // Positive infinity has no digits, so it is written as the PLUS-INFINITY empty element.
        assertEquals("<REAL><PLUS-INFINITY/></REAL>", xml);
        // Comparison is by value, so a freshly built Real for infinity must equal the decoded one.
        assertEquals(new Real(Double.POSITIVE_INFINITY), decode(XerCoder.cCANONICAL_XER, xml, new Real()));
    }

    @Test
    public void badBooleanAndUnlicensedTypeRefused() throws Exception {
        try {
            // XER names a BOOLEAN with a true or false element, so <maybe/> must be refused with
            // the invalid-boolean descriptor instead of being read as either.
            decode(XerCoder.cBASIC_XER, "<Pair><flag><maybe/></flag><n>5</n></Pair>", new Pair());
            fail("<maybe/> decoded as a BOOLEAN");
        } catch (DecoderException e) {
            assertSame(ExceptionDescriptor._xml_invalid_bool, e.getExceptionDescriptor());
        }
        try {
            // The generated type that PER refuses is refused here as well, with the same
            // descriptor.
            encode(XerCoder.cBASIC_XER, new BasicConstraints(true, 3));
            fail("rigorous type encoded without a licence");
        } catch (EncoderException e) {
            assertSame(ExceptionDescriptor._uae, e.getExceptionDescriptor());
        }
    }
}
