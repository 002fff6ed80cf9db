/*
 * Wraps a JCA KeyStore with configurable provider, keystore type, algorithm names and a store
 * passphrase, and uses it to create, load and save keystores, import certificates and keys,
 * encrypt and decrypt with key pairs, sign and verify, and open enveloped data. Callers set a
 * passphrase and adjust the public fields or setters, then call loadKeyStore or createKeyStore to
 * fill ks. Most other operations call checkValidity first, so they fail with KeyStoreException
 * until both ks and passPhrase are set. Key operations find entries by alias in ks and build
 * Cipher or Signature objects from the configured provider. Encrypted private key files and byte
 * arrays are opened through EncPrivateKeyInfo and rebuilt with a KeyFactory for keyAlg before use.
 */
package belnenia.pki.util;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkix.EnvelopedData;
import belnenia.util.IOUtil;

public class HSMUtil{
    /**
     * Stays null until loadKeyStore or createKeyStore assigns a fresh instance; every later alias
     * lookup, import and delete works on this in-memory store until saveKeyStore writes it out.
     */
    public KeyStore ks = null;

    /**
     * KeyFactory algorithm used to rebuild decrypted private keys in importPrivateKey and
     * sign(byte[], ...); it has no setter, so assign the field to change it.
     */
    public String keyAlg  = "RSA";
    /**
     * Protects the keystore file on load and store, and is the second condition checkValidity
     * tests; with the no-argument constructor it stays null until setPasswd is called.
     */
    public char[] passPhrase = null;
    /**
     * Used for Cipher and Signature lookups, while ksProvider is used only for
     * KeyStore.getInstance, so the two can point at different providers.
     */
    public String provider = "nCipherKM";
    public String ksProvider = "nCipherKM";
    public String signAlgorithm = "SHA1withRSA";
    /**
     * Transformation passed to Cipher.getInstance by both encrypt and decrypt, so data encrypted
     * here decrypts only while both sides use the same value.
     */
    public String encryptAlgorithm = "RSA/ECB/PKCS1";
    public String ksType = "nCipher.sworld";

    public HSMUtil(){}

    /**
     * setPasswd calls toCharArray, so a null passwd throws NullPointerException here.
     */
    public HSMUtil(String passwd)
    {
        setPasswd(passwd);
    }

    /**
     * Precondition guard: the keystore is checked before the passphrase, so when both are missing
     * the keystore message is the one reported.
     */
    private void checkValidity()
        throws KeyStoreException
    {
        if(ks == null)
            throw new KeyStoreException("KeyStore Instance가 설정되지 않았습니다.");

        if(this.passPhrase == null)
            throw new KeyStoreException("PassPhrase가 설정되지 않았습니다.");
    }


    public Enumeration aliases()
        throws KeyStoreException
    {
        checkValidity();
        // Returns the keystore's own raw enumeration of alias strings.
        return this.ks.aliases();
    }

    /************
     *  KeyStore
     ************/
    public void createKeyStore(String path)
        throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, IOException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException{

        // The instance is created before checkValidity runs, so inside this method the guard can
        // fail only on a missing passphrase; a null ksProvider falls back to the default provider
        // search.
        if(this.ksProvider != null)
            ks = KeyStore.getInstance(this.ksType, this.ksProvider);
        else
            ks = KeyStore.getInstance(this.ksType);

        checkValidity();

        // Loading with a null stream initialises an empty keystore, which is then written to path,
        // replacing any existing file; the stream is closed even if store throws.
        ks.load(null, this.passPhrase);
        FileOutputStream outstr = new FileOutputStream(path);

        try {
            ks.store(outstr, this.passPhrase);
        } finally {
            outstr.close();
        }
    }

