/*
 * Reads and builds PKCS #12 PFX containers in which certificates and password-encrypted PKCS #8
 * private keys are paired by a shared local key id string. To read, a PFX is decoded from bytes or
 * a stream, optionally checked with verifyMac, and then passed through load; load walks the
 * authenticated safe, decrypts EncryptedData items with the password, and save files each bag into
 * sbCerts or sbPrivs under its localKeyId. To build, add is called once per pair to fill the same
 * two maps, and make then writes the key bags as plain data, the certificate bags as
 * password-encrypted data, and a SHA-1 HMAC over the result. Private keys stay encrypted in the
 * maps throughout; verifyKeyPair decrypts them only to test each one against its certificate's
 * public key. Both maps are null until load or add has run, so the getters, make and verifyKeyPair
 * must come after one of them.
 */
package belnenia.pki.oss.pkcs;

import com.telrenex.asn1comp.cms.CMS;
import com.telrenex.asn1comp.cms.CMSVersion;
import com.telrenex.asn1comp.cms.ContentEncryptionAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.ContentInfo;
import com.telrenex.asn1comp.cms.ContentType;
import com.telrenex.asn1comp.cms.EncryptedContent;
import com.telrenex.asn1comp.cms.EncryptedContentInfo;
import com.telrenex.asn1comp.cms.EncryptedData;
import com.telrenex.asn1comp.pkcs5v2_0.PBEParameter;
import com.telrenex.asn1comp.pkcs_12.AuthenticatedSafe;
import com.telrenex.asn1comp.pkcs_12.CertBag;
import com.telrenex.asn1comp.pkcs_12.Digest;
import com.telrenex.asn1comp.pkcs_12.DigestAlgorithmIdentifier;
import com.telrenex.asn1comp.pkcs_12.DigestInfo;
import com.telrenex.asn1comp.pkcs_12.MacData;
import com.telrenex.asn1comp.pkcs_12.PKCS12Attribute;
import com.telrenex.asn1comp.pkcs_12.PKCS_12;
import com.telrenex.asn1comp.pkcs_12.SafeBag;
import com.telrenex.asn1comp.pkcs_12.SafeContents;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.OpenType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.PBEParameterSpec;

import belnenia.crypto.provider.key.PBEKeyBMP;
import belnenia.crypto.spec.PKCS12ParameterSpec;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.oss.exception.PFXException;
import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.exception.PKCS8KeyDecryptException;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.BlockUtil;
import belnenia.pki.util.JetsUtil;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;
import belnenia.selftest.ConditionalTest;

/**
 * 인증서, 개인키, 인증서 관리번호로 1:1:1으로 연결 되어있다.
 *
 */
public class PFX extends ASNMessageRoot {

    /**
     * Salt length and iteration count written into the MacData that make builds; mac derives its
     * HMAC key from these same values.
     */
    public static final int MAC_ITERATION_COUNT = 2000;
    public static final int MAC_SALT_LENGTH = 20;
    /**
     * Settings for the EncryptedData that wraps the certificate SafeContents in make: 2000
     * iterations and a new 8-byte random salt on each call to makeEncryptedData.
     */
    public static final int PBE_ITERATION_COUNT = 2000;
    public static final int PBE_SALT_LENGTH = 8;
    /**
     * Iteration count used when add has to re-encrypt a private key through makeEncPrivateKeyInfo.
     */
    public static final int PKCS8_ITERATION_COUNT = 2000;

    public static final String KEYUSAGE_SIGNATURE = JetsUtil.toString(new byte[] {});
    public static final String KEYUSAGE_ENCRYPTION = JetsUtil.toString(new byte[] {});

    /**
     * 인증서 관리번호(localKeyID)별 인증서 / 암호화된 개인키
     */
    public HashMap sbCerts;
    /**
     * Both maps use the local key id string as key, so a certificate and its private key are
     * linked by having equal keys. sbCerts holds DER certificate bytes. sbPrivs holds encrypted
     * private key bytes, still under the password that protects the key itself.
     */
    public HashMap sbPrivs;

    /**
     * PFX의 version 필드. version == 3 이다.
     */
    public int pfxVersion = 3;

    /**
     * 빈 PFX타입의 객체를 리턴한다. PFX{version=3, macData=absent, authSafe=absent}
     */
    public PFX() {
        super("");
        // Only the version is set here. The authSafe and macData fields stay empty until make
        // fills them, so getAuthSafe and verifyMac have nothing to read on an object built this
        // way.
        this.asn1_data = new com.telrenex.asn1comp.pkcs_12.PFX();
        ((com.telrenex.asn1comp.pkcs_12.PFX)asn1_data).setVersion(new com.telrenex.asn1comp.pkcs_12.PFX.Version(pfxVersion));
    }

