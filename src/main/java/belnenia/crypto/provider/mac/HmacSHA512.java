package belnenia.crypto.provider.mac;

/**
 * Mac "HmacSHA512" (RFC 4231, SHA-512).
 */
public class HmacSHA512 extends Hmac {
	public HmacSHA512() {
		super(new org.spongycastle.crypto.digests.SHA512Digest());
	}
}
