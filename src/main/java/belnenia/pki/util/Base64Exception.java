package belnenia.pki.util;

import java.io.IOException;

/**
 * Base64 코드 도출 예외 처리를 위한 exception 클래스이다.
 */
public class Base64Exception extends IOException {
  /**
   * Because this extends IOException, callers that catch IOException also receive decoding errors.
   */
  public Base64Exception(String msg){
    super(msg);
  }
}
