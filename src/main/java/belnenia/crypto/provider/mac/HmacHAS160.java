package belnenia.crypto.provider.mac;

/**
 * Mac "HmacHAS160" (RFC 2104, HAS-160).
 */
public class HmacHAS160 extends Hmac {
	public HmacHAS160() {
		super(new belnenia.crypto.provider.md.HAS160());
	}
}
