/*
 * Wraps one top-level ASN1 object together with its DER bytes, taken from the input when the
 * object was decoded and produced by encoding otherwise. Each constructor sets asn and, where it
 * can, enc; adding a component clears enc, and toByteArray then encodes asn again.
 * getFirstSequence cuts the first component straight out of enc by reading DER tag and length
 * headers.
 */
package belnenia.pki.asn1;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import belnenia.pki.util.JetsErrorException;

/**
 * DER 구조 하나의 최상위 ASN1 객체를 감싼다. 부호로부터 만든 경우 원래 바이트를 보관하여
 * 그대로 돌려준다.
 */
public class ASN1Info {
	public ASN1 asn;
	/**
	 * Cached encoding; null for indefinite-length objects, after addComponent, and after
	 * setValueNull.
	 */
	public byte[] enc;

	public ASN1Info() {
		asn = new SEQUENCE();
	}

	/**
	 * 길이가 정해진 객체는 여기서 한 번 부호화하여 보관한다(부호화 중에 호출되는 ASN1Notifier 가
	 * 서명값, TBS 등을 채운다).
	 */
	public ASN1Info(ASN1 asn) throws ASN1Exception {
		this.asn = asn;
		// Indefinite-length objects are not encoded here; toByteArray streams them each time.
		if (!asn.isIndefinite())
			enc = DERCoder.encode(asn);
	}

	public ASN1Info(byte[] encoded) throws ASN1Exception {
		asn = DERCoder.decode(encoded);
		// The caller's array is kept, not copied, so later changes to it change what toByteArray
		// returns.
		enc = encoded;
	}

	public ASN1Info(InputStream in) throws ASN1Exception, IOException {
		final ByteArrayOutputStream copy = new ByteArrayOutputStream();
		// Tees every byte the decoder reads into copy, so enc holds exactly the bytes of this one
		// object.
		DERDecodeInputStream din = new DERDecodeInputStream(new FilterInputStream(in) {
			public int read() throws IOException {
				int b = in.read();
				if (b >= 0)
					copy.write(b);
				return b;
			}

			public int read(byte[] b, int off, int len) throws IOException {
				int n = in.read(b, off, len);
				if (n > 0)
					copy.write(b, off, n);
				return n;
			}
		});
		asn = DERCoder.read(din, new int[1]);
		enc = copy.toByteArray();
	}

	public void addComponent(ASN1 component) throws ASN1Exception {
		// Dropping the cached bytes makes later calls encode the changed structure.
		enc = null;
		asn.addComponent(component);
	}

	public int countComponents() throws ASN1Exception {
		return asn.countComponents();
	}

	public ASN1 getComponentAt(int index) throws ASN1Exception {
		return asn.getComponentAt(index);
	}

	public ASN1 toASN1() {
		return asn;
	}

	public byte[] toByteArray() {
		// A clone, so callers cannot alter the cached encoding.
		if (enc != null)
			return enc.clone();
		if (asn.isIndefinite()) {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			try {
				DERCoder.encodeTo(asn, bos);
			} catch (IOException e) {
				throw new JetsErrorException(e);
			}
			return bos.toByteArray();
		}
		return DERCoder.encode(asn);
	}

	public void writeTo(OutputStream out) throws IOException {
		out.write(toByteArray());
		out.flush();
	}

	/** 전체 부호의 SHA-1 해시. */
	public byte[] getFingerprint() {
		try {
			// Hashes the same bytes toByteArray returns, so an object decoded from bytes is
			// fingerprinted on its original encoding.
			return MessageDigest.getInstance("SHA-1").digest(toByteArray());
		} catch (NoSuchAlgorithmException e) {
			throw new JetsErrorException(e);
		}
	}

	/** 첫 번째 구성 요소(예: TBSCertificate)의 DER 부호. 원래 부호가 있으면 그 바이트를 잘라 낸다. */
	public byte[] getFirstSequence() throws ASN1Exception {
		if (enc == null)
			return DERCoder.encode(asn.getComponentAt(0));
		// For 30 82 01 0A 30 81 F0 ..., the outer header is 4 bytes, so off = 4; the inner header
		// is 3 bytes and its content 0xF0 = 240 bytes, so end = 4 + 3 + 240 = 247.
		int off = headerLength(enc, 0);
		int end = off + headerLength(enc, off) + contentLength(enc, off);
		return Arrays.copyOfRange(enc, off, end);
	}

	private static int headerLength(byte[] b, int off) {
		int i = off + 1;
		// All five low tag bits set means a multi-byte tag; tag bytes continue while their top bit
		// is set.
		if ((b[off] & 0x1f) == 0x1f)
			while ((b[i++] & 0x80) != 0)
				;
		int l = b[i] & 0xff;
		// Tag bytes, the first length byte, and in long form as many more length bytes as its low
		// seven bits say.
		return i - off + 1 + ((l & 0x80) != 0 ? (l & 0x7f) : 0);
	}

	private static int contentLength(byte[] b, int off) {
		int i = off + 1;
		if ((b[off] & 0x1f) == 0x1f)
			while ((b[i++] & 0x80) != 0)
				;
		int l = b[i] & 0xff;
		// Short form: the byte itself is the length, up to 127.
		if ((l & 0x80) == 0)
			return l;
		int n = 0;
		// Long form: the following bytes are read big-endian, so 82 01 0A gives 266.
		for (int k = 1; k <= (l & 0x7f); k++)
			n = (n << 8) | (b[i + k] & 0xff);
		return n;
	}

	/** 보관한 값을 지운다. */
	public void setValueNull() {
		// Zeroing also clears the caller's array when this object came from the byte-array
		// constructor, since that array is kept directly.
		if (enc != null)
			Arrays.fill(enc, (byte) 0);
		enc = null;
		asn = null;
	}

	public String toString() {
		return String.valueOf(asn);
	}
}
