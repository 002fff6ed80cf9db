package com.telrenex.asn1comp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import belnenia.pkix.util.ASN1Util;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;
import com.obvivia.coders.ber.BerCoder;
import com.obvivia.coders.ber.DecoderInputStream;
import com.obvivia.coders.ber.OSSRevOutputStream;
import com.obvivia.coders.der.DerCoder;
import com.telrenex.asn1comp.cms.CMS;
import com.telrenex.asn1comp.pkcs_1.PKCS_1;
import com.telrenex.asn1comp.pkcs_12.PFX;
import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;
import com.telrenex.asn1comp.pkix1explicit88.AttributeTypeAndValue;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1explicit88.PKIX1Explicit88;
import com.telrenex.asn1comp.pkix1explicit88.RDNSequence;
import com.telrenex.asn1comp.pkix1explicit88.RelativeDistinguishedName;
import com.telrenex.asn1comp.pkix1explicit88.TBSCertificate;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import org.junit.Test;

/**
 * The generated types with the DER coder: through ASN1Util (where the licence gate of the coders
 * refuses the generated types, which are all rigorous) and, behind the gate, through the coder's
 * own encodeValue / decodeValue.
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

    /** DER encoding below the licence gate (BerCoder.doEncode checks it before encodeValue). */
    static byte[] der(AbstractData value) throws Exception {
        DerCoder coder = new DerCoder(new Asn1comp());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        OSSRevOutputStream out = coder.makeOutput(bos);
        coder.encodeValue(value, value.getTypeInfo(), out, null, -1);
        out.flush();
        return bos.toByteArray();
    }

    /** Decoding below the licence gate; the whole input must be used. */
    static <T extends AbstractData> T decode(BerCoder coder, byte[] encoding, T prototype) throws Exception {
        DecoderInputStream in = coder.makeInput(new ByteArrayInputStream(encoding));
        @SuppressWarnings("unchecked")
        T result = (T) coder.decodeValue(prototype, prototype.getTypeInfo(), in, null, -1, false);
        assertEquals(encoding.length, in.count());
        return result;
    }

    static OpenType printable(String s) {
        byte[] b = new byte[s.length() + 2];
        b[0] = 0x13;
        b[1] = (byte) s.length();
        for (int i = 0; i < s.length(); i++) b[i + 2] = (byte) s.charAt(i);
        return new OpenType(b);
    }

    @Test
    public void asn1UtilRunsTheDerCoderAndItsLicenceGate() throws Exception {
        // A built-in type passes the gate: the OCTET STRING inside comes back.
        assertArrayEquals(hex("CAFE"), ASN1Util.getOctetStringValue(hex("0402CAFE")));
        assertArrayEquals(hex("0603550403"), ASN1Util.encode(PKIX1Explicit88.id_at_commonName));
        // The generated types are rigorous: without a licence the coder refuses them.
        try {
            ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Certificate", resource("cert.der"));
            fail("decoded without a licence");
        } catch (DecodeFailedException expected) {
        }
    }

    @Test
    public void certificateDecodesIntoTheGeneratedTypes() throws Exception {
        byte[] encoding = resource("cert.der");
        X509Certificate jdk = (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(encoding));

        Certificate cert = decode(new DerCoder(new Asn1comp()), encoding, new Certificate());
        TBSCertificate tbs = cert.getTbsCertificate();

        assertEquals(jdk.getSerialNumber(), tbs.getSerialNumber().bigIntegerValue());
        assertEquals(2, tbs.getVersion().longValue());
        assertEquals(jdk.getSigAlgOID(), cert.getAlgorithm().getAlgorithm().toString());
        assertArrayEquals(jdk.getIssuerX500Principal().getEncoded(), der(tbs.getIssuer()));
        assertEquals("1.2.840.10045.2.1", tbs.getSubjectPublicKeyInfo().getAlgorithm().getAlgorithm().toString());
        assertEquals(jdk.getNotBefore(), ASN1Util.toDate(tbs.getValidity().getNotBefore()));
        assertArrayEquals(jdk.getSignature(), cert.getSignature().byteArrayValue());
        // DER is unique: encoding the decoded value gives the same octets back.
        assertArrayEquals(encoding, der(cert));
    }

    @Test
    public void nameAndAlgorithmIdentifierEncodeToTheirDerOctets() throws Exception {
        AlgorithmIdentifier sha256WithRsa = new AlgorithmIdentifier(PKCS_1.sha256WithRSAEncryption,
            new OpenType(hex("0500")));
        assertArrayEquals(hex("300D06092A864886F70D01010B0500"), der(sha256WithRsa));
        assertArrayEquals(hex("300906072A8648CE3D0201"),
            der(new AlgorithmIdentifier(new ObjectIdentifier("1.2.840.10045.2.1"))));

        RDNSequence rdns = new RDNSequence();
        RelativeDistinguishedName c = new RelativeDistinguishedName();
        c.add(new AttributeTypeAndValue(PKIX1Explicit88.id_at_countryName, printable("KR")));
        RelativeDistinguishedName cn = new RelativeDistinguishedName();
        cn.add(new AttributeTypeAndValue(PKIX1Explicit88.id_at_commonName, printable("Test")));
        rdns.add(c);
        rdns.add(cn);
        byte[] expected = hex("301C310B3009060355040613024B52310D300B06035504031304" + "54657374");
        byte[] encoding = der(Name.createNameWithRdnSequence(rdns));
        assertArrayEquals(expected, encoding);

        Name back = decode(new DerCoder(), encoding, new Name());
        assertEquals(Name.createNameWithRdnSequence(rdns), back);
    }

    @Test
    public void pfxDecodes() throws Exception {
        PFX pfx = decode(new DerCoder(new Asn1comp()), resource("test.p12"), new PFX());

        assertEquals(3, pfx.getVersion().longValue());
        assertEquals(CMS.id_data, pfx.getAuthSafe().getContentType());
        // The authSafe content is an OCTET STRING holding the AuthenticatedSafe (a SEQUENCE).
        OctetString data = decode(new DerCoder(), pfx.getAuthSafe().getContent().getEncodedValue(), new OctetString());
        assertEquals(0x30, data.byteArrayValue()[0]);
        assertEquals(10000, pfx.getMacData().getIterations());
        assertEquals(PKCS_1.id_sha256, pfx.getMacData().getMac().getDigestAlgorithm().getAlgorithm());
        assertTrue(pfx.getMacData().getMacSalt().byteArrayValue().length > 0);
    }
}