    public byte[] decrypt(String alias, String keypwd, byte[] encodedData)
        throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, NoSuchProviderException, InvalidKeyException, SignatureException, NoSuchPaddingException, IllegalStateException, IllegalBlockSizeException, BadPaddingException
    {
        checkValidity();
        // toCharArray makes a null keypwd throw NullPointerException; getKey returns null for an
        // unknown alias, which the next check turns into a KeyStoreException.
        PrivateKey privateKey = (PrivateKey)ks.getKey(alias, keypwd.toCharArray());
        if(privateKey == null)
            throw new KeyStoreException("KeyStore에 해당 alias의 키가 없습니다.");

        return decrypt(privateKey, encodedData);
    }


    public byte[] decrypt( PrivateKey key, byte encodedData[])
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, NoSuchProviderException, InvalidKeyException, SignatureException, NoSuchPaddingException, IllegalStateException, IllegalBlockSizeException, BadPaddingException
    {

        checkValidity();
        if(key == null)
            throw new KeyStoreException("Key가 없습니다.");

        // The whole input goes through a single doFinal, so the size limit of the configured
        // transformation and key applies to encodedData.
        Cipher cipher = Cipher.getInstance(encryptAlgorithm, provider );

        cipher.init(Cipher.DECRYPT_MODE, key);

        byte[] decryptData = cipher.doFinal(encodedData);

        return decryptData;
    }


    /**
     * 암호화된 데이터 복호화
     */
    public byte[] decryptEnvelopeData( String alias, String keypwd, byte[] decrypt, String certAlias )
            throws CertificateEncodingException, Exception
    {
        checkValidity();
        // Resolves the recipient certificate by its own alias and passes its encoding on, so the
        // key alias and certificate alias may differ.
        Certificate cert =  ks.getCertificate(certAlias);
        byte[] cert_enc =  cert.getEncoded();

        return decryptEnvelopeData( alias, keypwd, decrypt, cert_enc);
    }

    /**
     * 암호화된 데이터 복호화
     */
    public byte[] decryptEnvelopeData( String alias, String keypwd, byte[] decrypt, byte[] certBytes )
            throws Exception {
        checkValidity();
        // The key is fetched here only to fail early on a missing alias; decrypt(alias, ...) below
        // fetches it again for the actual unwrap.
        PrivateKey priKey = (PrivateKey)ks.getKey(alias, keypwd.toCharArray());

        if (priKey == null) {
            throw new KeyStoreException("KeyStore에 해당 alias의 키가 없습니다.");
        }

        JeTS.installProvider();

        // Parses the envelope, selects the encrypted content key meant for the certificate in
        // certBytes, unwraps it with the private key, then decrypts the content with that
        // symmetric key.
        EnvelopedData envdata   = new EnvelopedData(decrypt);
        byte[]          encKey  = envdata.getEncryptedKey(certBytes);
        // A null encrypted key is turned into KeyStoreException before any decryption is tried.
        if (encKey == null)
          throw new KeyStoreException ("Encrypted key를 얻을 수가 없습니다.");

        byte rawkey[] = decrypt(alias, keypwd, encKey);

        byte content[]    = envdata.getContent();

        AlgorithmID encAlgorithm = envdata.getEncAlgorithm();
        // When the content algorithm carries a parameter, its value is used as the IV bytes;
        // without one the cipher is initialised with the key alone.
        ASN1 abc       = encAlgorithm.getParameter();
        byte[] ivbyte = null;
        IvParameterSpec iv = null;
        if(abc != null)
        {
            ivbyte = (byte[])abc.getValue();
            iv = new IvParameterSpec(ivbyte);
        }

        // The implementation name serves both as the SecretKeySpec algorithm and as the Cipher
        // transformation.
        String algName  = encAlgorithm.getImplName();
        SecretKeySpec keyspec;

        byte[] sedkey;
        try {
            keyspec  = new SecretKeySpec(rawkey, algName);
            Cipher cipher =  Cipher.getInstance(algName, this.provider);

            if(iv == null)
               cipher.init(Cipher.DECRYPT_MODE, keyspec );
            else
               cipher.init(Cipher.DECRYPT_MODE, keyspec, iv);

            sedkey = cipher.doFinal(content);
        } catch (NoSuchAlgorithmException nsae) {
            // Only a NoSuchAlgorithmException for a name containing SEED is recovered; any other
            // algorithm rethrows it unchanged.
            if (algName.indexOf("SEED") < 0   )
                throw nsae;

            // provider가 SEED를 지원하지 않으면 기본 provider의 SEED/CBC로 복호화한다.
            Cipher cipher =  Cipher.getInstance("SEED/CBC/PKCS5Padding");
            keyspec  = new SecretKeySpec(rawkey, "SEED");
            if(ivbyte != null)
                cipher.init(Cipher.DECRYPT_MODE, keyspec, new IvParameterSpec(ivbyte));
            else
                cipher.init(Cipher.DECRYPT_MODE, keyspec);

            sedkey = cipher.doFinal(content);
        } catch (Exception exp) {
            throw exp;
        }

        // Holds the decrypted envelope content, not a key.
        return sedkey;
    }


