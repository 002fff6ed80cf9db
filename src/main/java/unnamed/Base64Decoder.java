/*
 * Decodes standard Base64 with a 128-entry lookup table built once in the static block; decode
 * does not use ENCODE_TABLE. decode strips whitespace and sizes the output from the padding. It
 * then decodes every 4-character group except the last in the loop, and decodes the last group
 * according to its padding.
 */
package unnamed;

/**
 * BASE64 코드 제공 클래스. 
 */
public class Base64Decoder {
	/** 인코딩 */
	public static final byte[] ENCODE_TABLE = { 'A', 'B', 'C', 'D', 'E', 'F',
			'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
			'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
			'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's',
			't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', '+', '/' };

	/** 디코딩 */
	public static final byte[] DECODE_TABLE = new byte[128];

	static {
		// Entries not set here stay 0, so '=' and any other unlisted character below 128 read as
		// 0.
		for (int c = 'A'; c <= 'Z'; c++)
			DECODE_TABLE[c] = (byte) (c - 'A');
		for (int c = 'a'; c <= 'z'; c++)
			DECODE_TABLE[c] = (byte) (c - 'a' + 26);
		for (int c = '0'; c <= '9'; c++)
			DECODE_TABLE[c] = (byte) (c - '0' + 52);

		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;
	}

	/**
	 * Base64 문자열을 byte[]으로 변환한다.
	 */
	public static byte[] decode(String encoded) {

		// Null or empty input gives an empty array.
		if ((encoded == null) || (encoded.length() == 0)) {
			return new byte[0];
		}

		encoded = encoded.replaceAll("\\s+", "");

		byte[] decoded = null;

		// The output size counts 3 bytes per group, less the padding: 8 characters ending in "=="
		// give (2-1)*3+1 = 4 bytes, ending in one "=" give 5, and with no padding give 6.
		if (encoded.charAt(encoded.length() - 2) == '=') {
			decoded = new byte[(encoded.length() / 4 - 1) * 3 + 1];
		} else if (encoded.charAt(encoded.length() - 1) == '=') {
			decoded = new byte[(encoded.length() / 4 - 1) * 3 + 2];
		} else {
			decoded = new byte[encoded.length() / 4 * 3];
		}

		int code = 0, k = 0;

		// The bound stops before the final group, which the padding-aware code below decodes.
		for (int i = 0; i < encoded.length() - 4; i += 4, k += 3) {
			code = (DECODE_TABLE[encoded.charAt(i)]);
			// A group's four 6-bit values a, b, c, d become a<<2|b>>4, b<<4|c>>2 and c<<6|d; the
			// byte cast drops the bits shifted above 8.
			decoded[k] = (byte) (code << 2 | DECODE_TABLE[encoded.charAt(i + 1)] >> 4);

			code = (DECODE_TABLE[encoded.charAt(i + 1)]);
			decoded[k + 1] = (byte) (code << 4 | DECODE_TABLE[encoded
					.charAt(i + 2)] >> 2);

			code = (DECODE_TABLE[encoded.charAt(i + 2)]);
			decoded[k + 2] = (byte) (code << 6 | DECODE_TABLE[encoded
					.charAt(i + 3)]);
		}

		// With "==" the last group yields one byte, with one "=" two bytes, and otherwise three.
		if (encoded.charAt(encoded.length() - 2) == '=') {
			code = (DECODE_TABLE[encoded.charAt(encoded.length() - 4)]);
			decoded[decoded.length - 1] = (byte) (code << 2 | DECODE_TABLE[encoded
					.charAt(encoded.length() - 3)] >> 4);
		} else if (encoded.charAt(encoded.length() - 1) == '=') {
			code = (DECODE_TABLE[encoded.charAt(encoded.length() - 4)]);
			decoded[decoded.length - 2] = (byte) (code << 2 | DECODE_TABLE[encoded
					.charAt(encoded.length() - 3)] >> 4);

			code = (DECODE_TABLE[encoded.charAt(encoded.length() - 3)]);
			decoded[decoded.length - 1] = (byte) (code << 4 | DECODE_TABLE[encoded
					.charAt(encoded.length() - 2)] >> 2);
		} else {
			code = (DECODE_TABLE[encoded.charAt(encoded.length() - 4)]);
			decoded[decoded.length - 3] = (byte) (code << 2 | DECODE_TABLE[encoded
					.charAt(encoded.length() - 3)] >> 4);

			code = (DECODE_TABLE[encoded.charAt(encoded.length() - 3)]);
			decoded[decoded.length - 2] = (byte) (code << 4 | DECODE_TABLE[encoded
					.charAt(encoded.length() - 2)] >> 2);

			// The last byte joins the low bits of the third value with the fourth value, as in the
			// loop.
			decoded[decoded.length - 1] = (byte) (DECODE_TABLE[encoded
					.charAt(encoded.length() - 1)] | DECODE_TABLE[encoded
					.charAt(encoded.length() - 2)] << 6);
		}

		return decoded;
	}
}
