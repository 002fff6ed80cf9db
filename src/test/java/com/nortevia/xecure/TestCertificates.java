/*
 * Creates an RSA key pair and a one-year self-signed certificate, then imports both into the store
 * through CertStorage so that each test begins with a saved certificate. newKeys supplies the
 * pair. The six-argument saveToAppData passes a null idn to the seven-argument form. The
 * seven-argument form always adds a 20-byte random attribute to the private key, and adds the name
 * extension only when idn is given. It writes signCert.der and signPri.key into a cache
 * subdirectory, asserts that the import returns 0, and returns the DER bytes.
 */
package com.nortevia.xecure;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.nortevia.xecure.core.ShadowCoreWrapper;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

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
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;

import unnamed.CertStorage;

/**
 * A self-signed certificate and its key under a password, made for a test and saved into the app-data store (1401)
 * through the core; the key is encrypted as the app's own storage encrypts it.
 */
public final class TestCertificates {

    /**
     * Only static helpers live here, so the constructor is private and nothing creates an
     * instance.
     */
    private TestCertificates() {
    }

    public static KeyPair newKeys() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        // The modulus is 1024 bits, and each call generates a new, unrelated pair.
        kpg.initialize(1024);
        return kpg.generateKeyPair();
    }

    public static void saveToAppData(Application app, KeyPair keys, String dn, String password, long serial, String dirName)
            throws Exception {
        // A null idn skips the subjectAlternativeName block, so the certificate carries only its
        // DN.
        saveToAppData(app, keys, dn, password, serial, dirName, null);
    }

    /**
     * The key holds the identification random R (KISA VID) in its attributes, as user keys hold it; with an
     * identification number (idn), the certificate holds the real name (the DN) and the virtual ID
     * H(H(SEQUENCE{idn, R})) (SHA-256) in its identify data. Returns the certificate (DER).
     */
    public static byte[] saveToAppData(Application app, KeyPair keys, String dn, String password, long serial, String dirName,
            String idn) throws Exception {
        // The issuer and subject are the same DN, so the certificate is self-signed. Validity runs
        // from one day (86400000 ms) before now to 365 days after now, so the certificate is
        // already valid when the import checks it.
        X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Principal(dn), BigInteger.valueOf(serial),
                new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L * 365),
                new X500Principal(dn), keys.getPublic());
        // The key is parsed back into a PrivateKeyInfo so it can be rebuilt below with an
        // attribute set.
        PrivateKeyInfo key = PrivateKeyInfo.getInstance(keys.getPrivate().getEncoded());
        // Each call draws 20 fresh bytes. Two certificates saved with the same idn therefore get
        // different virtual IDs.
        byte[] random = new byte[20];
        new SecureRandom().nextBytes(random);
        DERBitString r = new DERBitString(random);
        // The rebuilt key keeps its algorithm and key material and carries one attribute whose
        // value set holds r. The same r object is hashed below, so the key and the certificate
        // agree.
        key = new PrivateKeyInfo(key.getPrivateKeyAlgorithm(), key.parsePrivateKey(),
                new DERSet(new Attribute(new ASN1ObjectIdentifier("1.2.410.200004.10.1.1.3"), new DERSet(r))));
        if (idn != null) {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The inner digest covers the DER SEQUENCE of the PrintableString idn and r. The outer
            // digest covers that 32-byte result, so vid is also 32 bytes.
            byte[] vid = md.digest(md.digest(
                    new DERSequence(new ASN1Encodable[] { new DERPrintableString(idn), r }).getEncoded()));
            // {realName, SEQUENCE{AVA{id-VID, VirtualID{hashAlg, [0] vid}}}}, as KisaName decodes it
            DERSequence identify = new DERSequence(new ASN1Encodable[] { new DERUTF8String(dn),
                    new DERSequence(new DERSequence(new ASN1Encodable[] { new ASN1ObjectIdentifier("1.2.410.200004.10.1.1.1"),
                            new DERSequence(new ASN1Encodable[] { new DERSequence(new ASN1ObjectIdentifier("2.16.840.1.101.3.4.2.1")),
                                    new DERTaggedObject(true, 0, new DEROctetString(vid)) }) })) });
            // The extension is non-critical and holds one otherName. Its [0] tag explicitly wraps
            // the identify sequence built above.
            builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.otherName,
                    new DERSequence(new ASN1Encodable[] { new ASN1ObjectIdentifier("1.2.410.200004.10.1.1"),
                            new DERTaggedObject(true, 0, identify) }))));
        }
        // The certificate is signed with SHA256withRSA using the pair's own private key, then
        // DER-encoded.
        byte[] cert = builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded();
        // The result of mkdirs is ignored. An existing directory is reused, and Files.write
        // replaces the files in it.
        File dir = new File(app.getCacheDir(), dirName);
        dir.mkdirs();
        File certFile = new File(dir, "signCert.der");
        File keyFile = new File(dir, "signPri.key");
        Files.write(certFile.toPath(), cert);
        // The key file holds the PKCS#8 key with its attribute, encrypted under the password by
        // ShadowCoreWrapper.encryptKey.
        Files.write(keyFile.toPath(), ShadowCoreWrapper.encryptKey(key, password.toCharArray()));
        // The store reads both files from these paths. Any nonzero return fails the calling test
        // here, before the certificate is returned.
        assertEquals(0, CertStorage.getInstance().importCertificate(1401, null, null, null, certFile.getPath(),
                keyFile.getPath(), null, null));
        return cert;
    }
}
