package belnenia.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * ARIA키를 생성하기 위한 KeySpec을 구현한 클래스
 *
 */
public class AriaKeySpec implements KeySpec {
    /** ARIA 128 알고리즘의 키 사이즈 */
   public static final int Aria128_KEY_LEN = 16;
    /** ARIA192 알고리즘의 키 사이즈 */
   public static final int Aria192_KEY_LEN = 24;
   /** ARIA 256 알고리즘의 키 사이즈 */
   public static final int Aria256_KEY_LEN = 32;

   public byte[] k;

    /**
     * key를 이용하여 ARIAKeySpec를 생성한다.
     * @param keyStr 키 문자열
     * @throws InvalidKeyException 키 길이가 공백이거나 128/192/256가 아닌 경우
     */
    public AriaKeySpec(byte[] keyStr) throws InvalidKeyException {
    	if((keyStr.length!=Aria128_KEY_LEN)&&(keyStr.length!=Aria192_KEY_LEN)&&(keyStr.length!=Aria256_KEY_LEN))
            throw new InvalidKeyException("부적당한 크기입니다 : "+keyStr.length);
        k = keyStr.clone();
    }

    /**
     * ARIA키 byte배열을 반환한다.
     * @return 키 byte배열
     */
    public byte[] getKey() {
       return k.clone();
    }

    /**
     * 구현되지 않은 메소드로, 항상 RuntimeException을 던진다.
     * @param keyStr 키 배열
     * @param offset 시작 오프셋
     */
    public static boolean isParityAdjusted( byte[] keyStr, int offset )
        throws InvalidKeyException
    {
       throw new RuntimeException("메소드가 아직 구현되지 않았습니다.");
    }


}
