/*
 * Reads DER elements in order from one pushback stream. readSequence and readConSpec return a
 * child stream limited to the element's length, or ending at its end-of-contents marker when the
 * length is indefinite. A child pulls its bytes through its parent, so all levels share the root's
 * position, and a child must be read to its end before its parent reads on. Peeking in nextTag and
 * retagging in readConSpec(int) push bytes back and raise each level's count again.
 */
package belnenia.pki.asn1;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.math.BigInteger;

/**
 * DER 부호를 앞에서부터 차례로 읽는 스트림. readSequence()/readConSpec()은 그 구성 요소들만
 * 읽는 하위 스트림을 돌려주며, 모든 하위 스트림은 같은 위치를 공유한다.
 */
public class DERInputStream extends InputStream {
	private PushbackInputStream root;
	private DERInputStream parent;
	/**
	 * Counts the bytes left in this element. Each read lowers it here and at every limited level
	 * above, and at zero this stream returns -1.
	 */
	private int remaining = -1; // -1: 제한 없음
	private boolean ind; // 무한 길이: end-of-contents 에서 끝난다
	private boolean done;

	public DERInputStream(InputStream in) {
		root = new PushbackInputStream(in, 16);
	}

	private DERInputStream(DERInputStream parent, int length) {
		this.parent = parent;
		if (length < 0)
			ind = true;
		else
			remaining = length;
	}

	public int read() throws IOException {
		if (done || remaining == 0)
			return -1;
		int b = (parent == null) ? root.read() : parent.read();
		if (b >= 0 && remaining > 0)
			remaining--;
		return b;
	}

	private void unread(int b) throws IOException {
		if (b < 0)
			return;
		if (parent == null)
			root.unread(b);
		else
			parent.unread(b);
		if (remaining >= 0)
			remaining++;
	}

	/**
	 * 다음 구성 요소의 태그 번호를 읽지 않고 돌려준다. 더 읽을 것이 없으면 -1.
	 */
	public int nextTag() throws IOException {
		if (done || remaining == 0)
			return -1;
		int b = read();
		if (b < 0)
			return -1;
		// In an indefinite-length element a 00 00 pair is the end-of-contents marker. The pair is
		// consumed, done is set, and later reads return -1. A single 00 followed by any other byte
		// is put back.
		if (ind && b == 0) {
			int b2 = read();
			if (b2 == 0) {
				done = true;
				return -1;
			}
			unread(b2);
		}
		unread(b);
		// Only the low five bits are returned, so a multi-byte tag number reads as 31.
		return b & 0x1f;
	}

	private int readTagByte() throws IOException {
		if (nextTag() == -1)
			throw new IOException("더 이상 읽을 DER 구성 요소가 없습니다.");
		int b = read();
		// Tag number 31 is the high-tag-number form. The following bytes, up to one with the top
		// bit clear, are skipped, and only the first byte is returned.
		if ((b & 0x1f) == 0x1f) {
			int t;
			do {
				t = read();
			} while (t >= 0 && (t & 0x80) != 0);
		}
		return b;
	}

	private int readLength() throws IOException {
		int l = read();
		if (l < 0)
			throw new IOException("DER 길이를 읽을 수 없습니다.");
		// For example, 0x30 is a length of 48 and 0x80 gives -1 (indefinite). 0x82 0x01 0x00 reads
		// two more bytes, giving 256.
		if (l < 0x80)
			return l;
		if (l == 0x80)
			return -1;
		int n = 0;
		for (int i = l & 0x7f; i > 0; i--)
			n = (n << 8) | (read() & 0xff);
		return n;
	}

	private byte[] readBytes(int len) throws IOException {
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			int c = read();
			if (c < 0)
				throw new IOException("DER 내용이 잘렸습니다.");
			b[i] = (byte) c;
		}
		return b;
	}

	public DERInputStream readSequence() throws IOException {
		int tag = readTagByte();
		if ((tag & 0x20) == 0)
			throw new IOException("구조형 DER 구성 요소가 아닙니다: " + tag);
		return new DERInputStream(this, readLength());
	}

	public DERInputStream readConSpec() throws IOException {
		int tag = readTagByte();
		if ((tag & 0xc0) != 0x80)
			throw new IOException("CONTEXT-SPECIFIC 태그가 아닙니다: " + tag);
		return new DERInputStream(this, readLength());
	}

	/**
	 * IMPLICIT 태그를 읽고, 다음 읽기에서 그 구성 요소를 universal 태그 type 으로 보도록 바꾼다.
	 * 
	 * @return context 태그 번호, context 태그가 아니면 -1
	 */
	public int readConSpec(int type) throws IOException {
		if (nextTag() == -1)
			return -1;
		int tag = read();
		if ((tag & 0xc0) != 0x80) {
			unread(tag);
			return -1;
		}
		// The context tag is put back as the universal type with its constructed bit kept. For
		// example, 0x81 with type 4 is put back as 0x04, and 1 is returned.
		unread((tag & 0x20) | type);
		return tag & 0x1f;
	}

	public BigInteger readInteger() throws IOException {
		int tag = readTagByte();
		if ((tag & 0x1f) != 2)
			throw new IOException("INTEGER가 아닙니다: " + tag);
		return new BigInteger(readBytes(readLength()));
	}

	public ObjectID readOid() throws IOException {
		int tag = readTagByte();
		if ((tag & 0x1f) != 6)
			throw new IOException("OBJECT IDENTIFIER가 아닙니다: " + tag);
		ObjectID oid = new ObjectID();
		try {
			byte[] v = readBytes(readLength());
			oid.decode(new ByteArrayInputStream(v), v.length);
		} catch (ASN1Exception e) {
			throw new IOException(e.getMessage());
		}
		return oid;
	}

	public InputStream readOctetString() throws IOException {
		int tag = readTagByte();
		if ((tag & 0x1f) != 4)
			throw new IOException("OCTET STRING이 아닙니다: " + tag);
		int len = readLength();
		DERInputStream content = new DERInputStream(this, len);
		// A primitive string is returned as a child limited to its length, so the caller reads its
		// bytes directly from the shared position.
		if ((tag & 0x20) == 0)
			return content;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// A constructed string is gathered segment by segment, each segment read through the same
		// method recursively.
		while (content.nextTag() != -1)
			bos.write(content.readOctetStringByteArray());
		return new ByteArrayInputStream(bos.toByteArray());
	}

	public byte[] readOctetStringByteArray() throws IOException {
		InputStream in = readOctetString();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) >= 0)
			bos.write(b);
		return bos.toByteArray();
	}
}
