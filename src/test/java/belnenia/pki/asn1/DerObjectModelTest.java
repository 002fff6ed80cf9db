/*
 * Checks belnenia's DER model end to end. Values are built with SEQUENCE, INTEGER, OctetString,
 * ConSpec and ObjectID, encoded by DERCoder and compared with expected hex, then decoded back
 * through DERCoder or ASN1Info. The later tests read a certificate and a CRL from classpath
 * resources and walk their components by index into Name, X509Extensions and the extension
 * classes. They cross-check the certificate against the JDK's CertificateFactory. Each test stands
 * alone, and the only shared piece is the resource helper.
 */
package belnenia.pki.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.math.BigInteger;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

import javax.crypto.CipherInputStream;
import javax.crypto.NullCipher;

import org.junit.Test;

import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.RevokedCertificate;
import belnenia.pki.x509.X509Extensions;
import belnenia.pki.x509.exts.AuthorityKeyID;
import belnenia.pki.x509.exts.BasicConstraints;
import belnenia.pki.x509.exts.CertificatePolicies;
import belnenia.pki.x509.exts.ExtendedKeyUsage;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.pki.x509.exts.ReasonCode;

/** belnenia's own DER object model: OIDs, structures, and a test certificate and CRL read back. */
public class DerObjectModelTest {

