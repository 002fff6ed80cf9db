/*
 * Wraps a symmetric CBC cipher with PKCS#5 padding, choosing between SEED and Triple-DES settings.
 * setAlgorithm, or a constructor, fixes the algorithm name, key size, transformation string and IV
 * length. Next, generateKey or setKey supplies the key, and generateIV or setIV supplies the IV;
 * Encrypt and Decrypt run only after both are set. These settings live in public fields that every
 * later step reads, so changing the algorithm after the key is set leaves a key built for the
 * earlier one.
 */
package belnenia.pki.pkix;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * EncryptData Class
 */
public class EncryptData {
    public static final int SEED = 0x1;
    public static final int TRIPLE_DES = 0x2;
    public Key key = null;
    public IvParameterSpec iv = null;
    public String alg = null;
    public String trans = null;
    public int key_len = 0;
    public int iv_len = 0;

   
    /**
     * 디폴트 값으로 만들기
     */
    public EncryptData() {
        // Same settings as setAlgorithm(SEED).
        alg = "SEED";
        key_len = 128;
        trans = "SEED/CBC/PKCS5Padding";
        iv_len = 16;
    }
    public EncryptData(int algIdx) throws NoSuchAlgorithmException {
        setAlgorithm(algIdx);
    }


   
    /**
     * Decrypt
     * @param in 입력 데이터
     * @return 복호화된 값
     */
    public byte[] Decrypt(byte[] in) throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalStateException, IllegalBlockSizeException, BadPaddingException {
        if (key == null)
            throw new NullPointerException("Key 객체가 생성되지 않았습니다");
        if (iv == null)
            throw new NullPointerException("iv 객체가 생성되지 않았습니다");
        // A fresh Cipher is built on each call, so no cipher state carries over between calls;
        // with padding in use, the input must be whole blocks or doFinal throws
        // IllegalBlockSizeException.
        Cipher cph = Cipher.getInstance(trans);
        cph.init(Cipher.DECRYPT_MODE, key, iv);
        return cph.doFinal(in);
    }

   
    /**
     * Encrypt
     * @param in 입력 데이터
     * @return 암호화된 값
     */
    public byte[] Encrypt(byte[] in) throws NoSuchPaddingException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalStateException, IllegalBlockSizeException, BadPaddingException {
        if (key == null)
            throw new NullPointerException("Key 객체가 생성되지 않았습니다");
        if (iv == null)
            throw new NullPointerException("iv 객체가 생성되지 않았습니다");
        // PKCS#5 padding always adds between 1 byte and a full block: under SEED's 16-byte block,
        // 20 input bytes give 32, and 16 bytes also give 32.
        Cipher cph = Cipher.getInstance(trans);
        cph.init(Cipher.ENCRYPT_MODE, key, iv);
        return cph.doFinal(in);
    }

 
    /**
     * IV 발생
     */
    public void generateIV() {
       
        SecureRandom random = new SecureRandom();
        // The IV length comes from the current algorithm setting: 16 bytes for SEED, 8 for
        // Triple-DES.
        byte[] rnd_key = new byte[iv_len];
        random.nextBytes(rnd_key);
        iv = new IvParameterSpec(rnd_key);

    }

   
    /**
     * 해당 알고리즘 키 발생
     */
    public void generateKey() throws NoSuchAlgorithmException, NoSuchProviderException {
        // The key generator comes from a named security provider, and key_len is in bits, so SEED
        // gets a 128-bit key.
        KeyGenerator gen = KeyGenerator.getInstance(alg, "JeTS");

        SecureRandom random = new SecureRandom();

        gen.init(key_len, random);
        key = gen.generateKey();
    }

   
    /**
     * 설정된 IV를 바이트 로 반환 
     * @return 바이트 형식의 IV
     */
    public byte[] getIV() {
        return iv.getIV();
    }

    /**
     * 설정된 키를 바이트 형식으로 반환 
     * @return 바이트 형식의 키
     */
    public byte[] getRawKey() {
        if (key == null)
            throw new NullPointerException("Key 객체가 생성되지 않았습니다");
        return key.getEncoded();
    }

 
    /**
     * 알고리즘 설정 함수 
     * @param algOID 알고리즘 (SEED, TRIPLE_DES)
     */
    public void setAlgorithm(int algOID) throws NoSuchAlgorithmException {
        // Any value other than the two constants throws before a field is touched, leaving the
        // earlier settings in place.
        switch (algOID)
        {
            case SEED:
                alg = new String("SEED");
                key_len = 128;
                trans = new String("SEED/CBC/PKCS5Padding");
                iv_len = 16;
                break;
            case TRIPLE_DES:
                alg = new String("DESede");
                key_len = 160;
                trans = new String("3DES/CBC/PKCS5Padding");
                iv_len = 8;
                break;
            default:
                throw new NoSuchAlgorithmException("SEED와 TRIPLE_DES만 지원합니다. " + algOID);
        }
    }

 
    /**
     * IV 설정
     * @param iv IV byte 값
     */
    public void setIV(byte[] iv) {
        this.iv = new IvParameterSpec(iv);
    }

  
    /**
     * 키 설정
     * @param keyBytes 입력 byte 값
     */
    public void setKey(byte[] keyBytes) {
        // The key is tagged with the algorithm name current at this call, so setAlgorithm must
        // come first.
        this.key = new SecretKeySpec(keyBytes, alg);
    }
}
