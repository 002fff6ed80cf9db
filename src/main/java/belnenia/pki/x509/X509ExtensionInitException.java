package belnenia.pki.x509;

import belnenia.pki.asn1.ObjectID;

////////////////////////////////////////////////////////////
// X509Extension을 생성~초기화하는 과정에서 
// 확장필드 정보와 에러 발생 상황을 담아 X509ExtensionException을 확장한다.
// 이 클래스의 서비스를 주관하는 메소드: getExtension()

public class X509ExtensionInitException extends X509ExtensionException {

	public static final long serialVersionUID = 1L;

	/**
	 * These hold the OID and criticality of the extension whose value failed to decode, so callers
	 * can still report which field it was.
	 */
	public ObjectID extensionID;
	public boolean critical;

	public X509ExtensionInitException( ObjectID extensionID, boolean isCritical, String msg ) {

		super( msg );
		this.extensionID = extensionID;
		this.critical = isCritical;
	}

	public ObjectID getExtensionID() {

		return extensionID;
	}
	public boolean isCriticalExtension() {

		return critical;
	}
}
