package com.nortevia.xecure;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.pkcs.Attribute;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.openssl.PKCS8Generator;
import org.spongycastle.openssl.jcajce.JceOpenSSLPKCS8EncryptorBuilder;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.pkcs.PKCS8EncryptedPrivateKeyInfoBuilder;

import unnamed.CertManager2;

/** A self-signed certificate and its key under a password, made for a test and saved into the app-data store (1401). */
public final class TestCertificates {

    private TestCertificates() {
    }

    public static KeyPair newKeys() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        return kpg.generateKeyPair();
    }

    public static void saveToAppData(Application app, KeyPair keys, String dn, String password, long serial, String dirName)
            throws Exception {
        byte[] cert = new JcaX509v3CertificateBuilder(new X500Principal(dn), BigInteger.valueOf(serial),
                new Date(System.currentTimeMillis() - 86400000L), new Date(System.currentTimeMillis() + 86400000L * 365),
                new X500Principal(dn), keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())).getEncoded();
        // with the identification random R (KISA VID) in the key's attributes, as user keys hold it
        PrivateKeyInfo info = PrivateKeyInfo.getInstance(keys.getPrivate().getEncoded());
        byte[] r = new byte[20];
        new SecureRandom().nextBytes(r);
        info = new PrivateKeyInfo(info.getPrivateKeyAlgorithm(), info.parsePrivateKey(), new DERSet(
                new Attribute(new ASN1ObjectIdentifier("1.2.410.200004.10.1.1.3"), new DERSet(new DERBitString(r)))));
        byte[] key = new PKCS8EncryptedPrivateKeyInfoBuilder(info)
                .build(new JceOpenSSLPKCS8EncryptorBuilder(PKCS8Generator.AES_256_CBC)
                        .setProvider(new org.spongycastle.jce.provider.BouncyCastleProvider())
                        .setPasssword(password.toCharArray()).build())
                .getEncoded();
        File dir = new File(app.getCacheDir(), dirName);
        dir.mkdirs();
        File certFile = new File(dir, "signCert.der");
        File keyFile = new File(dir, "signPri.key");
        Files.write(certFile.toPath(), cert);
        Files.write(keyFile.toPath(), key);
        assertEquals(0, CertManager2.getInstance().importCertificate(1401, null, null, null, certFile.getPath(),
                keyFile.getPath(), null, null));
    }
}
