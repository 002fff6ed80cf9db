package belnenia.pki.asn1;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * 구성 요소를 가지는 구조형 ASN.1 타입(SEQUENCE, SET, ConSpec 등)의 추상 슈퍼 클래스이다.
 */
public abstract class Constructed extends ASN1 {
	public ASN1[] data = new ASN1[4];
	public int count;

	public void addComponent(ASN1 component) {
		addComponent(component, count);
	}

	public void addComponent(ASN1 component, int index) {
		if (data == null)
			data = new ASN1[4];
		if (count == data.length) {
			ASN1[] grown = new ASN1[count * 2 + 1];
			System.arraycopy(data, 0, grown, 0, count);
			data = grown;
		}
		if (index < 0 || index > count)
			index = count;
		System.arraycopy(data, index, data, index + 1, count - index);
		data[index] = component;
		count++;
	}

	public int countComponents() {
		return count;
	}

	/**
	 * 범위를 벗어난 index 는 ASN1.getComponentAt 과 같이 ASN1Exception 으로 알린다. 구조형 타입으로
	 * 직접 부를 때는 검사 예외 선언 없이 쓸 수 있다(OctetString.equals).
	 */
	public ASN1 getComponentAt(int index) {
		if (index < 0 || index >= count)
			Constructed.<RuntimeException>raise(new ASN1Exception(TYPE.getName() + "의 구성요소 인덱스 오류: " + index));
		return data[index];
	}

	private static <T extends Throwable> void raise(Throwable t) throws T {
		throw (T) t;
	}

	public Enumeration getComponents() {
		return new Enumeration() {
			int i = 0;

			public boolean hasMoreElements() {
				return i < count;
			}

			public Object nextElement() {
				if (i >= count)
					throw new NoSuchElementException();
				return data[i++];
			}
		};
	}

	/**
	 * 길이 le 만큼(무한 길이이면 end-of-contents 까지) 구성 요소들을 읽는다.
	 */
	public void decode(InputStream in, int le) throws ASN1Exception, IOException {
		DERDecodeInputStream din = (in instanceof DERDecodeInputStream)
				? (DERDecodeInputStream) in : new DERDecodeInputStream(in);
		int[] used = new int[1];
		if (le < 0) {
			isInd = true;
			for (;;) {
				ASN1 asn = DERCoder.read(din, used);
				if (asn instanceof UNKNOWN && !asn.isCon && asn.TYPE.TagNo == 0
						&& asn.TYPE.TagClass == 0 && used[0] == 2)
					break;
				addComponent(asn);
			}
			return;
		}
		int done = 0;
		while (done < le) {
			addComponent(DERCoder.read(din, used));
			done += used[0];
		}
		if (done != le)
			throw new ASN1Exception("구성요소의 길이가 맞지 않습니다: " + done + " != " + le);
	}

	/**
	 * 구성 요소들을 부호화한다. DEREncodeOutputStream은 거꾸로 기록하므로 마지막 구성 요소부터
	 * 쓰며, 스트림 방식이면 앞에서부터 쓴다.
	 */
	public void encode(OutputStream out) throws IOException {
		if (isStream)
			for (int i = 0; i < count; i++)
				DERCoder.encodeTo(data[i], out, false);
		else
			for (int i = count - 1; i >= 0; i--)
				DERCoder.writeEncoded(data[i], out);
	}

	public Object getValue() {
		ASN1[] v = new ASN1[count];
		System.arraycopy(data, 0, v, 0, count);
		return v;
	}

	public void setValue(Object value) {
		ASN1[] v = (ASN1[]) value;
		data = new ASN1[v.length + 1];
		System.arraycopy(v, 0, data, 0, v.length);
		count = v.length;
	}
}
