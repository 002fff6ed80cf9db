/*
 * Exercises the pkix message classes with fixed test keys and certificates from /belnenia/pkcs/.
 * SignedData signs and verifies; EnvelopedData, EncryptedData and SignedAndEnvelopedData seal
 * content for one recipient; EncPrivateKeyInfo protects a key with a password; Login builds a
 * signed, enveloped message for a peer. install runs once before any test, installing the provider
 * and setting the CA list through JeTS.setCapubs, which is class-wide state. Each test builds a
 * message and reads it back with the right key or certificate, then checks that a changed message,
 * the other key or a wrong password is refused. sign and encryptedSignerKey are shared builders,
 * and OCSPTest uses res as well.
 */
package belnenia.pki.pkix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.spec.PBEParameterSpec;

import org.junit.BeforeClass;
import org.junit.Test;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.provider.rsa.RSAPrivateKey;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Attribute;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.pkcs.ESSCertIDV2;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.SigningCertificateV2;
import belnenia.pki.util.JetsUtil;

/** PKCS#7 messages through the pkix classes: signing, enveloping, PKCS#8 keys. */
public class PKCS7MessageTest {

    /**
     * Reads a resource under /belnenia/pkcs/ whole; a missing name fails with NullPointerException
     * from the null stream.
     */
    static byte[] res(String name) throws Exception {
        try (InputStream in = PKCS7MessageTest.class.getResourceAsStream("/belnenia/pkcs/" + name)) {
            return in.readAllBytes();
        }
    }

    static PrivateKey key(String name) throws Exception {
        // The files hold PKCS#8 DER, parsed straight into the provider's RSAPrivateKey.
        return new RSAPrivateKey(res(name + ".pk8"));
    }

    /**
     * Plain search that copies each window and compares it. It returns the first offset, -1 when
     * part is absent or longer than in, and 0 for an empty part.
     */
    static int indexOf(byte[] in, byte[] part) {
        for (int i = 0; i + part.length <= in.length; i++)
            if (Arrays.equals(Arrays.copyOfRange(in, i, i + part.length), part))
                return i;
        return -1;
    }

    @BeforeClass
    public static void install() throws Exception {
        JeTS.setprintDetail(false);
        JeTS.installProvider();
        // The CA certificate is wrapped in a one-element SEQUENCE and set Base64-encoded, so every
        // test in the class runs with this CA list in place.
        SEQUENCE capubs = new SEQUENCE();
        capubs.addComponent(new ASN1Info(res("ca.der")).toASN1());
        JeTS.setCapubs(JetsUtil.toBase64String(DERCoder.encode(capubs)));
    }

    /** A signed message with signing time and an ESS signing-certificate-v2 attribute. */
    static byte[] sign(byte[] content, String essCert) throws Exception {
        SignedData sd = new SignedData(content, true);
        sd.setIncludeSigningTime(true);
        // A raw list of Attribute, the form setAuthAttributes takes.
        ArrayList attrs = new ArrayList();
        // The ESS attribute hashes the certificate in essCert with SHA-256; passing a file other
        // than signer.der makes the attribute name a certificate that did not sign.
        attrs.add(new Attribute(ObjectID.id_aa_signingCertificateV2, new ASN1[] {
                new SigningCertificateV2(AlgorithmID.sha256, new X509Certificate(res(essCert))).toASN1() }));
        sd.setAuthAttributes(attrs);
        // signer.der signs with its own key, and the ESS attribute must name this same certificate
        // for verify to accept it.
        sd.setsignCert(res("signer.der"), key("signer"));
        return sd.sign();
    }

