package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERPrintableString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.DERUTF8String;
import org.spongycastle.asn1.pkcs.Attribute;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.asn1.x509.Extension;
import org.spongycastle.asn1.x509.GeneralName;
import org.spongycastle.asn1.x509.GeneralNames;
import org.spongycastle.cert.X509CertificateHolder;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.cms.CMSSignedData;
import org.spongycastle.cms.SignerInformation;
import org.spongycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.spongycastle.openssl.PKCS8Generator;
import org.spongycastle.openssl.jcajce.JceOpenSSLPKCS8EncryptorBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.PKCS8EncryptedPrivateKeyInfoBuilder;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

/** The certificate core as the bridge (XecureSmart) drives it: store, list, password, CMS sign, envelope, owner check. */
@RunWith(RobolectricTestRunner.class)
public class CertificateCoreTest {
    static final String DN = "cn=Hong Gildong,ou=Test,o=Example,c=KR";
    static final String PASSWORD = "right-pass1!";
    static final String IDN = "8001011234567";

    KeyPair keys;
    X509CertificateHolder cert;
    CertManager2 store;
    CmsEngine cms = new CmsEngine();

    @Before
    public void saveTestCertificate() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(2048);
        keys = kpg.generateKeyPair();
        byte[] random = new byte[20];
        new SecureRandom().nextBytes(random);
        DERBitString r = new DERBitString(random);

        // identify data: H(H(SEQUENCE{idn, R})) as the virtual ID in subjectAltName
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        byte[] vid = md.digest(md.digest(
                new DERSequence(new ASN1Encodable[] { new DERPrintableString(IDN), r }).getEncoded()));
        DERSequence identify = new DERSequence(new ASN1Encodable[] { new DERUTF8String("Hong Gildong"),
                new DERSequence(new DERSequence(new ASN1Encodable[] { new DERSequence(new ASN1Encodable[] {
                        new DERTaggedObject(true, 0, new DERSequence(new ASN1ObjectIdentifier("2.16.840.1.101.3.4.2.1"))),
                        new DERTaggedObject(true, 1, new DEROctetString(vid)) }) })) });
        GeneralName other = new GeneralName(GeneralName.otherName, new DERSequence(new ASN1Encodable[] {
                new ASN1ObjectIdentifier("1.2.410.200004.10.1.1"), new DERTaggedObject(true, 0, identify) }));

        cert = new JcaX509v3CertificateBuilder(new X500Principal(DN), BigInteger.valueOf(4660),
                new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L * 365),
                new X500Principal(DN), keys.getPublic())
                .addExtension(Extension.subjectAlternativeName, false, new GeneralNames(other))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate()));

        PrivateKeyInfo plain = PrivateKeyInfo.getInstance(keys.getPrivate().getEncoded());
        PrivateKeyInfo withRandom = new PrivateKeyInfo(plain.getPrivateKeyAlgorithm(), plain.parsePrivateKey(),
                new DERSet(new Attribute(new ASN1ObjectIdentifier("1.2.410.200004.10.1.1.3"), new DERSet(r))));
        byte[] encKey = new PKCS8EncryptedPrivateKeyInfoBuilder(withRandom)
                .build(new JceOpenSSLPKCS8EncryptorBuilder(PKCS8Generator.AES_256_CBC).setProvider(new org.spongycastle.jce.provider.BouncyCastleProvider())
                        .setPasssword(PASSWORD.toCharArray()).build())
                .getEncoded();

        File tmp = new File(RuntimeEnvironment.getApplication().getCacheDir(), "import");
        tmp.mkdirs();
        File certFile = new File(tmp, "signCert.der");
        File keyFile = new File(tmp, "signPri.key");
        Files.write(certFile.toPath(), cert.getEncoded());
        Files.write(keyFile.toPath(), encKey);

        store = CertManager2.getInstance();
        assertEquals(0, store.importCertificate(1401, null, null, null, certFile.getPath(), keyFile.getPath(), null, null));
    }

    private String storedSubject() {
        ArrayList<CertFieldTable> list = new ArrayList<CertFieldTable>();
        for (String media : store.queryCertIds(1400, 1, 1).split("\t\n")) {
            int id = Integer.parseInt(media);
            list.addAll(EntryParser.parseEntriesWithRange(store.queryCerts(id, 2, 0, 0, "", null), 0, id));
        }
        assertEquals(1, list.size());
        assertEquals(1401, list.get(0).getIndex());
        return list.get(0).getPart(7);
    }

    @Test
    public void listShowsSavedCertificate() throws Exception {
        assertEquals(DN, storedSubject());
    }

    @Test
    public void signsAsCmsCheckableWithTheCertificateKey() throws Exception {
        String signed = cms.signData(1L, "", 1401, storedSubject(), PASSWORD.getBytes(), "sign me", 14, 0);
        CMSSignedData data = new CMSSignedData(Base64.decode(signed, Base64.DEFAULT));
        assertEquals("sign me", new String((byte[]) data.getSignedContent().getContent(), "UTF-8"));
        SignerInformation signer = data.getSignerInfos().getSigners().iterator().next();
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().build(keys.getPublic())));
        assertEquals("sign me", cms.verifySignedData(signed, 0, null));
    }

    @Test
    public void wrongPasswordIsRefused() {
        String dn = storedSubject();
        assertNotEquals(0, store.checkPassword(1401, 14, dn, "wrong-pass1!"));
        assertEquals("", cms.signData(1L, "", 1401, dn, "wrong-pass1!".getBytes(), "x", 14, 0));
        assertNotEquals(0, ErrorInfo.getInstance().getLastErrorCode());
        assertEquals(0, store.checkPassword(1401, 14, dn, PASSWORD));
    }

    @Test
    public void envelopeOpensOnlyWithTheRightKeyOrPassword() {
        String dn = storedSubject();
        String env = cms.envelopWithSelectedCert("secret text", 1, "1401", dn);
        int[] type = new int[1];
        String[] serial = new String[1];
        assertEquals(0, cms.getEnvelopType(env, type, serial));
        assertEquals(1, type[0]);
        assertEquals("1234", serial[0]);
        assertEquals("", cms.deEnvelopWithCert(env, 1401, dn, "wrong-pass1!".getBytes()));
        assertEquals("secret text", cms.deEnvelopWithCert(env, 1401, dn, PASSWORD.getBytes()));

        String pwEnv = cms.envelopWithPassword("by password", 1, "envpass99");
        assertEquals("", cms.deEnvelopWithPassword(pwEnv, "other-pass"));
        assertEquals("by password", cms.deEnvelopWithPassword(pwEnv, "envpass99"));
    }

    @Test
    public void ownerCheckMatchesOnlyTheHoldersNumber() {
        String dn = storedSubject();
        assertEquals(0, store.verifyVid(1401, 14, dn, PASSWORD.getBytes(), IDN.getBytes()));
        assertNotEquals(0, store.verifyVid(1401, 14, dn, PASSWORD.getBytes(), "8001011234568".getBytes()));
    }
}
