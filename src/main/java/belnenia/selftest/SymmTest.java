/*
 * Runs power-on known-answer tests for the SEED and ARIA block ciphers through the JCA Cipher API
 * with the JeTS provider. perform feeds each set of key, IV, plaintext and expected ciphertext
 * from Symm_Vectors into KAT. KAT encrypts the plaintext and compares it with the expected bytes,
 * then decrypts the result and compares it with the plaintext. After each direction, KAT calls
 * otherMethods to check the Cipher object's reported algorithm, IV, block size, output sizes,
 * parameters and provider. Any exception from any step stops the run and leaves perform as one
 * RuntimeException.
 */
package belnenia.selftest;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;

import belnenia.crypto.provider.JeTS;
import belnenia.crypto.provider.key.RawSecretKey;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.util.TestUtil;

/**
 * 대칭키 알고리즘과 모드에 맞는 기능 테스트
 */
public class SymmTest {
    
    /**
     * Block length in bytes that otherMethods expects every tested cipher to report, and the unit
     * its output-size checks are built from.
     */
    public final static int  BlockSize = 16;
    public static SecureRandom rand = new SecureRandom();
    
    
    /**
     * KAT 테스트
     * 
     * param Algorithm  암호 알고리즘
     * param key        대칭키
     * param iv         초기 벡터
     * param plain      평문 데이터
     * param cipher     암호 데이터
     */
    public static void KAT(String Algorithm, byte[] key, byte[] iv, byte[] plain, byte[] cipher) 
                          throws  InvalidKeyException, BadPaddingException, IllegalBlockSizeException, IllegalStateException, ShortBufferException,
                                  InvalidAlgorithmParameterException, IOException, NoSuchAlgorithmException, NoSuchProviderException, 
                                  InterruptedException, InvalidKeySpecException, NoSuchPaddingException,
                                  X509ExtensionException, CertificateException, ASN1Exception, InvalidParameterSpecException {
         
        // The mode is read from characters 5 to 7 of the transformation. This works because
        // "SEED/" and "Aria/" are both five characters long, so "Aria/ECB/NoPadding" yields "ECB".
        // A name shorter than eight characters would throw StringIndexOutOfBoundsException. The iv
        // argument is not used in this branch.
        if (Algorithm.substring(5,8).equalsIgnoreCase("ECB"))   // ECB모드(No_IV)
        {
            Cipher Symm = Cipher.getInstance(Algorithm, "JeTS");
            
            // Wraps the raw key bytes as the key object that both init calls use.
            RawSecretKey rawkey=new RawSecretKey(key,"RAW");
            
            //--------------- 암호화 및 복호화 결과가 KAT 과 같은지 검증 ---------------------------------- 
            Symm.init(Cipher.ENCRYPT_MODE, rawkey);    // 암호화 
            // The whole plaintext is processed in one doFinal call, and the result must match the
            // expected ciphertext byte for byte.
            byte [ ] res = Symm.doFinal(plain);                         
            if (!Arrays.equals(res , cipher))
                throw new RuntimeException("KAT 테스트 실패");
            // Passes null as the expected IV because an ECB cipher is initialised without one.
            otherMethods(Symm, Algorithm, null, null);
            
            // Re-initialising switches the same Cipher to decryption. The ciphertext just
            // produced, already shown to equal the expected one, must decrypt back to the
            // plaintext.
            Symm.init(Cipher.DECRYPT_MODE, rawkey);    // 복호화         
            if(!Arrays.equals(Symm.doFinal(res), plain))   
                throw new RuntimeException("KAT 테스트 실패");
            otherMethods(Symm, Algorithm, null, null);
        }
        else                       // ECB모드를 제외한 나머지 모드
        {   
            Cipher Symm = Cipher.getInstance(Algorithm, "JeTS");
            
            RawSecretKey rawkey=new RawSecretKey(key,"RAW");
            // The same IV spec is given to encryption and decryption, since the round trip only
            // restores the plaintext when both directions start from the same IV.
            IvParameterSpec IV = new IvParameterSpec(iv);
  
            //--------------- 암호화 및 복호화 결과가 KAT 과 같은지 확인 ----------------------------------
            Symm.init(Cipher.ENCRYPT_MODE, rawkey, IV);    // 암호화 
            byte [ ] res = Symm.doFinal(plain);                                     
            if (!Arrays.equals(res , cipher))
                throw new RuntimeException("KAT 테스트 실패");
            // Here getIV must return bytes equal to the iv that was supplied.
            otherMethods(Symm, Algorithm, null, iv);

            Symm.init(Cipher.DECRYPT_MODE, rawkey, IV);    // 복호화                              
            if (!Arrays.equals(Symm.doFinal(res), plain))   
                throw new RuntimeException("KAT 테스트 실패"); 
            otherMethods(Symm, Algorithm, null, iv);                                
        }
    }
        