    public void deleteEntry(String Alias)
        throws KeyStoreException
    {
        checkValidity();
        // Removes the entry only from the in-memory keystore; saveKeyStore must be called to
        // persist it.
        ks.deleteEntry(Alias);
    }

    public byte[] encrypt(String alias, byte[] data)
        throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, IllegalStateException, IllegalBlockSizeException, BadPaddingException, IOException
    {
        checkValidity();
        // The public key comes from the certificate stored under alias, not from a key entry.
        PublicKey publicKey = ks.getCertificate(alias).getPublicKey();
        return encrypt(publicKey, alias, data);
    }


    public byte[] encrypt(PublicKey publicKey, String keyname, byte[] data)
        throws KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException, InvalidKeyException, IllegalStateException, IllegalBlockSizeException, BadPaddingException, IOException
    {
        checkValidity();
        if(publicKey == null)
            throw new KeyStoreException("공개키가  없습니다.");

        // Encrypts in one doFinal with the configured transformation and provider, mirroring
        // decrypt(PrivateKey, byte[]).
        Cipher cipher =  Cipher.getInstance(this.encryptAlgorithm, this.provider);

        cipher.init( Cipher.ENCRYPT_MODE, publicKey);

        byte[] encrypted = cipher.doFinal(data);
        return encrypted;
    }


    /**************
     * Certificate
     **************/
    public X509Certificate exportCertificate(String alias)
        throws KeyStoreException
    {
        checkValidity();
        // KeyStore.getCertificate returns null for an unknown alias, and this method passes that
        // null on.
        return (X509Certificate)ks.getCertificate(alias);
    }


    public byte[] exportPrivateKey(String alias, String keypasswd)
        throws KeyStoreException, NoSuchAlgorithmException, CertificateException, IOException, UnrecoverableKeyException, NoSuchAlgorithmException
    {
        checkValidity();
        // Returns the key's encoded form as the provider gives it; Key.getEncoded may return null
        // when a key does not support encoding.
        return ks.getKey(alias, keypasswd.toCharArray()).getEncoded();
    }

    public byte[] getCertificate(String alias)
        throws KeyStoreException, CertificateEncodingException
    {
        checkValidity();
        // Returns the DER encoding of the certificate stored under alias.
        return ((X509Certificate)ks.getCertificate(alias)).getEncoded();
    }

    public String getDefaultKSType()
        throws KeyStoreException
    {
        checkValidity();
        // Reports the platform default keystore type, not ksType, yet still requires a loaded
        // keystore and passphrase.
        return KeyStore.getDefaultType();
    }

    public String getEncryptAlgorithm(){
        return encryptAlgorithm;
    }

    public String getKSProvider(){
        return ksProvider;
    }

    public String getKsType(){
        return ksType;
    }

    public String getProvider(){
        return provider;
    }

