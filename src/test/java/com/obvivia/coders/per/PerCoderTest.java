/*
 * Round-trips values through PerCoder in both PER variants and checks the exact octets, then
 * checks that a short input, a generated type and an out-of-range character are each refused with
 * the expected exception. Both helpers build a fresh coder for every call, so nothing carries over
 * between encodings, and decoding takes its type from the prototype it is given. A refusal is
 * recognised by the exception class and, where asserted, by the identity of its descriptor.
 */
package com.obvivia.coders.per;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.EmbeddedPDV;
import com.obvivia.asn1.IA5String;
import com.obvivia.asn1.INTEGER;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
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
 * PER, aligned and unaligned, through the coder's public encode / decode: a SEQUENCE of built-in
 * types with a constrained INTEGER; a truncated input, and a generated type refused by the licence
 * gate.
 */
public class PerCoderTest {

    /**
     * Writes the whole encoding into memory and hands back its octets; any EncoderException
     * reaches the caller, which the refusal tests rely on.
     */
    static byte[] encode(int variant, AbstractData value) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        new PerCoder(new Asn1comp(), variant, 0, 0).encode(value, bos);
        return bos.toByteArray();
    }

    /**
     * Reads the octets back against a prototype that supplies the type to decode; a
     * DecoderException passes through to the caller.
     */
    static AbstractData decode(int variant, byte[] encoding, AbstractData prototype) throws Exception {
        return new PerCoder(new Asn1comp(), variant, 0, 0).decode(new ByteArrayInputStream(encoding), prototype);
    }

    @Test
    public void constrainedIntegerInAlignedAndUnalignedPer() throws Exception {
        // Pair ::= SEQUENCE { flag BOOLEAN, n INTEGER (0..255) }: the BOOLEAN bit, then n in the
        // 8 bits of its range, aligned on an octet boundary in the aligned variant.
        Pair value = new Pair(true, 5);
        byte[] a = encode(PerCoder.PER_ALIGNED, value);
        // Aligned: the flag bit 1 followed by seven pad bits gives 0x80, and n starts on the next
        // octet as 0x05.
        assertArrayEquals(new byte[] {(byte) 0x80, 0x05}, a);
        byte[] u = encode(PerCoder.PER_UNALIGNED, value);
        // Unaligned has no padding: bits 1 then 00000101 pack as 10000010 and 1, which fills 0x82
        // and leaves 0x80 once the last octet is padded with zeros.
        assertArrayEquals(new byte[] {(byte) 0x82, (byte) 0x80}, u);

        // Each variant must read back its own encoding as an equal value.
        assertEquals(value, decode(PerCoder.PER_ALIGNED, a, new Pair()));
        assertEquals(value, decode(PerCoder.PER_UNALIGNED, u, new Pair()));
    }

    @Test
    public void truncatedInputAndUnlicensedTypeRefused() throws Exception {
        try {
            // The single octet carries the flag but ends before the eight bits of n, so decoding
            // must fail.
            decode(PerCoder.PER_ALIGNED, new byte[] {(byte) 0x80}, new Pair());
            fail("decoded without n");
        } catch (DecoderException expected) {
        }
        try {
            // A generated type is refused at encode time; the descriptor is compared by identity,
            // so the same shared constant must be the one thrown.
            encode(PerCoder.PER_ALIGNED, new BasicConstraints(true, 3));
            fail("rigorous type encoded without a licence");
        } catch (EncoderException e) {
            assertSame(ExceptionDescriptor._uae, e.getExceptionDescriptor());
        }
        try {
            // The last character, U+00E9, lies outside the 0..127 range of IA5String, so the
            // permitted-alphabet constraint refuses the value.
            encode(PerCoder.PER_UNALIGNED, new IA5String("caf\u00e9"));
            fail("encoded a character outside IA5String");
        } catch (EncoderException e) {
            assertSame(ExceptionDescriptor._oPA_constraint, e.getExceptionDescriptor());
        }
    }

    @Test
    public void embeddedPdvWithContextNegotiation() throws Exception {
        // context-negotiation is SEQUENCE { presentation-context-id INTEGER, transfer-syntax OBJECT IDENTIFIER }
        EmbeddedPDV.Identification id = new EmbeddedPDV.Identification();
        // The alternative's empty SEQUENCE comes from the choice itself, and its two components
        // are filled by position.
        AbstractCollection cn = (AbstractCollection) id.createInstance(EmbeddedPDV.Identification.context_negotiation_chosen);
        cn.setComponent(new INTEGER(1), 0);
        cn.setComponent(new ObjectIdentifier(new byte[] {0x51, 0x01}), 1);
        // The choice holds its index and its value separately, so both are set to the same
        // alternative.
        id.setChosenFlag(EmbeddedPDV.Identification.context_negotiation_chosen);
        id.setChosenValue(cn);
        EmbeddedPDV value = new EmbeddedPDV(id, new OctetString(new byte[] {0x0A}));

        byte[] a = encode(PerCoder.PER_ALIGNED, value);
        // After the leading octet, each component follows as a length octet and then its contents:
        // 01 01 for INTEGER 1, 02 51 01 for the identifier's two octets, and 01 0A for the
        // one-octet data value.
        assertArrayEquals(new byte[] {0x60, 0x01, 0x01, 0x02, 0x51, 0x01, 0x01, 0x0A}, a);
        assertEquals(value, decode(PerCoder.PER_ALIGNED, a, new EmbeddedPDV()));
    }
}
