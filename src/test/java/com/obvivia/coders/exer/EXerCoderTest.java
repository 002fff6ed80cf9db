package com.obvivia.coders.exer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1.UTCTime;
import com.obvivia.asn1.XASN1Project;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ProjectInfo;
import com.obvivia.metadata.XERInfo;
import com.obvivia.metadata.XNamespace;
import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1implicit88.BasicConstraints;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

/**
 * E-XER through the coder's public encode/decode: builtin (non-rigorous) values pass the licence
 * gate, a generated (rigorous) type is refused by it.
 */
public class EXerCoderTest {

    static EXerCoder coder() {
        return new EXerCoder(new XASN1Project(new ProjectInfo(null),
            new XERInfo(XNamespace.cASN1, new XNamespace[0], null, null)));
    }

    static String encode(AbstractData value) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        coder().encode(value, bos);
        return bos.toString("UTF-8").replace("\r\n", "\n");
    }

    static AbstractData decode(String xml, AbstractData prototype) throws Exception {
        return coder().decode(new ByteArrayInputStream(xml.getBytes("UTF-8")), prototype.getTypeInfo());
    }

    @Test
    public void stringAndTimeRoundTrip() throws Exception {
        IA5String s = new IA5String("a<b & c");
        String xml = encode(s);
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<IA5String>a&lt;b &amp; c</IA5String>", xml);
        assertEquals(s, decode(xml, s));

        UTCTime t = new UTCTime("491231235959Z");
        xml = encode(t);
        assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<UTCTime>491231235959Z</UTCTime>", xml);
        assertEquals(t, decode(xml, t));
    }

    /** Encodes below the licence gate of doEncode, as doEncode does after it. */
    static String encodeBehindGate(AbstractData value) throws Exception {
        EXerCoder c = coder();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        EXerWriter w = new EXerWriter(bos, c);
        c.mWriter = w;
        w.open(bos);
        w.initNamespaceTable(new XNamespace[0]);
        w.startDocument();
        c.encodeValue(value, value.getTypeInfo(), w, null, -1, c.getElementName(value.getTypeInfo(), true, null), null);
        w.endDocument();
        return bos.toString("UTF-8").replace("\r\n", "\n");
    }

    static AbstractData decodeBehindGate(String xml, AbstractData prototype) throws Exception {
        EXerCoder c = coder();
        c.mTokenizer = new ETokenizer();
        c.mTokenizer.resetState();
        c.mTokenizer.setKnownNamespaces(new XNamespace[0]);
        return c.decodeValue(prototype, prototype.getTypeInfo(),
            new EXerReader(new ByteArrayInputStream(xml.getBytes("UTF-8"))), null, -1, null, false);
    }

    @Test
    public void generatedSequencesWithFieldsAndOpenType() throws Exception {
        // Components are elements named by the field, not by their type; an open type carries its
        // value's own XML.
        BasicConstraints bc = new BasicConstraints(true, 3);
        String xml = encodeBehindGate(bc);
        assertEquals("<BasicConstraints>\n  <cA><true/></cA>\n  <pathLenConstraint>3</pathLenConstraint>\n"
            + "</BasicConstraints>", xml.trim());
        assertEquals(bc, decodeBehindGate(xml, new BasicConstraints()));

        AlgorithmIdentifier ai = new AlgorithmIdentifier(new ObjectIdentifier("1.2.840.113549.1.1.11"),
            new OpenType("<NULL/>".getBytes("UTF-8")));
        xml = encodeBehindGate(ai);
        assertEquals("<AlgorithmIdentifier>\n  <algorithm>1.2.840.113549.1.1.11</algorithm>\n"
            + "  <parameters><NULL/></parameters>\n</AlgorithmIdentifier>", xml.trim());
        assertEquals(ai, decodeBehindGate(xml, new AlgorithmIdentifier()));
    }

    @Test
    public void badTimeAndUnlicensedTypeRefused() throws Exception {
        try {
            decode("<UTCTime>491331235959Z</UTCTime>", new UTCTime());
            fail("month 13 decoded");
        } catch (DecoderException expected) {
        }
        try {
            encode(new BasicConstraints(true, 3));
            fail("rigorous type encoded without a licence");
        } catch (EncoderException expected) {
        }
        try {
            decode("<BasicConstraints><cA><true/></cA></BasicConstraints>", new BasicConstraints());
            fail("rigorous type decoded without a licence");
        } catch (DecoderException expected) {
        }
    }
}