    public String getSignAlgorithm(){
        return signAlgorithm;
    }

    public void importCertificate(String certFile, String KeyName, boolean replace)
        throws NoSuchAlgorithmException, CertificateException, IOException, KeyStoreException, CertificateException
    {
        checkValidity();
        // Only an existing certificate entry with this name blocks the import when replace is
        // false; a key entry under the name is not checked here.
        if(ks.isCertificateEntry(KeyName) && !replace)
            throw new KeyStoreException("KeyStore에 엔트리가 이미 존재합니다." + KeyName);

        // Import Certificate
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        FileInputStream fis = new FileInputStream(certFile);
        Certificate certs[];
        try {
            // generateCertificates reads every certificate in the file and the stream is closed
            // quietly either way.
            certs = cf.generateCertificates(fis).toArray(new Certificate[0]);
        } finally {
            IOUtil.closeQuietly(fis);
        }
        // Only the first certificate is stored; a file with no certificate makes certs[0] throw
        // ArrayIndexOutOfBoundsException.
        ks.setCertificateEntry(KeyName, certs[0]);
    }


    /**
     * 개인키와 인증서 Import
     *
     * @param prvKey    암호화 개인키 파일 위치
     * @param priPW     암호화 개인키 비밀번호
     * @param certFile  공개키인증서화일
     * @param KeyName   인증서 등록 후 이름
     * @param keyPW     인증서 등록 후 사용할 Key PassWord
     * @param replace   기존 엔트리를 덮어쓸지 여부
     *
     * Certificate의 이름과 개인키를 등록한다.
     */
    public void importPrivateKey(String prvKey, String priPW, String certFile, String KeyName, String keyPW, boolean replace)
        throws NoSuchAlgorithmException, CertificateException, IOException, KeyStoreException, InvalidKeyException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException, ASN1Exception, NoSuchAlgorithmException, InvalidKeySpecException, CertificateException
    {
        checkValidity();
        // With replace set to false, an existing key entry under KeyName stops the import before
        // any file is read.
        if(ks.isKeyEntry(KeyName) && !replace)
            throw new KeyStoreException("KeyStore에 KeyEntry가 이미 존재합니다." + KeyName);

        /*
         * encrptedPrivateKey는 암호화된 개인키 데이터를 이용한다.
         */
        // Import PrivateKey

        //  JeTS Provider를 설치한다.
        JeTS.installProvider(null);

        byte[] encrpytedPrivateKey = FileUtil.getBytesFromFile(prvKey);
        // The file is parsed as an encrypted private key structure and decrypted with priPW.
        EncPrivateKeyInfo encKey = new EncPrivateKeyInfo(encrpytedPrivateKey);

        PrivateKey  priKey;
        try {
            priKey = encKey.decrypt(priPW.toCharArray());
        } catch ( NoSuchAlgorithmException e) {
             // Any NoSuchAlgorithmException from decryption is replaced by a new one with a fixed
             // message, so the cause is not kept.
             throw new NoSuchAlgorithmException("알수없는 Algorithm입니다.");
        }

        //      복호화한 개인키를 keyAlg의 KeyFactory로 다시 생성한다.
        byte[] encodedPriKey = priKey.getEncoded();
        PKCS8EncodedKeySpec kspec = new PKCS8EncodedKeySpec(encodedPriKey);

        // Decoding the PKCS#8 bytes through the keyAlg factory yields a key object from that
        // factory, which is what gets stored.
        KeyFactory kfactory = KeyFactory.getInstance(keyAlg);
        PrivateKey pripriKey = kfactory.generatePrivate(kspec);

        // Import Certificate
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        FileInputStream fis = new FileInputStream(certFile);
        Certificate certs[];
        try {
            // The entire certificate chain from certFile is kept and given to setKeyEntry, unlike
            // importCertificate, which keeps one.
            certs = cf.generateCertificates(fis).toArray(new Certificate[0]);
        } finally {
            IOUtil.closeQuietly(fis);
        }

        //      Certificate chain을 넘겨준다.
        ks.setKeyEntry(KeyName, pripriKey, keyPW.toCharArray(), certs);
    }

