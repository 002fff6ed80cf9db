package belnenia.crypto.provider.mac;

/**
 * Mac "HmacMD5" (RFC 2104, MD5).
 */
public class HmacMD5 extends Hmac {
	public HmacMD5() {
		super(new org.spongycastle.crypto.digests.MD5Digest());
	}
}