    /**
     * Loads a resource under /belnenia/ whole; a missing name gives a null stream, so the read
     * fails with NullPointerException rather than an IOException.
     */
    static byte[] resource(String name) throws Exception {
        try (InputStream in = DerObjectModelTest.class.getResourceAsStream("/belnenia/" + name)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void objectIdEncodesAndDecodes() throws Exception {
        byte[] der = DERCoder.encode(new ObjectID("1.2.840.113549.1.1.11"));
        assertArrayEquals(JetsUtil.toByteArray("06092A864886F70D01010B"), der);
        // The decoder returns the base ASN1 type, so the cast relies on the decoded tag being an
        // OBJECT IDENTIFIER.
        ObjectID back = (ObjectID) DERCoder.decode(der);
        assertEquals("1.2.840.113549.1.1.11", back.getID());
        // a decoded OID takes the name registered for it
        assertEquals("commonName", ((ObjectID) DERCoder.decode(DERCoder.encode(ObjectID.commonName))).getName());
        // Under the first arc 2 the second arc may exceed 39, so the first subidentifier is
        // 2*40+999 = 1079 and must span more than one base-128 byte.
        assertEquals("2.999.1234", ((ObjectID) DERCoder.decode(JetsUtil.toByteArray("060488378952"))).getID());
    }

    @Test
    public void structuresBuildAndParseIncludingIndefiniteLength() throws Exception {
        Constructed seq = new SEQUENCE();
        seq.addComponent(new INTEGER(5));
        seq.addComponent(new OctetString(new byte[] {1, 2}));
        seq.addComponent(new ConSpec(0, new INTEGER(BigInteger.ONE)));
        byte[] der = DERCoder.encode(seq);
        assertArrayEquals(JetsUtil.toByteArray("300C020105040201 02A003020101"), der);

        // ASN1Info parses the encoding just produced, so the components read below are those of
        // the round trip, in the order they were added.
        ASN1Info info = new ASN1Info(der);
        assertEquals(3, info.countComponents());
        assertEquals(BigInteger.valueOf(5), info.getComponentAt(0).getValue());
        // Component 2 is the ConSpec; its value is the wrapped element, whose own value is the
        // INTEGER.
        assertEquals(BigInteger.ONE, ((ASN1) info.getComponentAt(2).getValue()).getValue());

        ASN1 ind = DERCoder.decode(JetsUtil.toByteArray("3080020105040100 0000"));
        assertEquals(2, ind.countComponents());
        assertArrayEquals(new byte[] {0}, (byte[]) ind.getComponentAt(1).getValue());

        // an IMPLICIT [0] segmented octet string, as enveloped streams write their content
        Constructed stream = new SEQUENCE(true);
        // Block size 4 splits the five stream bytes into segments of 4 and 1, each written as its
        // own OCTET STRING.
        stream.addComponent(new ConSpec(0, new OctetString(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5}), 4), true));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DERCoder.encodeTo(stream, out);
        assertArrayEquals(JetsUtil.toByteArray("3080A080 0404010203040401050000 0000"), out.toByteArray());
        // with no block size the stream goes out as one segment
        out.reset();
        DERCoder.encodeTo(new OctetString(new ByteArrayInputStream(new byte[] {1, 2, 3}), 0), out);
        assertArrayEquals(JetsUtil.toByteArray("2480 0403010203 0000"), out.toByteArray());
        // a stream that gives its bytes in more than one read is read to its end
        InputStream two = new SequenceInputStream(new ByteArrayInputStream(new byte[] {1, 2}), new ByteArrayInputStream(new byte[] {3}));
        assertArrayEquals(new byte[] {1, 2, 3}, new OctetString(two).toByteArray());
        // a stream that has read nothing ahead reports nothing available, though its bytes remain
        InputStream pending = new CipherInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3}), new NullCipher());
        assertArrayEquals(new byte[] {1, 2, 3}, new OctetString(pending).toByteArray());
        out.reset();
        // Both the constructor and encodeAsIndefinite get block size 2, so the three bytes go out
        // as segments of 2 and 1.
        new OctetString(new CipherInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3}), new NullCipher()), 2).encodeAsIndefinite(out, 2);
        assertArrayEquals(JetsUtil.toByteArray("2480 04020102 040103 0000"), out.toByteArray());
    }

    @Test
    public void certificateNamesAndExtensionsReadBack() throws Exception {
        byte[] der = resource("ee.der");
        ASN1Info cert = new ASN1Info(der);
        java.security.cert.X509Certificate jdk = (java.security.cert.X509Certificate) CertificateFactory
                .getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        // the signed part is cut from the original bytes
        assertArrayEquals(jdk.getTBSCertificate(), cert.getFirstSequence());

        // X.509 order with the version present: 0 version, 1 serial, 3 issuer, 5 subject, 7 the
        // [3] extensions wrapper.
        ASN1 tbs = cert.getComponentAt(0);
        assertEquals("cn=Test Root CA,o=norletix,c=KR", new Name(tbs.getComponentAt(3)).getName());
        assertEquals("cn=Test User,ou=test,o=norletix,c=KR", new Name(tbs.getComponentAt(5)).getName());
        assertEquals(BigInteger.valueOf(4660), tbs.getComponentAt(1).getValue());

        // getValue unwraps the [3] tag, leaving the SEQUENCE of extensions that X509Extensions
        // takes.
        X509Extensions es = new X509Extensions((ASN1) tbs.getComponentAt(7).getValue());
        KeyUsage ku = (KeyUsage) es.getExtension(KeyUsage.oid);
        // The usage is a bit mask, so the two flags are combined with OR and compared whole; any
        // extra bit set in the certificate fails the check.
        assertEquals(KeyUsage.digitalSignature | KeyUsage.nonRepudiation, ku.getUsage());
        assertFalse(((BasicConstraints) es.getExtension(BasicConstraints.oid)).getCaFlag());
        assertEquals(Arrays.asList("1.3.6.1.5.5.7.3.2", "1.3.6.1.5.5.7.3.4"),
                Arrays.asList(((ExtendedKeyUsage) es.getExtension(ExtendedKeyUsage.oid)).getKeyPurposeIDs()));
        assertEquals("1.2.410.200004.5.1.1.7", ((CertificatePolicies) es.getExtension(CertificatePolicies.oid))
                .getPolicyInfo()[0].getPolicyIdentifier().getID());
        AuthorityKeyID aki = (AuthorityKeyID) es.getExtension(AuthorityKeyID.oid);
        assertEquals(BigInteger.ONE, aki.getSerialNumber());
        java.security.cert.X509Certificate root = (java.security.cert.X509Certificate) CertificateFactory
                .getInstance("X.509").generateCertificate(new ByteArrayInputStream(resource("root.der")));
        // getExtensionValue returns the extension value inside an outer OCTET STRING, and the
        // subject key identifier is itself an OCTET STRING. Bytes 4 to 24 therefore skip two
        // 2-byte headers and leave the 20-byte identifier that the AKI must repeat.
        assertArrayEquals(Arrays.copyOfRange(root.getExtensionValue("2.5.29.14"), 4, 24), aki.getKeyID());
        // Name constraints are absent from this certificate, and a missing extension is looked up
        // as null rather than as an exception.
        assertNull(es.getExtension(new ObjectID("2.5.29.30")));
    }

    @Test
    public void negativeAuthorityCertSerialNumberReadsBack() throws Exception {
        AuthorityKeyID aki = new AuthorityKeyID();
        // -128 is the smallest value BigInteger encodes in one byte, and that byte has its top bit
        // set, so a decoder reading the bytes as unsigned would return 128.
        aki.setSerialNumber(BigInteger.valueOf(-128));
        AuthorityKeyID back = new AuthorityKeyID();
        back.init(DERCoder.decode(DERCoder.encode(aki.toASN1())));
        assertEquals(BigInteger.valueOf(-128), back.getSerialNumber());
    }

    @Test
    public void crlEntryReadBackWithReason() throws Exception {
        // In TBSCertList, with the version at index 0, component 2 is the issuer and component 5
        // the revokedCertificates sequence; entry 0 is the first revoked certificate.
        ASN1 tbsCertList = new ASN1Info(resource("root.crl")).getComponentAt(0);
        assertEquals("cn=Test Root CA,o=norletix,c=KR", new Name(tbsCertList.getComponentAt(2)).getName());
        RevokedCertificate entry = new RevokedCertificate(tbsCertList.getComponentAt(5).getComponentAt(0));
        assertEquals(BigInteger.valueOf(4660), entry.getSerialNumber());
        ReasonCode reason = new ReasonCode();
        // getExtensionValue yields the DER bytes of the extension value, which are decoded before
        // ReasonCode.init reads the enumerated code.
        reason.init(DERCoder.decode(entry.getExtensionValue(ObjectID.x509CrlReasonCode.getID())));
        assertEquals(ReasonCode.keyCompromise, reason.getCode());
    }
}
