/*
 * Exercises the JeTS provider through the standard java.security and javax.crypto lookups by
 * provider name. install runs once to register the provider. The tests then load every registered
 * service class and run the power-up self test, sign and verify with a new RSA key pair, and
 * round-trip two PBE SEED ciphers. They also read certificate and CRL fixtures, check revocation
 * for a CRL entry that has no reason code, and validate certificate paths. Fixtures come from
 * /belnenia/ on the classpath, and two tests build a certificate or CRL at run time with the
 * spongycastle builders, signed with the pkcs/ca key.
 */
package belnenia.crypto.provider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.Signature;
import java.security.cert.CertPathValidator;
import java.security.cert.CertPathValidatorException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.security.auth.x500.X500Principal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.spongycastle.cert.jcajce.JcaX509v2CRLBuilder;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import belnenia.crypto.cert.CertificateRevokedException;
import belnenia.crypto.cert.validator.ExtendedPKIXParameters;
import belnenia.crypto.cert.validator.PKIXCertPath;
import belnenia.crypto.provider.pbe.PBEGenParameterSpec;
import belnenia.pki.pkix.ExtendedTrustAnchor;
import belnenia.pki.pkix.X509CRL;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.selftest.PowerUpTest;

/** The JeTS provider as its callers use it: services by name, certificates, CRLs, path validation. */
public class JeTSProviderTest {

    /**
     * A missing resource gives a null stream, which surfaces as NullPointerException from
     * readAllBytes.
     */
    static byte[] resource(String name) throws Exception {
        try (InputStream in = JeTSProviderTest.class.getResourceAsStream("/belnenia/" + name)) {
            return in.readAllBytes();
        }
    }

    @BeforeClass
    public static void install() throws Exception {
        JeTS.setprintDetail(false);
        JeTS.installProvider();
    }

    @Test
    public void everyRegisteredServiceLoadsAndPowerUpTestPasses() throws Exception {
        Provider p = Security.getProvider("JeTS");
        // Building each service class through its no-argument constructor catches a registration
        // that names a missing class or constructor. getInstance would hit such an entry only when
        // that service is requested.
        for (Provider.Service s : p.getServices())
            Class.forName(s.getClassName()).getDeclaredConstructor().newInstance();
        // init comes before doTest, and the status read afterwards must equal Passed.
        PowerUpTest.init();
        PowerUpTest.doTest();
        assertEquals(PowerUpTest.Passed, PowerUpTest.getStauts());
    }

