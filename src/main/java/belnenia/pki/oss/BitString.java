/*
 * Wraps the library's BIT STRING value as an ASNMessageRoot, forwarding reads, writes and hex
 * output to the wrapped object held in asn1_data. Instances start empty, adopt an existing decoded
 * value, or decode DER bytes. setBit and clearBit first call resize so the byte array can hold the
 * target index, while getBit and getBits read without growing it.
 */
package belnenia.pki.oss;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

/**
 * ASN.1의 BIT STRING(0x03) 타입을 표현하는 클래스입니다.
 *
 */
public class BitString extends ASNMessageRoot {
	public BitString() {
		super("com.obvivia.asn1.BitString");
		asn1_data = new com.obvivia.asn1.BitString();
	}

	public BitString(AbstractData root) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.obvivia.asn1.BitString");
		asn1_data = root;
	}

	public BitString(String clsname) {
		super(clsname);
	}

	public BitString(byte[] der) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.obvivia.asn1.BitString");
		asn1_data = ASN1Util.decode("com.obvivia.asn1.BitString", der);
	}

	/**
	 * Grows the backing bytes so bit idx fits; an empty value first becomes one zero byte, giving
	 * 8 bits. For idx 10 with one byte, 10 >= 8, so a 2-byte array (ceil(11/8)) is made, the old
	 * byte copied in and the new byte left zero. Capacity is judged from the byte count, not from
	 * getSize.
	 */
	private void resize(int idx) {
		int size = this.getValue().length * 8;
		if (size == 0) {
			this.setValue(new byte[]{0});
			size = 8;
		}
		if (idx >= size) {
			byte[] data = this.getValue();
			byte[] newdata = new byte[(int) Math.ceil(((double) (idx + 1)) / 8)];

			System.arraycopy(data, 0, newdata, 0, data.length);
			for (int i = data.length + 1; i < newdata.length; i++) {
				newdata[i] = 0x0;
			}
			this.setValue(newdata);
		}
	}

	public void clearBit(int idx) {
		this.resize(idx);

		((com.obvivia.asn1.BitString) asn1_data).clearBit(idx);
	}

	public boolean getBit(int idx) {
		return ((com.obvivia.asn1.BitString) asn1_data).getBit(idx);
	}

	/**
	 * Returns the indices of set bits among the first getSize() positions, in ascending order, as
	 * Integer values.
	 */
	public List getBits() {
		final int numOfBits = this.getSize();
		List bits = new ArrayList();

		for (int i = 0; i < numOfBits; i++) {
			if (this.getBit(i)) bits.add(i);
		}

		return bits;
	}

	public int getSignificantBits() {
		return ((com.obvivia.asn1.BitString) asn1_data).getSignificantBits();
	}

	public int getSize() {
		return ((com.obvivia.asn1.BitString) asn1_data).getSize();
	}

	public byte[] getValue() {
		return ((com.obvivia.asn1.BitString) asn1_data).byteArrayValue();
	}

	public void setBit(int idx) {
		this.resize(idx);

		((com.obvivia.asn1.BitString) asn1_data).setBit(idx);
	}

	public void setValue(byte[] data) {
		((com.obvivia.asn1.BitString) asn1_data).setValue(data);
	}

	public void setValue(byte[] data, int size) {
		((com.obvivia.asn1.BitString) asn1_data).setValue(data, size);
	}

	public String toHexString() {
		return ((com.obvivia.asn1.BitString) asn1_data).toHexString();
	}
}
