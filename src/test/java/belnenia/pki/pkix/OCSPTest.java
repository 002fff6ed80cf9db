/*
 * Drives the OCSP client class against a local responder. Certificates issued by a test CA point
 * their AIA at that responder's port, OCSP builds a request from the certificate and the CA file,
 * the request goes over HTTP, and parseRes reads the answer. The responder is started once per
 * class and shared. Tests steer its answers by putting serials into its revoked map and noReason
 * set, and each test uses its own serial so these entries do not collide. Other tests skip HTTP
 * and feed parseRes answers from responders holding other keys, or answers to other requests, to
 * check which ones the client refuses.
 */
package belnenia.pki.pkix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.spongycastle.asn1.ocsp.OCSPObjectIdentifiers;
import org.spongycastle.asn1.x500.X500Name;
import org.spongycastle.asn1.x509.AccessDescription;
import org.spongycastle.asn1.x509.AuthorityInformationAccess;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.Extensions;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.cert.ocsp.CertificateID;
import org.spongycastle.cert.ocsp.OCSPReq;
import org.spongycastle.cert.ocsp.OCSPReqBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import belnenia.crypto.cert.OCSPException;
import belnenia.crypto.provider.JeTS;
import belnenia.pki.x509.exts.ReasonCode;

/** OCSP requests and answers for certificates whose AIA names a responder stand-in on 127.0.0.1. */
public class OCSPTest {
    /**
     * Shared by all tests: created in start and stopped in stop, and its mutable revoked and
     * noReason collections persist from one test to the next.
     */
    static OcspResponderStandIn responder;
    static PrivateKey caKey;
    /**
     * makeReq takes the CA certificate by path, so the resource is copied to a temp file once and
     * deleted when the JVM exits.
     */
    static File caFile;