    @Test
    public void signatureVerifiesAndTamperedDataDoesNot() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "JeTS");
        kpg.initialize(1024);
        KeyPair kp = kpg.generateKeyPair();
        Signature s = Signature.getInstance("SHA256WithRSA", "JeTS");
        s.initSign(kp.getPrivate());
        s.update("data".getBytes());
        byte[] sig = s.sign();
        s.initVerify(kp.getPublic());
        s.update("data".getBytes());
        assertTrue(s.verify(sig));
        // initVerify again resets the Signature, so the altered data is not appended to "data".
        // One changed byte must make the same signature fail.
        s.initVerify(kp.getPublic());
        s.update("dat4".getBytes());
        assertFalse(s.verify(sig));
    }

    @Test
    public void pbeSeedRoundTrips() throws Exception {
        SecretKey pw = SecretKeyFactory.getInstance("PBE", "JeTS").generateSecret(new PBEKeySpec("pass1234!a".toCharArray()));
        // Each algorithm gets its own encrypting and decrypting Cipher, so the decryption starts
        // fresh.
        for (String alg : new String[] {"PBEWithSHAAndSEED", "PBES2WithSHAAndSEED"}) {
            Cipher c = Cipher.getInstance(alg, "JeTS");
            c.init(Cipher.ENCRYPT_MODE, pw, new PBEGenParameterSpec(8, 1024, 16), null);
            byte[] ct = c.doFinal("key material".getBytes());
            Cipher d = Cipher.getInstance(alg, "JeTS");
            // The parameters the encrypting Cipher ended up with are handed over through
            // getParameters, so both sides use the same values.
            d.init(Cipher.DECRYPT_MODE, pw, c.getParameters());
            assertArrayEquals(alg, "key material".getBytes(), d.doFinal(ct));
        }
    }

    @Test
    public void certificateAndCrlReadBackAndVerify() throws Exception {
        X509Certificate root = new X509Certificate(resource("root.der"));
        X509Certificate ee = new X509Certificate(resource("ee.der"));
        assertEquals("cn=Test User,ou=test,o=norletix,c=KR", ee.getSubjectDNStr());
        assertEquals(BigInteger.valueOf(4660), ee.getSerialNumber());
        // Key usage comes back as a bit mask, so the two flags are OR-ed together for the
        // comparison.
        assertEquals(KeyUsage.digitalSignature | KeyUsage.nonRepudiation, ee.getKeyUsageExt().getUsage());
        assertEquals(Arrays.asList("1.2.410.200004.5.1.1.7"), ee.getOids());
        // verify throws if the signature does not check out under the root's key, so getting past
        // this call is the check.
        ee.verify(root.getPublicKey());

        X509CRL crl = new X509CRL(resource("root.crl"));
        crl.verify(root.getPublicKey());
        assertTrue(crl.isRevoked(ee));
        assertEquals(1, crl.getRevokedReasonCode());
    }

    @Test
    public void crlEntryWithoutReasonCodeIsReportedAsRevoked() throws Exception {
        X509Certificate ca = new X509Certificate(resource("pkcs/ca.der"));
        X509Certificate signer = new X509Certificate(resource("pkcs/signer.der"));
        // The CA private key is a PKCS#8 DER file, parsed with the platform's RSA KeyFactory.
        PrivateKey caKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(resource("pkcs/ca.pk8")));
        java.util.Date now = new java.util.Date();
        JcaX509v2CRLBuilder b = new JcaX509v2CRLBuilder(ca.getSubjectX500Principal(), now);
        // nextUpdate is one day later (86400000 ms). Null extensions leave the entry without a
        // reason code extension.
        b.setNextUpdate(new java.util.Date(now.getTime() + 86400000L)).addCRLEntry(signer.getSerialNumber(), now, null);
        X509CRL crl = new X509CRL(b.build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey)).getEncoded());
        try {
            crl.verifyCRL(signer, ca);
            fail("revoked certificate passed");
        } catch (CertificateRevokedException expected) {
            // An entry without a reason code is expected to be reported with reasonCode 0.
            assertEquals(0, expected.reasonCode);
        }
    }

    /**
     * Builds a trust anchor on the given root with RFC3280 validation and anyPolicy as the initial
     * policy. Revocation checking is off, so the paths validate without any CRL.
     */
    static ExtendedPKIXParameters params(X509Certificate root) throws Exception {
        ExtendedTrustAnchor ta = new ExtendedTrustAnchor(root, null);
        ta.setValidationType("RFC3280");
        ta.setInitialPolicy(Collections.singleton("anyPolicy"));
        ExtendedPKIXParameters params = new ExtendedPKIXParameters(Collections.singleton(ta));
        params.setRevocationEnabled(false);
        return params;
    }

    @Test
    public void twoLevelChainValidatesAndBadOnesAreRefused() throws Exception {
        X509Certificate root = new X509Certificate(resource("root.der"));
        ExtendedPKIXParameters params = params(root);
        CertPathValidator v = CertPathValidator.getInstance("PKIX", "JeTS");
        v.validate(new PKIXCertPath(Arrays.asList(new X509Certificate(resource("ee.der")), root)), params);

        byte[] bad = resource("ee.der");
        bad[bad.length - 5] ^= 1; // inside the signature
        // Both an expired certificate and one with a flipped signature byte must be refused
        // against the same root.
        for (byte[] der : new byte[][] {resource("expired.der"), bad}) {
            try {
                v.validate(new PKIXCertPath(Arrays.asList(new X509Certificate(der), root)), params);
                fail("path accepted");
            } catch (CertPathValidatorException expected) {
            }
        }
    }

    @Test
    public void chainWithoutCertificatePoliciesValidatesAndAWrongIssuerIsRefused() throws Exception {
        X509Certificate ca = new X509Certificate(resource("pkcs/ca.der"));
        PrivateKey caKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(resource("pkcs/ca.pk8")));
        // An end-entity certificate without the certificatePolicies extension.
        X509Certificate ee = new X509Certificate(new JcaX509v3CertificateBuilder(ca.getSubjectX500Principal(),
                BigInteger.TEN, ca.getNotBefore(), ca.getNotAfter(), new X500Principal("CN=no policy,O=norletix,C=KR"),
                new X509Certificate(resource("pkcs/signer.der")).getPublicKey())
            .build(new JcaContentSignerBuilder("SHA256withRSA").build(caKey)).getEncoded());
        // it has no extensions at all
        assertNull(new belnenia.pki.x509.X509Certificate(ee.getEncoded()).getBasicConstraintsExt());
        CertPathValidator v = CertPathValidator.getInstance("PKIX", "JeTS");
        // The path validates with ca as the anchor even though the end entity carries no
        // extensions.
        v.validate(new PKIXCertPath(Arrays.asList(ee, ca)), params(ca));

        X509Certificate root = new X509Certificate(resource("root.der"));
        try {
            // ee was issued and signed by ca, so a chain that ends at the unrelated root must
            // fail.
            v.validate(new PKIXCertPath(Arrays.asList(ee, root)), params(root));
            fail("path with a wrong issuer accepted");
        } catch (CertPathValidatorException expected) {
        }
    }
}
