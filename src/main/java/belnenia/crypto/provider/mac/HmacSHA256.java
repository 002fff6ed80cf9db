package belnenia.crypto.provider.mac;

/**
 * Mac "HmacSHA256" (RFC 4231, SHA-256).
 */
public class HmacSHA256 extends Hmac {
	public HmacSHA256() {
		super(new org.spongycastle.crypto.digests.SHA256Digest());
	}
}