    @Test
    public void signedDataVerifiesAndTamperedOrMisattributedOnesAreRefused() throws Exception {
        byte[] signed = sign("login data".getBytes(), "signer.der");
        SignedData rd = new SignedData(signed);
        // verify returns the signer certificates; the only signer here sits at index 0.
        X509Certificate[] signers = rd.verify();
        assertArrayEquals(res("signer.der"), signers[0].getEncoded());
        assertArrayEquals("login data".getBytes(), rd.getContent());
        assertEquals(1, rd.getSigningTime().size());

        // Flips the lowest bit of the first content byte in place. This relies on the content
        // being carried inside the message; otherwise indexOf gives -1 and the index throws.
        signed[indexOf(signed, "login data".getBytes())] ^= 1;
        try {
            new SignedData(signed).verify(false);
            fail("tampered content verified");
        } catch (SignatureException expected) {
        }
        try {
            new SignedData(sign("login data".getBytes(), "other.der")).verify(false);
            fail("signing certificate attribute of another certificate accepted");
        } catch (SignatureException expected) {
            // The refusal is expected to name the attribute, which tells it apart from a plain
            // signature failure.
            assertTrue(expected.getMessage(), expected.getMessage().contains("SigningCertificateV2"));
        }
    }

    @Test
    public void signingCertificateV2WithTheDefaultHashAlgorithmLeftOutIsRead() throws Exception {
        byte[] hash = new byte[32];
        Arrays.fill(hash, (byte) 7);
        // DER leaves out the hash algorithm when it is the default SHA-256
        ESSCertIDV2 id = new ESSCertIDV2(new ASN1Info(new org.spongycastle.asn1.ess.ESSCertIDv2(hash).getEncoded()).toASN1());
        assertEquals(AlgorithmID.sha256, id.getAlgorithmID());
        assertArrayEquals(hash, id.getCertHash());
    }

    @Test
    public void envelopeOpensForItsRecipientOnly() throws Exception {
        EnvelopedData ed = new EnvelopedData("secret".getBytes(), AlgorithmID.seed_CBC);
        ed.addRecipient(res("signer.der"));
        byte[] env = ed.envelop();
        // -1 shows that the plaintext appears nowhere in the enveloped bytes.
        assertEquals(-1, indexOf(env, "secret".getBytes()));

        EnvelopedData rd = new EnvelopedData(env);
        rd.setRecipientKey(key("signer"));
        assertArrayEquals("secret".getBytes(), rd.getContent());
        try {
            // Opening with a key that is not the recipient's is expected to throw already at
            // setRecipientKey, before getContent is reached.
            new EnvelopedData(env).setRecipientKey(key("other"));
            fail("opened with another key");
        } catch (Exception expected) {
        }

        // EncryptedData carries the content encrypted, under a key of its own
        EncryptedData enc = new EncryptedData("secret".getBytes(), AlgorithmID.seed_CBC);
        enc.addRecipient(res("signer.der"));
        belnenia.pki.pkcs.EncryptedData parsed = new belnenia.pki.pkcs.EncryptedData(enc.envelop());
        belnenia.pki.pkcs.EncryptedContentInfo eci = (belnenia.pki.pkcs.EncryptedContentInfo) parsed.getEncContentInfo();
        assertEquals(AlgorithmID.seed_CBC, eci.getEncAlgorithm());
        // SEED works on 16-byte blocks, so the six bytes of the content fill exactly one padded
        // block.
        assertEquals(16, eci.getContent().length);
        assertEquals(-1, indexOf(eci.getContent(), "secret".getBytes()));
    }

    @Test
    public void signedAndEnvelopedDataOpensAndVerifiesForItsRecipient() throws Exception {
        SignedAndEnvelopedData se = new SignedAndEnvelopedData("both".getBytes(), AlgorithmID.seed_CBC);
        // The sender's certificates and key are public fields set directly; signing uses
        // signer.der while the envelope is made for other.der.
        se.signerCerts = new X509Certificate[] { new X509Certificate(res("signer.der")) };
        se.PrivKey = key("signer");
        se.addRecipient(res("other.der"));
        byte[] out = se.signNEnvelop(AlgorithmID.sha256);

        SignedAndEnvelopedData rd = new SignedAndEnvelopedData(out);
        // The recipient's key is set before verify, which both opens the envelope and checks the
        // signature.
        rd.recpPrivKey = key("other");
        X509Certificate[] signers = rd.verify();
        assertArrayEquals(res("signer.der"), signers[0].getEncoded());
        assertArrayEquals("both".getBytes(), rd.getContent());

        rd = new SignedAndEnvelopedData(out);
        // The key of signer.der is not the recipient's, so verify is expected to fail.
        rd.recpPrivKey = key("signer");
        try {
            rd.verify();
            fail("opened with a key that is not the recipient's");
        } catch (Exception expected) {
        }
    }

