/*
 * Tests that object identifiers parse from dotted and braced text, encode to base-128 contents
 * octets, compare by value, and refuse malformed input.
 */
package com.obvivia.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidFormatException;

import org.junit.Test;

public class ObjectIdentifierTest {

    // contents octets of 1.2.840.113549.1.1.11 (sha256WithRSAEncryption)
    private static final byte[] SHA256_RSA = {0x2A, (byte)0x86, 0x48, (byte)0x86, (byte)0xF7, 0x0D, 0x01, 0x01, 0x0B};

    @Test
    public void parsesAndFormatsDottedAndBracedForms() throws Exception {
        ObjectIdentifier dotted = new ObjectIdentifier("1.2.840.113549.1.1.11");
        // The first two arcs share one octet as 40*1+2 = 42 = 0x2A, and 840 = 6*128+72 is written
        // as 0x86 0x48.
        assertArrayEquals(SHA256_RSA, dotted.byteArrayValue());
        assertEquals("1.2.840.113549.1.1.11", dotted.toString());

        ObjectIdentifier braced = new ObjectIdentifier("{ 1 2 840 113549 1 1 11 }");
        // The braced, space-separated form gives the same value as the dotted one.
        assertTrue(dotted.equalTo(braced));
        // An identifier built from raw contents octets equals one parsed from text.
        assertEquals(dotted, new ObjectIdentifier(SHA256_RSA));
        assertFalse(dotted.equalTo(new ObjectIdentifier("1.2.840.113549.1.1.5")));
        // the second arc goes into the first octet with the first: 2.999 is 80*... past 127
        assertArrayEquals(new byte[] {(byte)0x88, 0x37}, new ObjectIdentifier("2.999").byteArrayValue());
    }

    @Test
    public void refusesBadIdentifiers() throws Exception {
        // Cases include a non-numeric arc, a first arc above 2, and an empty arc between dots.
        String[] bad = {"1.x.3", "3.1.2", "1..2", ""};
        for (int i = 0; i < bad.length; i++) {
            try {
                new ObjectIdentifier(bad[i]);
                fail("accepted \"" + bad[i] + "\"");
            } catch (BadObjectIdentifierException expected) {
            }
        }
        // the named arcs of the XER form: a name matches whole, and an unknown one is no arc 0
        String[] badNames = {"isox.3", "iso.standards.8571", "joint-iso-itu-t.ds.5"};
        for (int i = 0; i < badNames.length; i++) {
            try {
                // Named arcs go through the format utility, which fails with BadOidFormatException
                // rather than the constructor's BadObjectIdentifierException.
                ASN1ObjidFormat.toByteArray(badNames[i], false, false);
                fail("accepted \"" + badNames[i] + "\"");
            } catch (BadOidFormatException expected) {
            }
        }
    }
}