    /**
     * 대칭키 알고리즘 및 부가적인 암호 기능 테스트
     * 
     * param Symm               암호 객체
     * param Algorithm          암호 알고리즘
     * param AlgorithmParamSpec AlgorithmParamSpec
     * param iv                 초기벡터
     * throws InvalidParameterSpecException 
     */
    public static void otherMethods(Cipher Symm, String Algorithm, AlgorithmParameterSpec AlgorithmParamSpec, byte[] iv) throws InvalidParameterSpecException
    {
        // The checks read the Cipher's current state, so KAT repeats them after each init to cover
        // both directions.
        TestUtil.assertEquals(Symm.getAlgorithm(), Algorithm);
        TestUtil.assertNull(Symm.getExemptionMechanism());           
        TestUtil.assertEquals(Symm.getIV(), iv);
        TestUtil.assertEquals(Symm.getBlockSize(), BlockSize);
        TestUtil.assertEquals(Symm.getOutputSize(0), 0);
        
        // For every input length from 1 to 29 blocks, the reported output size must round up to
        // the next whole block. With 16-byte blocks, i = 2 and j = 1 give an input of 17 bytes and
        // an expected size of 32.
        for (int j, i =1; i <30; i++)    // 임의의 평문 길이에 대한 길이 검증
            for (j =1; j<Symm.getBlockSize()+1; j++)
                TestUtil.assertEquals(Symm.getOutputSize((i-1)*Symm.getBlockSize()+j), 
                                                     i*Symm.getBlockSize());

        // Only when the cipher exposes parameters are they converted to an IvParameterSpec and
        // compared with the spec the caller passed; every caller in this file passes null.
        if (Symm.getParameters() != null)            
            TestUtil.assertEquals(Symm.getParameters().getParameterSpec(IvParameterSpec.class), AlgorithmParamSpec); 
        else
            TestUtil.assertNull(Symm.getParameters());
        // The provider must compare equal to a newly constructed JeTS instance.
        TestUtil.assertEquals(Symm.getProvider(), new JeTS());
    }
    
    /**
     * 대칭키 알고리즘 기능 테스트 호출
     */
   public static void perform(){
        // Each call throws on its first mismatch, so later vectors are not tried after a failure.
        try{
            /* **************** SEED 테스트 ******************/
            KAT("SEED/CBC/NoPadding", Symm_Vectors.seed_kat_KCMV_key,   JetsUtil.toByteArray(Symm_Vectors.seed_kat_KCMV_iv), Symm_Vectors.seed_kat_KCMV_plain,  Symm_Vectors.seed_kat_KCMV_cipher );              
            // SEED IVs go through JetsUtil.toByteArray first, while the ARIA IVs below are passed
            // as they stand. The IV given for an ECB run is ignored by KAT.
            KAT("SEED/ECB/NoPadding", Symm_Vectors.seed_kat_key, JetsUtil.toByteArray(Symm_Vectors.seed_kat_iv),   Symm_Vectors.seed_kat_plain,  Symm_Vectors.seed_kat_cipher_ECB );
            KAT("SEED/CBC/NoPadding", Symm_Vectors.seed_kat_key, JetsUtil.toByteArray(Symm_Vectors.seed_kat_iv),   Symm_Vectors.seed_kat_plain,  Symm_Vectors.seed_kat_cipher_CBC );
            KAT("SEED/OFB/NoPadding", Symm_Vectors.seed_kat_key, JetsUtil.toByteArray(Symm_Vectors.seed_kat_iv),   Symm_Vectors.seed_kat_plain,  Symm_Vectors.seed_kat_cipher_OFB );
            KAT("SEED/CFB/NoPadding", Symm_Vectors.seed_kat_key, JetsUtil.toByteArray(Symm_Vectors.seed_kat_iv),   Symm_Vectors.seed_kat_plain,  Symm_Vectors.seed_kat_cipher_CFB );

            /* **************** ARIA CBC 테스트 KCMV ******************/
            KAT("Aria/CBC/NoPadding", Symm_Vectors.aria_test_KCMV_key,   Symm_Vectors.aria_test_KCMV_iv, Symm_Vectors.aria_test_KCMV_plain,  Symm_Vectors.aria_test_KCMV_cipher );              
                
            /* **************** ARIA 테스트 ********************** */
            KAT("Aria/OFB/NoPadding", Symm_Vectors.aria_test_key_128, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria128_test_cipher_OFB);
            KAT("Aria/CFB/NoPadding", Symm_Vectors.aria_test_key_128, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria128_test_cipher_CFB);
            KAT("Aria/CBC/NoPadding", Symm_Vectors.aria_test_key_128, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria128_test_cipher_CBC);
            KAT("Aria/ECB/NoPadding", Symm_Vectors.aria_test_key_128, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria128_test_cipher_ECB);
            KAT("Aria/OFB/NoPadding", Symm_Vectors.aria_test_key_192, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria192_test_cipher_OFB);
            KAT("Aria/CFB/NoPadding", Symm_Vectors.aria_test_key_192, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria192_test_cipher_CFB);
            KAT("Aria/CBC/NoPadding", Symm_Vectors.aria_test_key_192, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria192_test_cipher_CBC);
            KAT("Aria/ECB/NoPadding", Symm_Vectors.aria_test_key_192, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria192_test_cipher_ECB);
            KAT("Aria/OFB/NoPadding", Symm_Vectors.aria_test_key_256, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria256_test_cipher_OFB);
            KAT("Aria/CFB/NoPadding", Symm_Vectors.aria_test_key_256, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria256_test_cipher_CFB);
            KAT("Aria/CBC/NoPadding", Symm_Vectors.aria_test_key_256, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria256_test_cipher_CBC);
            KAT("Aria/ECB/NoPadding", Symm_Vectors.aria_test_key_256, Symm_Vectors.aria_test_iv,  Symm_Vectors.aria_test_plain,  Symm_Vectors.aria256_test_cipher_ECB);
        }
        catch(Exception e)
        {
            // The caught exception is neither attached nor logged, so this message alone reports
            // that the SEED/ARIA power-on test failed.
            throw new RuntimeException("전원인가 시험 테스트 실패 : 대칭키(SEED, ARIA) 알고리즘 시험 ");
        }
    }  
}
