package com.obvivia.coders.per;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obvivia.asn1.AbstractData;
import com.telrenex.asn1comp.Asn1comp;
import com.telrenex.asn1comp.pkix1implicit88.BasicConstraints;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

/**
 * PER, aligned and unaligned, on a generated SEQUENCE, behind the licence gate of doEncode /
 * doDecode.
 */
public class PerCoderTest {

    static byte[] encode(PerCoder coder, AbstractData value) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        OutputBitStream out = coder.makeOutput(bos);
        coder.encodeType(value, value.getTypeInfo(), null, -1, out);
        coder.completeOuterLevelEncoding(out);
        out.flush();
        return bos.toByteArray();
    }

    static AbstractData decode(PerCoder coder, byte[] encoding, AbstractData prototype) throws Exception {
        InputBitStream in = coder.makeInput(new ByteArrayInputStream(encoding));
        return coder.decodeType(in, prototype, prototype.getTypeInfo(), null, -1);
    }

    @Test
    public void basicConstraintsInAlignedAndUnalignedPer() throws Exception {
        // BasicConstraints ::= SEQUENCE { cA BOOLEAN DEFAULT FALSE, pathLenConstraint INTEGER (0..MAX)
        // OPTIONAL }: two presence bits, the BOOLEAN bit, then a semi-constrained whole number (a
        // length octet and one value octet), aligned on an octet boundary in the aligned variant.
        BasicConstraints value = new BasicConstraints(true, 3);
        PerCoder aligned = new PerCoder(new Asn1comp(), PerCoder.PER_ALIGNED, 0, 0);
        PerCoder unaligned = new PerCoder(new Asn1comp(), PerCoder.PER_UNALIGNED, 0, 0);

        byte[] a = encode(aligned, value);
        assertArrayEquals(new byte[] {(byte) 0xE0, 0x01, 0x03}, a);
        byte[] u = encode(unaligned, value);
        assertArrayEquals(new byte[] {(byte) 0xE0, 0x20, 0x60}, u);

        assertEquals(value, decode(new PerCoder(new Asn1comp(), PerCoder.PER_ALIGNED, 0, 0), a, new BasicConstraints()));
        assertEquals(value, decode(new PerCoder(new Asn1comp(), PerCoder.PER_UNALIGNED, 0, 0), u, new BasicConstraints()));
    }
}
