package belnenia.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * AES키를 생성하기 위한 KeySpec을 구현한 클래스
 */
public class AESKeySpec implements KeySpec {
    /** AES 128 알고리즘의 키 사이즈 */
   public static final int AES128_KEY_LEN = 16;
    /** AES 192 알고리즘의 키 사이즈 */
   public static final int AES192_KEY_LEN = 24;
   /** AES 256 알고리즘의 키 사이즈 */
   public static final int AES256_KEY_LEN = 32;

   public byte[] k;

    /**
     * key를 이용하여 AESKeySpec를 생성한다.
     * @param keyStr 키 문자열
     * @throws InvalidKeyException 키 길이가 공백이거나 128/192/256가 아닌 경우
     */
    public AESKeySpec(byte[] keyStr) throws InvalidKeyException {
    	if((keyStr.length!=AES128_KEY_LEN)&&(keyStr.length!=AES192_KEY_LEN)&&(keyStr.length!=AES256_KEY_LEN))
            throw new InvalidKeyException("부적당한 크기입니다 : "+keyStr.length);
        k = keyStr.clone();
    }

    /**
     * AES키 byte배열을 반환한다.
     * @return 키 byte배열
     */
    public byte[] getKey() {
       return k.clone();
    }

}