    /** The signer key as an NPKI-style PKCS#8 EncryptedPrivateKeyInfo. */
    static byte[] encryptedSignerKey() throws Exception {
        return encryptedSignerKey(AlgorithmID.pbeWithSHA1AndSEED_CBC);
    }

    static byte[] encryptedSignerKey(AlgorithmID pbe) throws Exception {
        EncPrivateKeyInfo epki = new EncPrivateKeyInfo(key("signer"));
        // 2048 is the PBE iteration count, and the salt comes from a fresh SecureRandom, so each
        // call gives different bytes for the same key and password.
        epki.encrypt("pass1234!".toCharArray(), 2048, pbe, new SecureRandom());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        epki.writeTo(out);
        return out.toByteArray();
    }

    @Test
    public void pkcs8KeyDecryptsWithItsPasswordOnly() throws Exception {
        // SEED as in NPKI key files, 3DES as in PKCS#12
        for (AlgorithmID pbe : new AlgorithmID[] { AlgorithmID.pbeWithSHA1AndSEED_CBC, AlgorithmID.pbeWithSHAAnd3_KeyTripleDES_CBC }) {
            byte[] enc = encryptedSignerKey(pbe);
            // Compares PKCS#8 encodings, so the decrypted key must match the original byte for
            // byte.
            assertArrayEquals(key("signer").getEncoded(), new EncPrivateKeyInfo(enc).decrypt("pass1234!".toCharArray()).getEncoded());
            try {
                // This password differs from the right one only in its last character.
                new EncPrivateKeyInfo(enc).decrypt("pass1234?".toCharArray());
                fail("wrong password accepted");
            } catch (Exception expected) {
            }
        }
    }

    @Test
    public void pkcs8KeyWithoutIterationCountStoresTheDefaultCountAndDecrypts() throws Exception {
        EncPrivateKeyInfo epki = new EncPrivateKeyInfo(key("signer"));
        // This overload takes no iteration count; the stored PBES1 parameters are expected to hold
        // 1024.
        epki.encrypt("pass1234!".toCharArray(), AlgorithmID.pbeWithSHA1AndSEED_CBC, new SecureRandom());
        EncPrivateKeyInfo read = new EncPrivateKeyInfo(epki.getEncoded());
        // The count is read from the parsed AlgorithmID, so it must have been written into the
        // encoding, not only used during encryption.
        assertEquals(1024, read.getEncryptionAlgorithm().getParameters("PBES1").getParameterSpec(PBEParameterSpec.class).getIterationCount());
        assertArrayEquals(key("signer").getEncoded(), read.decrypt("pass1234!".toCharArray()).getEncoded());
    }

    @Test
    public void loginMessageIsReadBackByItsPeerOnly() throws Exception {
        Login login = new Login();
        // The generated TID must also be set on the message; the peer is expected to read the same
        // bytes back.
        byte[] tid = login.generateTID();
        login.settid(tid);
        login.setRandom(new byte[] { 1, 2, 3 });
        login.setSsn("8001011234567");
        login.setUserData("user data".getBytes());
        login.setPeerCert(res("other.der"));
        // The message is signed with signer.der, whose key comes from the encrypted PKCS#8 that
        // the password unlocks, and it is enveloped for the peer certificate other.der.
        login.setsignCert(res("signer.der"), encryptedSignerKey(), "pass1234!");
        byte[] msg = login.makeLoginData();

        Login peer = new Login();
        // The peer opens the message with the private key of other.der, the certificate given to
        // setPeerCert.
        peer.setupCipher(key("other"));
        peer.parseLoginData(msg, true);
        assertArrayEquals(tid, peer.gettid());
        assertEquals("8001011234567", peer.getSsn());
        assertArrayEquals("user data".getBytes(), peer.getUserData());
        assertArrayEquals(res("signer.der"), peer.getSignerCerts()[0].getEncoded());

        Login other = new Login();
        // The signer's key cannot open a message enveloped for other.der, so parsing is expected
        // to throw.
        other.setupCipher(key("signer"));
        try {
            other.parseLoginData(msg, true);
            fail("login message opened by another key");
        } catch (Exception expected) {
        }
    }
}
