package com.obvivia.coders.xer;

import static org.junit.Assert.assertEquals;

import com.obvivia.asn1.AbstractData;
import com.telrenex.asn1comp.Asn1comp;
import com.telrenex.asn1comp.pkix1implicit88.BasicConstraints;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

/**
 * XER, basic and canonical, on a generated SEQUENCE, behind the licence gate of doEncode /
 * doDecode.
 */
public class XerCoderTest {

    static String encode(int variant, AbstractData value) throws Exception {
        XerCoder coder = new XerCoder(new Asn1comp(), variant, 0, 0);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        XerWriter out = new XerWriter(bos);
        coder.encodeValue(value, value.getTypeInfo(), out, null, -1, "BasicConstraints");
        out.flush();
        return bos.toString("UTF-8");
    }

    static AbstractData decode(int variant, String xml) throws Exception {
        XerCoder coder = new XerCoder(new Asn1comp(), variant, 0, 0);
        coder.mTokenizer = new Tokenizer();
        return coder.decodeValue(new BasicConstraints(), BasicConstraints.c_typeinfo,
            new XerReader(new ByteArrayInputStream(xml.getBytes("UTF-8"))), null, -1, "BasicConstraints", false);
    }

    @Test
    public void basicConstraintsInBasicAndCanonicalXer() throws Exception {
        BasicConstraints value = new BasicConstraints(true, 3);
        String basic = encode(XerCoder.cBASIC_XER, value);
        String canonical = encode(XerCoder.cCANONICAL_XER, value);

        assertEquals("<BasicConstraints>\n  <cA><true/></cA>\n  <pathLenConstraint>3</pathLenConstraint>\n"
            + "</BasicConstraints>", basic.replace("\r\n", "\n"));
        assertEquals("<BasicConstraints><cA><true/></cA><pathLenConstraint>3</pathLenConstraint></BasicConstraints>",
            canonical);
        assertEquals(value, decode(XerCoder.cBASIC_XER, basic));
        assertEquals(value, decode(XerCoder.cCANONICAL_XER, canonical));
        // cA is absent: it takes its DEFAULT (FALSE).
        assertEquals(new BasicConstraints(false, 0),
            decode(XerCoder.cBASIC_XER, "<BasicConstraints><pathLenConstraint>0</pathLenConstraint></BasicConstraints>"));
    }
}