    public void importSymmetricKey(String prvKey, String keyAlgorithm, String KeyName, String keyPW, boolean replace)
        throws NoSuchAlgorithmException, CertificateException, IOException, KeyStoreException, InvalidKeyException, NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException, ASN1Exception, NoSuchAlgorithmException, InvalidKeySpecException, CertificateException
    {
        checkValidity();
        if(ks.isKeyEntry(KeyName) && !replace)
            throw new KeyStoreException("KeyStore에 KeyEntry가 이미 존재합니다." + KeyName);

        // 파일의 바이트를 그대로 대칭키로 등록한다.
        byte[] encrpytedPrivateKey = FileUtil.getBytesFromFile(prvKey);

        // The file bytes become the key unchanged, so the file length sets the key size: a 16-byte
        // file gives a 128-bit key.
        SecretKeySpec sKey = new SecretKeySpec(encrpytedPrivateKey, keyAlgorithm);

        // A null chain is accepted here because the entry holds a secret key, not a private key.
        ks.setKeyEntry(KeyName, sKey, keyPW.toCharArray(), null);

    }


    public void loadKeyStore( String path)
        throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, IOException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException
    {
        // Like createKeyStore, ks is replaced before the guard runs, so a later failure leaves a
        // new unloaded instance in ks.
        if(this.ksProvider != null)
            ks = KeyStore.getInstance(this.ksType, this.ksProvider);
        else
            ks = KeyStore.getInstance(this.ksType);

        checkValidity();

        FileInputStream instr = null;

        try
        {
            instr = new FileInputStream(path);
            ks.load(instr, this.passPhrase);
        }
        catch(FileNotFoundException fnf)
        {
            // Only a missing file is turned into KeyStoreException with the path; other I/O errors
            // and a wrong passphrase propagate as thrown.
            throw new KeyStoreException("KeyStore File을 찾을 수가 없습니다." + path);
        }
        finally{
            IOUtil.closeQuietly(instr);
        }
    }


    public void saveKeyStore( String path)
        throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, IOException
    {
        checkValidity();
        FileOutputStream outStr = new FileOutputStream(path);
        try {
            // The store is protected with passPhrase; each key entry keeps its own password from
            // import time.
            ks.store(outStr, this.passPhrase);
        } finally {
            outStr.close();
        }
    }


    public void setEncryptAlgorithm( String encryptAlgorithm){
        // Setters only replace the field; the new value takes effect at the next Cipher or
        // Signature lookup.
        this.encryptAlgorithm = encryptAlgorithm;
    }

    public void setKSProvider( String ksProvider){
        // Changing ksProvider or ksType affects only the next loadKeyStore or createKeyStore call,
        // not the keystore already in ks.
        this.ksProvider = ksProvider;
    }

    public void setKsType( String ksType){
        this.ksType = ksType;
    }

    public void setPasswd( String passwd){
        this.passPhrase = passwd.toCharArray();
    }

    public void setProvider( String provider){
        this.provider = provider;
    }

    public void setSignAlgorithm( String signAlgorithm){
        this.signAlgorithm = signAlgorithm;
    }


    /**
     *  전자서명 및 서명검증
     */
    public byte[] sign( String alias, String keypasswd, byte[] data)
        throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, NoSuchProviderException, InvalidKeyException, SignatureException
    {
        checkValidity();
        // getKey returns null for an unknown alias, which is reported as KeyStoreException before
        // a Signature is created.
        PrivateKey PriKey = (PrivateKey)ks.getKey(alias, keypasswd.toCharArray());

        if(PriKey == null)
            throw new KeyStoreException("KeyStore에 해당 alias의 키가 없습니다.");

        Signature sig = Signature.getInstance(this.signAlgorithm, this.provider);

        sig.initSign(PriKey);
        sig.update(data);

        // The data parameter is reassigned to hold the signature bytes that are returned.
        data = sig.sign();
        return data;
    }

