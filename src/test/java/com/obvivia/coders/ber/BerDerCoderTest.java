package com.obvivia.coders.ber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Coder;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodingRuleConvertor;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1printer.DataPrinter;
import com.obvivia.coders.BuiltinTypes.Names;
import com.obvivia.coders.BuiltinTypes.Pair;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.der.DerCoder;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.validator.ConstraintCheckerException;
import com.telrenex.asn1comp.Asn1comp;
import com.telrenex.asn1comp.pkix1implicit88.CertPolicyId;
import com.telrenex.asn1comp.pkix1implicit88.PolicyInformation;
import com.telrenex.asn1comp.pkix1implicit88.PolicyQualifierInfos;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import org.junit.Test;

/**
 * The BER and DER coders through their public encode / decode, on types built of built-in types
 * (which the licence gate lets through): definite and indefinite lengths, refused inputs, DER's
 * SET OF order; a generated type up to the licence gate, after the constraint check.
 */
public class BerDerCoderTest {

    static byte[] hex(String s) {
        byte[] b = new BigInteger("01" + s, 16).toByteArray();
        return Arrays.copyOfRange(b, 1, b.length);
    }

    static byte[] encode(BerCoder coder, AbstractData value) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        coder.encode(value, bos);
        return bos.toByteArray();
    }

    static <T extends AbstractData> T decode(BerCoder coder, byte[] encoding, T prototype) throws Exception {
        @SuppressWarnings("unchecked")
        T result = (T) coder.decode(new ByteArrayInputStream(encoding), prototype);
        return result;
    }

    @Test
    public void definiteAndIndefiniteLengthsEncodeAndDecodeTheSameValue() throws Exception {
        BerCoder indefinite = new BerCoder(new Asn1comp(), BerCoder.cINDEFINITE, 0, 0);
        byte[] ber = encode(indefinite, new Pair(true, 5));
        // X.690 8.1.3.6: 0x80 opens the constructed SEQUENCE, two zero octets close it.
        assertArrayEquals(hex("30800101FF0201050000"), ber);
        byte[] definite = encode(new BerCoder(new Asn1comp()), new Pair(true, 5));
        assertArrayEquals(hex("30060101FF020105"), definite);

        assertEquals(new Pair(true, 5), decode(new BerCoder(new Asn1comp()), ber, new Pair()));
        assertEquals(new Pair(true, 5), decode(new DerCoder(new Asn1comp()), definite, new Pair()));
    }

    @Test
    public void decodedValuePrintsInValueNotation() throws Exception {
        Pair value = decode(new DerCoder(new Asn1comp()), hex("30060101FF020105"), new Pair());
        assertEquals("value Pair ::= {\n  flag TRUE,\n  n 5\n}\n", new DataPrinter().print(value).replace("\r\n", "\n"));
    }

    @Test
    public void converterTurnsBerIntoDer() throws Exception {
        // A BER facade for the test: a segmented OCTET STRING of indefinite length comes out as
        // the one primitive DER OCTET STRING.
        Coder ber = new Coder(new Asn1comp()) {
            public com.obvivia.coders.Coder createEncoder(ASN1Project project) {
                return new BerCoder(project, BerCoder.cINDEFINITE, 0, 0);
            }

            public com.obvivia.coders.Coder createDecoder(ASN1Project project) {
                return new BerCoder(project);
            }
        };
        ByteArrayOutputStream der = new ByteArrayOutputStream();
        new EncodingRuleConvertor(ber, Asn1comp.getDERCoder())
            .convert(new ByteArrayInputStream(hex("24800402CAFE0401010000")), der, new OctetString());
        assertArrayEquals(hex("0403CAFE01"), der.toByteArray());
    }

    static void refused(byte[] input, ExceptionDescriptor expected) throws Exception {
        try {
            decode(new DerCoder(new Asn1comp()), input, new Pair());
            fail("accepted " + Arrays.toString(input));
        } catch (DecoderException e) {
            assertSame(expected, e.getExceptionDescriptor());
        }
    }

    @Test
    public void truncatedOrWrongTaggedInputIsRefused() throws Exception {
        refused(hex("30060101FF0201"), ExceptionDescriptor._more_input);
        refused(hex("31060101FF020105"), ExceptionDescriptor._tag_mismatch);
        // A length that does not cover its contents.
        refused(hex("30050101FF020105"), ExceptionDescriptor._inconsis_len);
        // The mandatory n is missing.
        refused(hex("30030101FF"), ExceptionDescriptor._mandatory_field);
    }

    @Test
    public void derSortsTheElementsOfASetOf() throws Exception {
        Names names = new Names("b", "a");
        // X.690 11.6: the encodings compared as octet strings, 16 01 61 ("a") before 16 01 62.
        assertArrayEquals(hex("3106160161160162"), encode(new DerCoder(new Asn1comp()), names));
        // BER keeps the order of the value.
        assertArrayEquals(hex("3106160162160161"), encode(new BerCoder(new Asn1comp()), names));
        // SET OF values compare as multisets
        assertFalse(new Names("a", "a", "b").equalTo(new Names("a", "b", "b")));
    }

    @Test
    public void valueOutsideItsConstraintIsRefusedBeforeEncoding() throws Exception {
        // policyQualifiers is SEQUENCE SIZE (1..MAX) OF PolicyQualifierInfo: empty is out of bounds.
        PolicyInformation info = new PolicyInformation(
            new CertPolicyId(hex("2A03")), new PolicyQualifierInfos());
        Coder coder = Asn1comp.getDERCoder();
        coder.enableEncoderConstraints();
        try {
            coder.encode(info, new ByteArrayOutputStream());
            fail("encoded a value outside its constraint");
        } catch (EncodeFailedException e) {
            EncoderException cause = (EncoderException) e.getCause();
            assertTrue(cause.getCause() instanceof ConstraintCheckerException);
        }
        // Within its constraints the value reaches the licence gate, which refuses it (no licence).
        info.deletePolicyQualifiers();
        try {
            coder.encode(info, new ByteArrayOutputStream());
            fail("encoded without a licence");
        } catch (EncodeFailedException e) {
            assertSame(ExceptionDescriptor._uae, ((EncoderException) e.getCause()).getExceptionDescriptor());
        }
    }
}
