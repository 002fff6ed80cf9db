package com.obvivia.coders.ber;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obvivia.asn1.ASN1Project;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Coder;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodingRuleConvertor;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;
import com.obvivia.asn1printer.DataPrinter;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.coders.der.DerCoder;
import com.obvivia.util.ExceptionDescriptor;
import com.obvivia.validator.ConstraintCheckerException;
import com.telrenex.asn1comp.Asn1comp;
import com.telrenex.asn1comp.pkcs_1.PKCS_1;
import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue;
import com.telrenex.asn1comp.pkix1explicit88.PKIX1Explicit88;
import com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName;
import com.telrenex.asn1comp.pkix1implicit88.CertPolicyId;
import com.telrenex.asn1comp.pkix1implicit88.PolicyInformation;
import com.telrenex.asn1comp.pkix1implicit88.PolicyQualifierInfos;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Arrays;
import org.junit.Test;

/**
 * The BER and DER coders on generated types, behind the licence gate of doEncode / doDecode:
 * definite and indefinite lengths, refused inputs, DER's SET OF order, and the constraint check
 * made before encoding.
 */
public class BerDerCoderTest {

    static byte[] hex(String s) {
        byte[] b = new BigInteger("01" + s, 16).toByteArray();
        return Arrays.copyOfRange(b, 1, b.length);
    }

    static byte[] encode(BerCoder coder, AbstractData value) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        OutputStream out = coder.usingDefiniteLength() ? coder.makeOutput(bos) : bos;
        coder.encodeValue(value, value.getTypeInfo(), out, null, -1);
        out.flush();
        return bos.toByteArray();
    }

    static <T extends AbstractData> T decode(BerCoder coder, byte[] encoding, T prototype) throws Exception {
        DecoderInputStream in = coder.makeInput(new ByteArrayInputStream(encoding));
        @SuppressWarnings("unchecked")
        T result = (T) coder.decodeValue(prototype, prototype.getTypeInfo(), in, null, -1, false);
        assertEquals(encoding.length, in.count());
        return result;
    }

    static AlgorithmIdentifier sha256WithRsa() {
        return new AlgorithmIdentifier(PKCS_1.sha256WithRSAEncryption, new OpenType(hex("0500")));
    }

    @Test
    public void definiteAndIndefiniteLengthsEncodeAndDecodeTheSameValue() throws Exception {
        BerCoder indefinite = new BerCoder(new Asn1comp(), BerCoder.cINDEFINITE, 0, 0);
        byte[] ber = encode(indefinite, sha256WithRsa());
        // X.690 8.1.3.6: 0x80 opens the constructed SEQUENCE, two zero octets close it.
        assertArrayEquals(hex("308006092A864886F70D01010B05000000"), ber);
        byte[] definite = encode(new BerCoder(new Asn1comp()), sha256WithRsa());
        assertArrayEquals(hex("300D06092A864886F70D01010B0500"), definite);

        AlgorithmIdentifier fromBer = decode(new BerCoder(new Asn1comp()), ber, new AlgorithmIdentifier());
        AlgorithmIdentifier fromDer = decode(new DerCoder(new Asn1comp()), definite, new AlgorithmIdentifier());
        assertEquals(sha256WithRsa(), fromBer);
        assertEquals(sha256WithRsa(), fromDer);
    }

    @Test
    public void decodedValuePrintsInValueNotation() throws Exception {
        AlgorithmIdentifier value = decode(new DerCoder(new Asn1comp()), hex("300D06092A864886F70D01010B0500"),
            new AlgorithmIdentifier());
        assertEquals("value AlgorithmIdentifier ::= {\n"
            + "  algorithm { 1 2 840 113549 1 1 11 },\n"
            + "  parameters -- OCTET STRING : '0500'H --\n"
            + "}\n", new DataPrinter().print(value).replace("\r\n", "\n"));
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
            decode(new DerCoder(new Asn1comp()), input, new AlgorithmIdentifier());
            fail("accepted " + Arrays.toString(input));
        } catch (DecoderException e) {
            assertSame(expected, e.getExceptionDescriptor());
        }
    }

    @Test
    public void truncatedOrWrongTaggedInputIsRefused() throws Exception {
        refused(hex("300D06092A864886F70D01010B05"), ExceptionDescriptor._more_input);
        refused(hex("310D06092A864886F70D01010B0500"), ExceptionDescriptor._tag_mismatch);
        // A length that does not cover its contents.
        refused(hex("300C06092A864886F70D01010B0500"), ExceptionDescriptor._inconsis_len);
        // The mandatory algorithm is missing.
        refused(hex("3000"), ExceptionDescriptor._mandatory_field);
    }

    static OpenType printable(String s) {
        byte[] b = new byte[s.length() + 2];
        b[0] = 0x13;
        b[1] = (byte) s.length();
        for (int i = 0; i < s.length(); i++) b[i + 2] = (byte) s.charAt(i);
        return new OpenType(b);
    }

    @Test
    public void derSortsTheElementsOfASetOf() throws Exception {
        RelativeDistinguishedName rdn = new RelativeDistinguishedName();
        rdn.add(new AttributeTypeAndValue(PKIX1Explicit88.id_at_commonName, printable("CN")));
        rdn.add(new AttributeTypeAndValue(PKIX1Explicit88.id_at_organizationName, printable("O")));
        byte[] cn = hex("3009060355040313024341");
        cn[10] = 'N';
        byte[] o = hex("3008060355040A13014F");

        // X.690 11.6: the encodings compared as octet strings, 30 08 ... before 30 09 ...
        assertArrayEquals(concat(hex("3115"), o, cn), encode(new DerCoder(new Asn1comp()), rdn));
        // BER keeps the order of the value.
        assertArrayEquals(concat(hex("3115"), cn, o), encode(new BerCoder(new Asn1comp()), rdn));
    }

    static byte[] concat(byte[]... parts) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (byte[] p : parts) bos.write(p);
        return bos.toByteArray();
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