    public byte[] sign( byte[] encodedKey, String keypasswd, byte[] data)
            throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, NoSuchProviderException, InvalidKeyException, SignatureException , IOException, ASN1Exception, InvalidKeyException, GeneralSecurityException, NoSuchProviderException, InvalidKeySpecException
    {
        // The keystore is not used for signing here, but the guard still requires it to be loaded
        // with a passphrase.
        checkValidity();

        //  JeTS Provider를 설치한다.
        JeTS.installProvider(null);

        ByteArrayInputStream bis = new ByteArrayInputStream(encodedKey);

        // encodedKey must hold an encrypted private key structure, which is decrypted with
        // keypasswd as in importPrivateKey.
        EncPrivateKeyInfo encKey = new EncPrivateKeyInfo(bis);

        PrivateKey  priKey;
        try {
            priKey = encKey.decrypt(keypasswd.toCharArray());
        } catch ( NoSuchAlgorithmException e) {
             throw new NoSuchAlgorithmException("알수없는 Algorithm입니다.");
        }

        //      복호화한 개인키를 keyAlg의 KeyFactory로 다시 생성한다.
        byte[] encodedPriKey = priKey.getEncoded();
        PKCS8EncodedKeySpec kspec = new PKCS8EncodedKeySpec(encodedPriKey);

        KeyFactory kfactory = KeyFactory.getInstance(keyAlg);
        // Rebuilding through the keyAlg factory gives the Signature a key object of that
        // algorithm.
        PrivateKey pripriKey = kfactory.generatePrivate(kspec);


        Signature sig = Signature.getInstance(this.signAlgorithm, this.provider);

        sig.initSign(pripriKey);
        sig.update(data);
        return sig.sign();
    }

    public boolean verify( String alias, byte[] sigbyte, byte[] databyte)
                    throws NoSuchAlgorithmException, NoSuchProviderException, KeyStoreException, InvalidKeyException, SignatureException
    {
        checkValidity();
        // Verification uses the public key from the certificate stored under alias.
        Certificate cert = ks.getCertificate(alias);

        if(cert == null)
            throw new KeyStoreException("KeyStore에서 Certificate을 찾을 수가 없습니다.");

        PublicKey pubKey = cert.getPublicKey();
        if(cert == null)
            throw new KeyStoreException("Certificate에서 PublicKey를 찾을 수가 없습니다.");

        Signature sig = Signature.getInstance(this.signAlgorithm, this.provider);

        sig.initVerify(pubKey);
        sig.update(databyte);
        // A signature that does not match returns false, while malformed signature bytes can raise
        // SignatureException.
        return sig.verify(sigbyte);
    }


    public boolean verify( byte[] key, byte[] sigbyte, byte[] databyte)
                    throws CertificateException, CertificateException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, SignatureException
    {

        // This overload does not call checkValidity, so it works without a loaded keystore or
        // passphrase.
        CertificateFactory cf = CertificateFactory.getInstance("X.509");

        ByteArrayInputStream bsin = new ByteArrayInputStream(key);
        // key holds certificate bytes, not a raw public key; generateCertificates can read DER or
        // Base64 PEM input, and only the first certificate is used.
        Certificate certs[] = cf.generateCertificates(bsin).toArray(new Certificate[0]);

        // An input that yields no certificate raises CertificateException before any signature
        // work.
        if(certs == null || certs.length == 0)
            throw new CertificateException("인증서를 얻을 수 없습니다.");

        PublicKey pubKey = certs[0].getPublicKey();

        Signature sig = Signature.getInstance(this.signAlgorithm, this.provider);

        sig.initVerify(pubKey);
        sig.update(databyte);
        return sig.verify(sigbyte);
    }


}
