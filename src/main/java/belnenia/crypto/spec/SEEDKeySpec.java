package belnenia.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * SEED키를 생성하기 위한 KeySpec을 구현한 클래스
 */
public class SEEDKeySpec implements KeySpec {
    /**
     * SEED알고리즘의 키 사이즈
     */
   public static final int SEED_KEY_LEN = 16;
   public byte[] k;

   /**
    * key를 이용하여 SEEDKeySpec를 생성한다.
    * @param keyStr - 16byte 키 배열
    * @throws InvalidKeyException 키 길이가 16보다 작은 경우
    */
   public SEEDKeySpec(byte[] keyStr) throws InvalidKeyException{
      this(keyStr, 0);
   }

   /**
    * key를 이용하여 SEEDKeySpec를 생성한다.
    * @param keyFrom - 키 byte배열
    * @param offset  - key의 시작 offset
    * @throws InvalidKeyException offset 이후의 키 길이가 16보다 작은 경우
    */
   public SEEDKeySpec(byte[] keyFrom, int offset) throws InvalidKeyException{
      if (keyFrom.length -offset < SEED_KEY_LEN){
         throw new InvalidKeyException("부적당한 크기입니다.");
      }
      k = new byte[SEED_KEY_LEN];
      System.arraycopy(keyFrom, offset, k, 0, SEED_KEY_LEN);
   }

   /**
     * 구현되지 않은 메소드로, 항상 RuntimeException을 던진다.
     * @param keyFrom - 키 배열
     * @param offset - keyFrom의 시작 offset
     */
    public static boolean isParityAdjusted( byte[] keyFrom, int offset )
        throws InvalidKeyException
    {
       throw new RuntimeException("메소드가 아직 구현되지 않았습니다.");
    }

    /**
     * SEED키 byte배열을 반환한다.
     * @return 키 byte배열
     */
    public byte[] getKey() {
       return k.clone();
    }
}