    public PFX(InputStream p12Stream) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("");
        // The two decoding constructors only parse the outer PFX structure; the certificate and
        // key maps remain null until load is called.
        this.asn1_data = ASN1Util.decode(com.telrenex.asn1comp.pkcs_12.PFX.class.getName(), p12Stream);
    }

    public PFX(byte[] p12Bytes) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("");
        this.asn1_data =  ASN1Util.decode(com.telrenex.asn1comp.pkcs_12.PFX.class.getName(), p12Bytes);
    }

    /**
     * EncryptedData를 decrypt한다.<br>
     * <br>
     *
     * @param encData EncryptedData의 내용
     * @param bmpPasswd 비밀번호
     * @param encScheme
     * @return 복호화 된 데이터
     * @throws NoSuchPaddingException
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     * @throws DecodeFailedException
     * @throws DecodeNotSupportedException
     * @throws IOException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws InvalidParameterSpecException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws IllegalStateException
     */
    public static byte[] decrypt(byte[] encData, char[] bmpPasswd, AlgorithmIdentifier encScheme)
    throws NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException, DecodeFailedException,
    DecodeNotSupportedException, IOException, InvalidKeyException, InvalidAlgorithmParameterException,
    InvalidParameterSpecException, BadPaddingException,
    IllegalBlockSizeException, IllegalStateException {

        // The password is wrapped as a PBE key, and the cipher is chosen from the algorithm name
        // mapped from encScheme. Salt and iteration count are decoded from the DER parameters
        // carried in that same identifier, so data written by encrypt can be read back only if its
        // parameters were stored alongside it.
        PBEKeyBMP key = new PBEKeyBMP(bmpPasswd);

        String cipherName = AlgorithmIdentifier.getAlgorithmName(encScheme);
        Cipher engine = Cipher.getInstance(cipherName, "");

        AlgorithmParameters param = AlgorithmParameters.getInstance("PBES1", "");
        PBEParameter param_asn1 = (PBEParameter)ASN1Util.decode(PBEParameter.class.getName(), encScheme.getParameters());

        // The iteration count is stored as a long in the ASN.1 structure and narrowed to int for
        // the JCE spec.
        int iteration = (int)param_asn1.getIterationCount();
        byte salt[] = param_asn1.getSalt().byteArrayValue();

        PBEParameterSpec spec = new PBEParameterSpec(salt, iteration);
        param.init(spec);
        engine.init(Cipher.DECRYPT_MODE, key, spec);
        byte[] dec = engine.doFinal(encData);
        return dec;
    }

    /**
     * EncryptedData를 encrypt한다.
     *
     * @param pbeAlgId
     * @param pbeParam 반드시 pbeAlgId와 일치하는 pbeParam를 사용해야 한다.
     * @param bmpPassword
     * @param rawData
     * @return 암호화 된 데이터
     * @throws NoSuchPaddingException
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     * @throws InvalidParameterSpecException
     * @throws InvalidKeyException
     * @throws InvalidAlgorithmParameterException
     * @throws BadPaddingException
     * @throws IllegalBlockSizeException
     * @throws IllegalStateException
     */
    public static byte[] encrypt(AlgorithmIdentifier pbeAlgId, PBEParameter pbeParam, char[] bmpPassword, byte[] rawData)
    throws NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException,
    InvalidParameterSpecException,
    InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException,
    IllegalBlockSizeException, IllegalStateException {

        // This mirrors decrypt, except that the salt and count come from the pbeParam object
        // passed in rather than from pbeAlgId. The caller must therefore encode that same pbeParam
        // into the algorithm identifier it stores, as makeEncryptedData does.
        PBEKeyBMP key = new PBEKeyBMP(bmpPassword);
        String cipherName = AlgorithmIdentifier.getAlgorithmName(pbeAlgId);
        Cipher engine = Cipher.getInstance(cipherName, "");

        AlgorithmParameters param = AlgorithmParameters.getInstance("PBES1", "");

        int iteration = (int) pbeParam.getIterationCount();
        byte salt[] = pbeParam.getSalt().byteArrayValue();

        PBEParameterSpec spec = new PBEParameterSpec(salt, iteration);
        param.init(spec);
        engine.init(Cipher.ENCRYPT_MODE, key, spec);
        byte[] dec = engine.doFinal(rawData);
        return dec;
    }

    /**
     * In a PFX, the authSafe ContentInfo holds an OCTET STRING whose contents are the DER
     * AuthenticatedSafe. That wrapper is removed first, and the inner bytes are then decoded.
     */
    private AuthenticatedSafe getAuthSafe() throws DecodeFailedException, DecodeNotSupportedException, IOException {
        com.telrenex.asn1comp.pkcs_12.PFX p12 = (com.telrenex.asn1comp.pkcs_12.PFX) asn1_data;
        return (AuthenticatedSafe)ASN1Util.decode(AuthenticatedSafe.class.getName(),
            ASN1Util.getOctetStringValue(p12.getAuthSafe().getContent().getEncodedValue()));
    }

    /**
     * Scans the bag attributes in order and returns the first value of the first localKeyId
     * attribute, decoded from its OCTET STRING. It returns null when the bag has no attributes or
     * none of them is a localKeyId.
     */
    private byte[] getLocalKeyIDFromPFX(SafeBag safeBag) throws PFXException, DecodeFailedException, DecodeNotSupportedException, IOException {
        SafeBag.BagAttributes attrs = safeBag.getBagAttributes();

        if (attrs != null) {
            for (int attrIdx = 0; attrIdx < attrs.getSize(); attrIdx++) {
                PKCS12Attribute attr = attrs.get(attrIdx);
                if (attr.getAttrId()
                    .equalTo(PKCS_12.localKeyId.getId())) {
                    OpenType attrValue = attr.getAttrValues()
                        .get(0);
                    byte[] lkidBytes = attrValue.getEncodedValue();
                    OctetString lkid = (OctetString) ASN1Util.decode("", lkidBytes);
                    return lkid.byteArrayValue();
                }
            }
        }
        return null;
    }

    /**
     * Serves both make and verifyMac. The HMAC algorithm name is built from the digest algorithm
     * in macData. The HMAC output length becomes the length of the derived key; for SHA-1, for
     * example, this is 20 bytes.
     */
    private byte[] mac(MacData macData, char[] password, byte[] authSafeContent)
    throws NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException,
    DecodeFailedException, DecodeNotSupportedException, IOException, EncodeFailedException, EncodeNotSupportedException {
        Mac mac = Mac.getInstance("HMAC/" + AlgorithmIdentifier.getAlgorithmName(new AlgorithmIdentifier(macData.getMac().getDigestAlgorithm())), "");
        int macLen = mac.getMacLength();
        String digestName = null;
        // The digest name passed to the key derivation is taken from the Mac algorithm name by
        // pattern. If none of the four patterns matches, null is passed on.
        if (mac.getAlgorithm()
            .matches(".*SHA1.*"))
            digestName = "SHA1";
        else if (mac.getAlgorithm()
            .matches(".*SHA256.*"))
            digestName = "SHA256";
        else if (mac.getAlgorithm()
            .matches(".*SHA384.*"))
            digestName = "SHA384";
        else if (mac.getAlgorithm()
            .matches(".*SHA512.*"))
            digestName = "SHA512";

        // Salt and iterations are read from macData rather than from the class constants, so a PFX
        // parsed with other values is still checked with its own settings.
        byte[] macSalt = macData.getMacSalt()
            .byteArrayValue();
        int iteration = (int) macData.getIterations();
        KeyGenerator keygen = KeyGenerator.getInstance("", "");
        keygen.init(new PKCS12ParameterSpec(3, password, macSalt, iteration, macLen, digestName, ""));
        SecretKey key = keygen.generateKey();
        mac.init(key);
        return mac.doFinal(authSafeContent);
    }

    /**
     * Always re-encrypts with pbeWithSHAAnd3-KeyTripleDES-CBC, 2000 iterations and a fresh
     * SecureRandom. This matches the algorithm test in add, so bytes made here would be kept
     * unchanged if add saw them again under the same password.
     */
    private byte[] makeEncPrivateKeyInfo(PrivateKey privKey, char[] password)
    throws NoSuchAlgorithmException, NoSuchProviderException, GeneralSecurityException, IOException {

        /*------------------------------
         * 개인키를 암호화하여 EncPrivateKeyInfo로 인코딩한다
         ------------------------------*/
        ByteArrayOutputStream privStream = new ByteArrayOutputStream();
        EncPrivateKeyInfo encPrivKey = new EncPrivateKeyInfo(privKey);
        encPrivKey.encrypt(password, PKCS8_ITERATION_COUNT, AlgorithmID.pbeWithSHAAnd3_KeyTripleDES_CBC, new SecureRandom());
        encPrivKey.writeTo(privStream);
        return privStream.toByteArray();
    }

    /**
     * Builds a CMS EncryptedData whose inner content type is id-data, encrypted under the given
     * PBE algorithm with a random salt. The pbeParam that is encoded into the algorithm parameters
     * is the same object passed to encrypt, which keeps decrypt able to rebuild the key.
     */
    private EncryptedData makeEncryptedData(AlgorithmIdentifier pbeAlgId,
        char[] password, byte[] rawData)
    throws EncodeFailedException, EncodeNotSupportedException, InvalidKeyException, NoSuchPaddingException,
    NoSuchProviderException, NoSuchAlgorithmException, InvalidParameterSpecException, InvalidAlgorithmParameterException,
    BadPaddingException, IllegalBlockSizeException, IllegalStateException {
        EncryptedData encData = new EncryptedData();

        EncryptedContentInfo encCont = new EncryptedContentInfo();
        encCont.setContentType(new ContentType((CMS.id_data.byteArrayValue())));

        /*
         * ContentEncryptionAlgorithm --------------- algorithm : pbeAlgId
         * parameters : PBEParameter
         */
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[PBE_SALT_LENGTH];
        random.nextBytes(salt);
        PBEParameter pbeParam = new PBEParameter(new OctetString(salt), (long) PBE_ITERATION_COUNT);
        encCont.setContentEncryptionAlgorithm(new ContentEncryptionAlgorithmIdentifier(pbeAlgId.getAlgorithm(),
            new OpenType(ASN1Util.encode(pbeParam))));

        /* Ciphertext 의 생성 */
        byte[] cipherText = encrypt(pbeAlgId, pbeParam, password, rawData);
        encCont.setEncryptedContent(new EncryptedContent(cipherText));

        /* PFX의 EncryptedData */
        encData.setEncryptedContentInfo(encCont);
        // The version follows the CMS rule: 0 when there are no unprotected attributes, and 2 when
        // there are.
        encData.setVersion((encData.getUnprotectedAttrs() == null) ? new CMSVersion(0) : new CMSVersion(2));
        return encData;
    }

    /**
     * The bag value is stored as already-encoded bytes. A single localKeyId attribute with one
     * OCTET STRING value is attached only when localKeyId is non-null; otherwise the bag has no
     * attributes.
     */
    public static SafeBag makeSafeBag(ObjectIdentifier bagID, byte[] bagValue, byte[] localKeyId) {
        SafeBag safeBag = null;

        safeBag = new SafeBag(bagID, new OpenType(bagValue));

        if (localKeyId != null) {
            PKCS12Attribute.AttrValues attrValues = new PKCS12Attribute.AttrValues();
            OctetString lkid = new OctetString(localKeyId);
            attrValues.add(new OpenType(lkid));
            PKCS12Attribute attr = new PKCS12Attribute(PKCS_12.localKeyId.getId(), attrValues);
            SafeBag.BagAttributes attrs = new SafeBag.BagAttributes();
            attrs.add(attr);
            safeBag.setBagAttributes(attrs);
        }
        return safeBag;
    }

    /**
     * A plain Data item carries its SafeContents inside an OCTET STRING, so the wrapper is removed
     * before decoding, and each bag is then passed to save in order.
     */
    private void parseData(ContentInfo ci) throws DecodeFailedException, DecodeNotSupportedException, IOException, PFXException {
        byte[] rawSafeCont = ASN1Util.getOctetStringValue(ci.getContent()
            .getEncodedValue());
        // Decode
        SafeContents sc = (SafeContents) ASN1Util.decode(SafeContents.class.getName(), rawSafeCont);
        int scLen = sc.getSize();
        for (int i = 0; i < scLen; i++) {
            save(sc.get(i));
        }
    }

    /**
     * The encrypted bytes are taken from the EncryptedContentInfo and decrypted with the algorithm
     * and parameters stored next to them. A wrong password may fail inside decrypt, for example as
     * a BadPaddingException, or it may yield garbage that fails to parse below.
     */
    private void parseEncData(ContentInfo ci, char[] bmpPassword) throws DecodeFailedException,
    DecodeNotSupportedException, IOException, EncodeFailedException, EncodeNotSupportedException, PFXException,
    InvalidKeyException, NoSuchPaddingException, NoSuchProviderException, NoSuchAlgorithmException,
    InvalidAlgorithmParameterException, InvalidParameterSpecException, BadPaddingException, IllegalBlockSizeException,
    IllegalStateException {
        byte[] rawContCipherText = ci.getContent()
            .getEncodedValue();

        EncryptedData encData = (EncryptedData) ASN1Util.decode(EncryptedData.class.getName(), rawContCipherText);
        EncryptedContentInfo encContInfo = encData.getEncryptedContentInfo();
        byte[] encRawCont = encContInfo.getEncryptedContent()
            .byteArrayValue();
        byte[] decRawCont = decrypt(encRawCont, bmpPassword, ASN1Util.toOssAlgorithmIdentifier(encContInfo.getContentEncryptionAlgorithm()));
        SafeContents sc = null;
        try {
            // Any failure while decoding the decrypted bytes is turned into a PFXException,
            // because a parse error here is the usual sign of a wrong password.
            sc = (SafeContents)ASN1Util.decode(SafeContents.class.getName(), decRawCont);
        } catch (Exception e) {
            throw new PFXException("\ubcf5\ud638\ud654\ub41c SafeContents\ub97c \ud30c\uc2f1 \ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. PFX \ube44\ubc00\ubc88\ud638\ub97c \ud655\uc778\ud558\uc138\uc694.");
        }
        int scLen = sc.getSize();
        for (int i = 0; i < scLen; i++) {
            save(sc.get(i));
        }
    }

    /**
     * Shrouded key bags are stored by their local key id as the raw encoded bag value, without
     * decrypting it. Certificate bags are decoded and the DER certificate is taken out of its
     * OCTET STRING; a certificate bag without a localKeyId is dropped. Any other bag type stops
     * the load with a PFXException. A repeated id overwrites the earlier entry.
     */
    private void save(SafeBag safeBag) throws DecodeFailedException, DecodeNotSupportedException, IOException, PFXException {
        if (safeBag.getBagId()
            .equalTo(PKCS_12.pkcs8ShroudedKeyBag.getId())) {
            String keyID = JetsUtil.toString(getLocalKeyIDFromPFX(safeBag));
            sbPrivs.put(keyID, safeBag.getBagValue()
                .getEncodedValue());
        } else if (safeBag.getBagId()
            .equalTo(PKCS_12.certBag.getId())) {
            CertBag certBag = (CertBag) ASN1Util.decode(CertBag.class.getName(), safeBag.getBagValue()
                .getEncodedValue());
            byte[] localKeyID = getLocalKeyIDFromPFX(safeBag);
            if (localKeyID != null) {
                String keyID = JetsUtil.toString(localKeyID);
                sbCerts.put(keyID, ASN1Util.getOctetStringValue(certBag.getCertValue()
                    .getEncodedValue()));
            }
        } else {
            throw new PFXException("");
        }
    }

    /**
     * {@link PFX#make(AlgorithmIdentifier, char[]) make()}를 호출하기 전에 수행 한다.<br>
     * <br>
     * program flow<br>
     * <br>
     * 1. encPrivate를 복호화 하여 개인키를 얻는다. 실패하면 Exception을 발생 한다.<br>
     * 2. 비밀번호나 암호화 알고리즘이 다르면, newPassword로 다시 암호화를 수행한다<br>
     * 3. 저장한다.<br>
     * <br>
     * <br>
     *
     * @param localKeyId 인증서 관리번호
     * @param cert 추가할 인증서
     * @param encPrivate 추가할 인증서와 쌍을 이루는 개인키
     * @param password 개인키의 현재 비밀번호
     * @param newPassword 개인키의 새 비밀번호
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws GeneralSecurityException
     * @throws IOException
     * @throws PKCS8KeyDecryptException
     */
    public void add(String localKeyId, byte[] cert, byte[] encPrivate, char[] password, char[] newPassword)
    throws NoSuchAlgorithmException, NoSuchProviderException, GeneralSecurityException, IOException,
    PKCS8KeyDecryptException {
        // The maps are created on first use, so add works on a fresh PFX. After load, entries are
        // added to the loaded maps, or replace entries with the same id.
        if (sbCerts == null) {
            sbCerts = new HashMap();
        }
        if (sbPrivs == null) {
            sbPrivs = new HashMap();
        }

        // The certificate is stored before the key is decrypted, so if decryption throws, sbCerts
        // keeps the new entry while sbPrivs does not.
        sbCerts.put(localKeyId, cert);
        EncPrivateKeyInfo ekpi = new EncPrivateKeyInfo(encPrivate);
        PrivateKey privKey = null;
        try {
            // Decrypting proves that the current password is right and yields the key needed for
            // any re-encryption. Every exception here is reported as a key decryption failure.
            privKey = ekpi.decrypt(password);
        } catch (Exception e) {
            throw new PKCS8KeyDecryptException("\uac1c\uc778\ud0a4 \ube44\ubc00\ubc88\ud638\uac00 \ud2c0\ub838\uc2b5\ub2c8\ub2e4");
        }

        // The original bytes are kept only when the algorithm is already the triple-DES PBE and
        // the password is unchanged. The same password with another algorithm, or a new password
        // with the same algorithm, leads to re-encryption under newPassword.
        boolean alSame = ekpi.getEncryptionAlgorithm()
            .getAlgorithm()
            .equals(AlgorithmID.pbeWithSHAAnd3_KeyTripleDES_CBC.getAlgorithm());
        boolean epSame = Arrays.equals(password, newPassword);

        byte[] newEncPrivate = (epSame && alSame) ? encPrivate : makeEncPrivateKeyInfo(privKey, newPassword);
        sbPrivs.put(localKeyId, newEncPrivate);
    }

    /**
     * load()가 정상 수행 된 이후에 수행하여 커리된 인증서 관리번호로 연결 된 인증서를 리턴 한다.
     *
     * @param localKeyID
     * @return 인증서
     */
    public byte[] getCert(String localKeyID) {
        // This never returns null. An unset map or an unknown id ends in a NullPointerException
        // with a message instead, which is also how verifyKeyPair finds a key without a
        // certificate.
        if (this.sbCerts == null)
            throw new NullPointerException("\uc778\uc99d\uc11c\ub97c \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. set \ud639\uc740 load \uba54\uc18c\ub4dc\ub97c \ud638\ucd9c\ud558\uc138\uc694.");
        byte[] cert = (byte[])this.sbCerts.get(localKeyID);
        if (cert == null)
            throw new NullPointerException("\uc778\uc99d\uc11c \ub85c\ub529 \uc2e4\ud328! localKeyID = " + localKeyID);
        return cert;
    }

    /**
     * Returns the field itself, so changes made by the caller are seen by make and by the other
     * getters.
     */
    public HashMap getCertList() {
        return this.sbCerts;
    }

    /**
     * Counts entries, including those that add stored without a matching key after a failed
     * decryption.
     */
    public int getCertSize() {
        if (this.sbCerts == null)
            throw new NullPointerException("\uc778\uc99d\uc11c\uac00 \uc124\uc815\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. load \uba54\uc18c\ub4dc\ub97c \ud638\ucd9c\ud558\uc138\uc694.");
        return this.sbCerts.size();
    }
    /**
     * load()가 정상 수행 된 이후에 수행하여 커리된 인증서 관리번호로 연결 된 개인키를 byte 배열로
     * 리턴 한다.<br>
     * <br>
     * 리턴 된 데이터의 비밀번호는 {@link PFX#load(char[] bmpPassword) load}
     * 메소드 호출시 입력 된 password의 인자를 사용 한다.
     *
     * @param localKeyID
     * @return 암호화 된 개인키
     *
     * @see PFX#load(char[] bmpPassword)
     */
    public byte[] getEncPrivateKey(String localKeyID) {
        // Same contract as getCert. The returned bytes are still encrypted under the key's own
        // password.
        if (this.sbPrivs == null) {
            throw new NullPointerException("\uac1c\uc778\ud0a4\ub97c \uc77d\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. set \ud639\uc740 load \uba54\uc18c\ub4dc\ub97c \ud638\ucd9c\ud558\uc138\uc694.");
        }
        byte[] encKey = (byte[])this.sbPrivs.get(localKeyID);
        if (encKey == null) {
            throw new NullPointerException("\uac1c\uc778\ud0a4 \ub85c\ub529 \uc2e4\ud328! localKeyID = " + localKeyID);
        }
        return encKey;
    }

    /**
     * Returns the field itself; the values are encrypted PKCS #8 bytes.
     */
    public HashMap getEncPrivateKeyList() {
        return this.sbPrivs;
    }

    /**
     * The map is checked for null before size is taken, giving a message instead of a bare
     * exception.
     */
    public int getEncPrivateKeySize() {
        if (this.sbPrivs == null)
            throw new NullPointerException("\uc778\uc99d\uc11c\uac00 \uc124\uc815\ub418\uc5b4 \uc788\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4. load \uba54\uc18c\ub4dc\ub97c \ud638\ucd9c\ud558\uc138\uc694.");
        return this.sbPrivs.size();
    }

    /**
     * flow<br>
     * <br>
     * <br>
     * 1. PFX데이터를 파싱하여 AuthenticatedSafe 객체를 만든다.<br>
     * 2. ContentInfo가 Data이면 SafeContents를 파싱한다.<br>
     * 3. ContentInfo가 EncryptedData이면 복호화 한 후 SafeContents를 파싱한다.<br>
     * 4. 인증서와 개인키를 인증서 관리번호로 저장한다.<br>
     *
     * @param bmpPassword
     * @throws PFXException
     * @throws DecodeFailedException
     * @throws DecodeNotSupportedException
     * @throws IOException
     * @throws EncodeFailedException
     * @throws EncodeNotSupportedException
     * @throws NoSuchAlgorithmException
     * @throws NoSuchProviderException
     * @throws GeneralSecurityException
     */
    public void load(char[] bmpPassword) throws PFXException, DecodeFailedException, DecodeNotSupportedException,
    IOException, EncodeFailedException, EncodeNotSupportedException, NoSuchAlgorithmException, NoSuchProviderException,
    GeneralSecurityException {
        // The maps are replaced rather than cleared, so entries from an earlier add or load are
        // discarded before parsing begins.
        this.sbPrivs = new HashMap();
        this.sbCerts = new HashMap();
        AuthenticatedSafe as = getAuthSafe();

        int asLen = as.getSize();
        // Each ContentInfo is handled by its content type. Any type other than Data or
        // EncryptedData stops the load, and entries stored before that point stay in the maps.
        for (int asContIdx = 0; asContIdx < asLen; asContIdx++) {
            ContentInfo ci = as.get(asContIdx);
            /*
             * Data
             */
            if (CMS.id_data.equals(ci.getContentType())) {
                parseData(ci);
                /*
                 * EncryptedData
                 */
            } else if (CMS.id_encryptedData.equals(ci.getContentType())) {
                // The password is used only for EncryptedData items. Private keys inside shrouded
                // bags are kept encrypted, under whatever password protects them.
                parseEncData(ci, bmpPassword);

            } else
                throw new PFXException("authSafe\ub294 Data, EncryptedData \uc911\uc5d0 \ud558\ub098\uc5ec\uc57c \ud569\ub2c8\ub2e4. \n authSafe = " + ci.getContentType());

        }
    }

    /**
     * <소개><br>
     * 해당 메소드는 PFX을 만들기 위해 사용한다. 해당 메소드를 수행하기 전에 add()를 이용하여 인증서, 개인키, 관리번호를<br>
     * 설정했어야 한다<br>
     * <br>
     * <가정><br>
     * <br>
     * authSafe의 ContentInfo 의 ContentType은 CMS.id_data(SafeContent) <br>
     * EncryptedData의 UnprotectedAttrs는 null <br>
     * MacData.MacSalt의 Length는 {@link PFX#MAC_SALT_LENGTH 20}(PKCS #12) <br>
     * MacData.iterations는 {@link PFX#MAC_ITERATION_COUNT 2000} <br> <br>
     * <작업 순서>
     *
     * <pre>
     * 1. AuthenticatedSafe 생성
     * 2. add 메소드에서 생성 된 00 ~ 0k개의 인증서 관리번호로 개인키에 대해 SafeBag를 생성
     * 3. SafeContents 생성 (2)에서 생성 된 SafeBag를 추가
     *
     * 4. 새로 만들어진 SafeContents는 AuthenticatedSafe에 추가 (ContentInfo { ct = data { ... } })
     *
     * 5. CertBag에 대해 SafeBag를 생성
     * 6. SafeContents 생성 (5)에서 생성 된 SafeBag를 추가
     * 7. 새로 만들어진 SafeContents를 암호화 한다.
     *         => EncryptedData{ ver == 0, encContInfo{} } 생성됨
     * 8. AuthenticatedSafe에 EncryptedData를 추가한다 (ContentInfo { ct = encData { .. } })
     * 9. 8에 사용된 AuthenicatedSafe의 데이터를 Data에
     *      추가한다.
     *         즉, ContentInfo{ ct = data {  } }
     *
     * 10. 9를 PFX의 authSafe로 설정
     * 11. PFX의 MacData를 만든다.
     * </pre>
     * @param pbeAlogID
     * @param password
     */
    public void make(AlgorithmIdentifier pbeAlogID, char[] password)
    throws PFXException, EncodeFailedException, EncodeNotSupportedException, InvalidKeyException,
    DecodeFailedException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException,
    DecodeNotSupportedException, IOException, NoSuchPaddingException, InvalidParameterSpecException,
    BadPaddingException, IllegalBlockSizeException, IllegalStateException {
        // An empty or unset certificate map ends in a NullPointerException, and so does an empty
        // or unset key map on the next check.
        if (this.sbCerts.size() > 0 && this.sbCerts != null) {
        } else
            throw new NullPointerException("");
        if (this.sbPrivs.size() > 0 && this.sbPrivs != null) {
        } else
            throw new NullPointerException("");

        // The AuthenticatedSafe built here holds exactly two ContentInfos: first the key bags as
        // plain Data, then the certificate bags as EncryptedData.
        AuthenticatedSafe as = new AuthenticatedSafe();

        /* 2, 3 */
        SafeContents sc = new SafeContents();
        SafeBag sb;
        byte[] tmp;
        byte[] kid;

        // SafeContents 생성
        for (String x509 : (Set<String>) this.sbPrivs.keySet()) {
            // Key bags go into plain Data because each key is already PBE-encrypted by add. The
            // map key string is converted back to bytes to serve as the localKeyId.
            tmp = (byte[]) this.sbPrivs.get(x509);
            kid = JetsUtil.toByteArray(x509);
            sb = makeSafeBag(PKCS_12.pkcs8ShroudedKeyBag.getId(), tmp, kid);
            sc.add(sb);
        }

        // authSafe에 SafeContents추가
        ContentInfo ci = new ContentInfo(new ContentType(CMS.id_data.byteArrayValue()),
            new OpenType(new OctetString(ASN1Util.encode(sc))));
        as.add(ci);

        /* 5, 6 */
        sc = new SafeContents();
        CertBag cb;
        // SafeContents 생성
        for (String x509 : (Set<String>) this.sbCerts.keySet()) {
            // 인증서를 가져온다.
            tmp = (byte[]) this.sbCerts.get(x509);
            // Each DER certificate is wrapped in an OCTET STRING inside an x509Certificate
            // CertBag; save reverses this when the PFX is loaded again.
            cb = new CertBag(PKCS_12.x509Certificate.getId(), new OpenType(new OctetString(tmp)));

            tmp = ASN1Util.encode(cb);

            // 인증서 관리번호
            kid = JetsUtil.toByteArray(x509);

            // The certificate bag uses the same localKeyId bytes as its key bag, which is what
            // pairs them when the PFX is loaded.
            sb = makeSafeBag(PKCS_12.certBag.getId(), tmp, kid);
            sc.add(sb);
        }
        /* 7 */

        EncryptedData encData = makeEncryptedData(pbeAlogID, password, ASN1Util.encode(sc));

        /* 8 */
        as.add(new ContentInfo(new ContentType(CMS.id_encryptedData.byteArrayValue()), new OpenType(encData)));

        /* 9 */
        byte[] asBytes = ASN1Util.encode(as);
        // asBytes serves both as the authSafe content and as the MAC input. verifyMac later
        // removes the OCTET STRING wrapper to get back exactly these bytes.
        ci = new ContentInfo(new ContentType(CMS.id_data.byteArrayValue()), new OpenType(new OctetString(asBytes)));

        /* 10 */
        ((com.telrenex.asn1comp.pkcs_12.PFX)asn1_data).setAuthSafe(ci);

        /* 11 */
        MacData macData = new MacData();
        // The salt, iteration count and SHA-1 algorithm are placed in macData before the MAC is
        // computed, because mac reads all three from macData. The digest is filled in afterwards.
        byte[] macSalt = new byte[MAC_SALT_LENGTH];
        SecureRandom macRand = new SecureRandom();
        macRand.nextBytes(macSalt);
        macData.setMacSalt(new OctetString(macSalt));
        macData.setIterations((long) MAC_ITERATION_COUNT);
        DigestInfo di = new DigestInfo();
        di.setDigestAlgorithm(new DigestAlgorithmIdentifier(AlgorithmIdentifier.id_sha1.getAlgorithm()));
        macData.setMac(di);

        // The same password protects the certificate EncryptedData and keys the MAC, while the
        // private keys carry the password given to add as newPassword.
        byte[] macCalcVal = mac(macData, password, asBytes);
        di.setDigest(new Digest(macCalcVal));

        ((com.telrenex.asn1comp.pkcs_12.PFX)asn1_data).setMacData(macData);
    }

    /**
     * load() 또는 add()로 설정된 개인키와 인증서의 쌍을 검증한다.
     *
     * - 개인키를 복호화 하고 인증서의 공개키와 키 쌍을 만들어 전자서명, 전자봉투에 대한 PairWise를 수행한다.
     *
     * 내부 에러 : PFXException - 개인키가 설정되어 있지 않으면 발생<br>
     *
     * @param bmpPassword 사용자가 입력한 비밀번호
     * @throws PKCS8KeyDecryptException 개인키 복호화 실패 (비밀번호가 틀렸습니다)
     * @throws InvalidKeyException
     * @throws CertificateException
     */
    public void verifyKeyPair(char[] bmpPassword) throws PKCS8KeyDecryptException, InvalidKeyException,
    CertificateException, PFXException {
        // Only sbPrivs is checked here. A key id that has no certificate makes getCert throw a
        // NullPointerException inside the loop.
        if (this.sbPrivs != null)
            ;
        else
            throw new PFXException("");

        byte[] certByte;
        X509Certificate x509;
        EncPrivateKeyInfo epki;
        PrivateKey pri;

        for (String x509String : (Set<String>) this.sbPrivs.keySet()) {
            certByte = getCert(x509String);
            x509 = new X509Certificate(certByte);

            epki = new EncPrivateKeyInfo(getEncPrivateKey(x509String));

            try {
                // Only GeneralSecurityException is turned into a key decryption failure; other
                // exceptions propagate as they are.
                pri = epki.decrypt(bmpPassword);
            } catch (GeneralSecurityException e) {
                throw new PKCS8KeyDecryptException("\uac1c\uc778\ud0a4 \ubcf5\ud638\ud654 \uc2e4\ud328! \ube44\ubc00\ubc88\ud638\ub97c \ud655\uc778\ud558\uc138\uc694." + e.toString());

            }
            // The public key from the certificate is paired with the decrypted private key. The
            // two pairwise tests then exercise an RSA signature and an RSA encryption with that
            // pair, one id at a time.
            KeyPair keyPair = new KeyPair(x509.getPublicKey(), pri);

            ConditionalTest.RSASSAPairWise(keyPair);
            ConditionalTest.RSAESPairWise(keyPair);
        }
    }

    //@formatter:off
    /**
     * 1. pfx의 macData를 가져온다.
     * 2. macData가 없으면 PFXException을 발생한다.
     * 3. authSafe의 데이터와 1의 macData를 이용하여 MAC 값을 생성한다.
     * 4. PFX의 macData와 일치함을 확인한다.
     *
     * authSafe {
     *   data {
     *     다이제스트 알고리즘을 사용한 결과값 : = PFX의 파스된 MacData.getMac.getDigest
     *     compare
     *     mac(macData.algorithm, digest, authSafe(raw))
     *   }
     * }
     *
     * @param bmpPassword 사용자 입력 비밀번호
     * @throws PFXException
     * @throws DecodeFailedException
     * @throws DecodeNotSupportedException
     * @throws IOException
     * @throws InvalidKeyException
     * @throws EncodeFailedException
     * @throws NoSuchProviderException
     * @throws NoSuchAlgorithmException
     * @throws InvalidAlgorithmParameterException
     * @throws EncodeNotSupportedException
     */
    public void verifyMac(char[] bmpPassword)
    throws PFXException, DecodeFailedException, DecodeNotSupportedException, IOException, InvalidKeyException,
    EncodeFailedException, NoSuchProviderException, NoSuchAlgorithmException, InvalidAlgorithmParameterException,
    EncodeNotSupportedException {
        //@formatter:on

        MacData macData = ((com.telrenex.asn1comp.pkcs_12.PFX)asn1_data).getMacData();
        // A PFX without MacData cannot be checked, so it is rejected rather than passed.
        if (macData == null) {
            throw new PFXException("");
        }

        byte[] pfxMacValue = macData.getMac()
            .getDigest()
            .byteArrayValue();
        // The MAC is recomputed over the inner contents of the authSafe OCTET STRING, using the
        // salt, count and algorithm stored in the PFX. The result is compared with the stored
        // digest, and a mismatch is reported as a PFXException.
        byte[] calcValue = mac(macData, bmpPassword,
            ASN1Util.getOctetStringValue(((com.telrenex.asn1comp.pkcs_12.PFX)asn1_data)
                .getAuthSafe()
                .getContent()
                .getEncodedValue()));
        if (BlockUtil.equals(pfxMacValue, calcValue) == false) {
            throw new PFXException("MAC \uac12\uc774 \uc77c\uce58 \ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
        }
    }
}
