package com.telrenex.asn1comp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import belnenia.pki.oss.pkix.Attribute;
import belnenia.pkix.util.ASN1Util;
import com.obvivia.asn1.DecodeFailedException;
import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.telrenex.asn1comp.pkix1explicit88.PKIX1Explicit88;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.Arrays;
import org.junit.Test;

/**
 * The generated types with the DER coder through ASN1Util, where the licence gate of the coders
 * refuses the generated types (all rigorous) and lets the built-in ones through.
 */
public class Asn1compDerTest {

    static byte[] resource(String name) throws Exception {
        try (InputStream in = Asn1compDerTest.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        }
    }

    static byte[] hex(String s) {
        byte[] b = new BigInteger("01" + s, 16).toByteArray();
        return java.util.Arrays.copyOfRange(b, 1, b.length);
    }

    @Test
    public void asn1UtilRunsTheDerCoderAndItsLicenceGate() throws Exception {
        // A built-in type passes the gate: the OCTET STRING inside comes back.
        assertArrayEquals(hex("CAFE"), ASN1Util.getOctetStringValue(hex("0402CAFE")));
        assertArrayEquals(hex("0603550403"), ASN1Util.encode(PKIX1Explicit88.id_at_commonName));
        assertEquals(PKIX1Explicit88.id_at_commonName, ASN1Util.toOssObjectIdentifier("2.5.4.3", true));
        // The generated types are rigorous: without a licence the coder refuses them.
        try {
            ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Certificate", resource("cert.der"));
            fail("decoded without a licence");
        } catch (DecodeFailedException expected) {
        }
    }

    @Test
    public void attributeMadeFromTypeAndValuesReadsBack() throws Exception {
        // No coder is involved, so the licence gate is not reached.
        Attribute a = new Attribute(PKIX1Explicit88.id_at_commonName, Arrays.asList(hex("0C0141")));
        assertEquals(PKIX1Explicit88.id_at_commonName, a.getType());
        assertArrayEquals(hex("0C0141"), (byte[]) a.getValues().get(0));
    }

    @Test
    public void certificateFieldsAreNamedAsInTheStandardModule() {
        // The value notation printer names the fields from the metadata, without a coder.
        Certificate c = new Certificate(null, new AlgorithmIdentifier(PKIX1Explicit88.id_at_commonName), null);
        assertTrue(c.toString(), c.toString().contains("signatureAlgorithm {"));
    }
}
