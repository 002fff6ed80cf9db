package belnenia.crypto.provider.mac;

/**
 * Mac "HmacSHA1" (RFC 2104, SHA-1).
 */
public class HmacSHA1 extends Hmac {
	public HmacSHA1() {
		super(new org.spongycastle.crypto.digests.SHA1Digest());
	}
}
