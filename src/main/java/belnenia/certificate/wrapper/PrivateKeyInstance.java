package belnenia.certificate.wrapper;

import java.security.PrivateKey;

/**
 * 저장매체에서 꺼낸 개인키. 실제 키 객체는 getKeyInstance() 로 얻는다.
 */
public interface PrivateKeyInstance extends PrivateKey {
	public PrivateKey getKeyInstance();
}