    @BeforeClass
    public static void start() throws Exception {
        JeTS.setprintDetail(false);
        // The provider is installed before any key or request work, here and in the tests.
        JeTS.installProvider();
        caKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(PKCS7MessageTest.res("ca.pk8")));
        // The responder must exist before issue runs, since issue reads its port into each
        // certificate's AIA.
        responder = new OcspResponderStandIn(PKCS7MessageTest.res("ca.der"), caKey);
        caFile = File.createTempFile("ocsp-ca", ".der");
        caFile.deleteOnExit();
        Files.write(caFile.toPath(), PKCS7MessageTest.res("ca.der"));
    }

    @AfterClass
    public static void stop() {
        responder.stop();
    }

    /** A certificate issued by the test CA whose AIA points at the responder. */
    static byte[] issue(long serial) throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        X509CertificateHolder ca = new X509CertificateHolder(PKCS7MessageTest.res("ca.der"));
        // Validity runs one day (86400000 ms) either side of now, so the certificate is current
        // whenever the test runs; the subject carries the serial so that each certificate differs.
        JcaX509v3CertificateBuilder b = new JcaX509v3CertificateBuilder(ca.getSubject(), BigInteger.valueOf(serial),
                new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L),
                new X500Name("C=KR,O=norletix,CN=ocsp " + serial), kpg.generateKeyPair().getPublic());
        // The AIA carries the OCSP access method with the responder's URL, which getOCSPURL reads
        // back in ask.
        b.addExtension(Extension.authorityInfoAccess, false, new AuthorityInformationAccess(AccessDescription.id_ad_ocsp,
                new GeneralName(GeneralName.uniformResourceIdentifier, "http://127.0.0.1:" + responder.getPort() + "/ocsp")));
        return b.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey)).getEncoded();
    }

    /** What a caller does: request built by OCSP, sent to the AIA URL, answer parsed by OCSP. */
    static OCSP ask(byte[] cert) throws Exception {
        OCSP ocsp = new OCSP(cert);
        // The CA file supplies the issuer by which an OCSP request identifies the certificate.
        ocsp.makeReq(false, caFile.getPath());
        HttpURLConnection c = (HttpURLConnection) new URL(ocsp.getOCSPURL()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/ocsp-request");
        try (OutputStream out = c.getOutputStream()) {
            ocsp.writeTo(out);
        }
        // getResponseCode sends the request and waits for the reply; the HTTP status is handed to
        // OCSP before parseRes reads the body.
        ocsp.setHttpStatusCode(c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // Every call through ask requires a SUCCESSFUL response, so the tests only check the
            // certificate status.
            assertEquals(OCSP.SUCCESSFUL, ocsp.parseRes(in.readAllBytes()));
        }
        return ocsp;
    }

    @Test
    public void answersGoodAndRevoked() throws Exception {
        assertEquals(OCSP.STATUS_GOOD, ask(issue(7001)).getCertStatus());

        // The entry must be in place before the request is sent, because the responder looks up
        // the serial when it answers.
        responder.revoked.put(BigInteger.valueOf(7002), new Date());
        OCSP revoked = ask(issue(7002));
        assertEquals(OCSP.STATUS_REVOKED, revoked.getCertStatus());
        assertNotNull(revoked.getRevokedDate());
        assertEquals(ReasonCode.keyCompromise, revoked.getRevokedReason().getCode());

        // the reason code is optional in a revoked answer
        responder.revoked.put(BigInteger.valueOf(7003), new Date());
        // Adding 7003 to noReason as well makes the answer revoked but without a reason code.
        responder.noReason.add(BigInteger.valueOf(7003));
        assertEquals(OCSP.STATUS_REVOKED, ask(issue(7003)).getCertStatus());
    }

    /** The request OCSP has made, as a responder reads it. */
    static OCSPReq request(OCSP ocsp) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ocsp.writeTo(out);
        // Parsing the bytes with SpongyCastle yields the request as a responder would see it, so
        // responders other than the one the AIA names can answer it.
        return new OCSPReq(out.toByteArray());
    }

    /** The answer of a responder that holds this certificate and key. */
    static byte[] answer(byte[] cert, PrivateKey key, OCSPReq request) throws Exception {
        // A separate responder signs with the given certificate and key; it is stopped in finally
        // so its listener does not outlive the call, even when answering fails.
        OcspResponderStandIn other = new OcspResponderStandIn(cert, key);
        try {
            return other.answer(request);
        } finally {
            other.stop();
        }
    }

    @Test
    public void takesAnswersSignedOnlyForTheIssuer() throws Exception {
        OCSP ocsp = new OCSP(issue(7004));
        ocsp.makeReq(false, caFile.getPath());
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        KeyPair kp = kpg.generateKeyPair();
        X500Name ca = new X509CertificateHolder(PKCS7MessageTest.res("ca.der")).getSubject();
        Date from = new Date(System.currentTimeMillis() - 86400000L), to = new Date(System.currentTimeMillis() + 86400000L);

        // a responder certificate issued by the CA
        byte[] delegated = new JcaX509v3CertificateBuilder(ca, BigInteger.valueOf(7005), from, to, new X500Name("C=KR,O=norletix,CN=ocsp responder"),
                kp.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey)).getEncoded();
        // The delegated certificate is signed by the CA key, so its answer is accepted.
        assertEquals(OCSP.SUCCESSFUL, ocsp.parseRes(answer(delegated, kp.getPrivate(), request(ocsp))));

        // a certificate in the CA's name that the CA did not sign
        byte[] selfMade = new JcaX509v3CertificateBuilder(ca, BigInteger.ONE, from, to, ca, kp.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(kp.getPrivate())).getEncoded();
        // This certificate has the same issuer and subject names as the CA but is signed by the
        // responder's own key, so only the signature tells it apart; parseRes is expected to throw
        // SignatureException.
        byte[] forged = answer(selfMade, kp.getPrivate(), request(ocsp));
        assertThrows(SignatureException.class, () -> ocsp.parseRes(forged));
    }

    @Test
    public void takesAnswersOnlyForTheRequest() throws Exception {
        OCSP ocsp = new OCSP(issue(7006));
        ocsp.makeReq(false, caFile.getPath());
        OCSPReq asked = request(ocsp);

        // an answer for another certificate of the same CA, with this request's nonce
        CertificateID other = CertificateID.deriveCertificateID(asked.getRequestList()[0].getCertID(), BigInteger.valueOf(7007));
        byte[] otherAnswer = responder.answer(new OCSPReqBuilder().addRequest(other).setRequestExtensions(new Extensions(asked.getExtension(OCSPObjectIdentifiers.id_pkix_ocsp_nonce))).build());
        assertThrows(OCSPException.class, () -> ocsp.parseRes(otherAnswer));

        // the answer to an earlier request for the same certificate
        byte[] earlier = responder.answer(asked);
        // A second makeReq replaces the pending request. The answer built for the first request is
        // refused even though it names the same certificate, while the answer to the new request
        // is accepted.
        ocsp.makeReq(false, caFile.getPath());
        assertThrows(OCSPException.class, () -> ocsp.parseRes(earlier));
        assertEquals(OCSP.SUCCESSFUL, ocsp.parseRes(responder.answer(request(ocsp))));
    }
}
