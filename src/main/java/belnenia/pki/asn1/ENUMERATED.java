package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//	개별 ASN.1 타입 구현

/** ASN.1 ENUMERATED 구조체를 구현한 클래스이다. */
public class ENUMERATED extends ASN1 {

	/**
	 * Holds -1 until a value is set or decoded.
	 */
	public int e = -1;

	public ENUMERATED()	{
		TYPE = ASN1Type.Enumerated;
	}
	/** 지정된 값을 갖는 ENUMERATED 을 생성한다. */
	public ENUMERATED(int e)	{
		this();
		this.e = e;
	}

	/** 입력된 길이는 최대 5를 넘을 수 없다. */
	public void decode(InputStream in, int len) throws IOException, ASN1Exception {
		// Five bytes allow 32 value bits plus one leading sign byte. With five bytes the first one
		// is shifted out of the int.
		if (len > 5)
			throw new ASN1Exception(
				"ASN.1 ENUMERATED 타입으로는 너무 큰 정수입니다. 현재 길이 =" + len);

		int b, value = 0, n = len;
		while (--len >= 0) {
			b = in.read();
			// 첫 바이트의 부호를 확장한다.
			if (len == n - 1 && (byte)b < 0)
				value = -1;
			// 상위바이트부터 처리
			value = value << 8 | b & 0xFF;
		}
		e = value;
	}
	public void encode(OutputStream out) throws IOException {
		int v = e;
		byte b; 
		do	{
			out.write(v);
			b = (byte)v;
			v >>= 8;	// 음수의 경우 MSB=1
		} while (v != 0 && v != -1);
		// 최상위 비트 0이 남은 경우를 처리한다.
		if ((v == 0 && b < 0) || (v == -1 && b >= 0))
			out.write(v);
	}

	public Object getValue()	{
		return new Integer(e);
	}
	public void setValue(Object value)	{
		e = ((Integer)value).intValue();
	}

	public String toString()	{
		return super.toString() + e;
	}

}
// ENUMERATED
