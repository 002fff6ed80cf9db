package belnenia.crypto.provider.mac;

/**
 * Mac "HmacSHA384" (RFC 4231, SHA-384).
 */
public class HmacSHA384 extends Hmac {
	public HmacSHA384() {
		super(new org.spongycastle.crypto.digests.SHA384Digest());
	}
}
