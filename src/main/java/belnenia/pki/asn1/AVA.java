package belnenia.pki.asn1;

import java.security.InvalidParameterException;
import java.util.Hashtable;

import belnenia.pki.util.JetsErrorException;

/**
 * AVA(속성 타입과 속성 값)를 나타낸다.
 * 
 * AVA::= SEQUENCE { type ATTRIBUTE-TYPE, value ATTRIBUTE-VALUE }
 *
 */
public class AVA implements ASN1Structure {
	/**
	 * Attributes listed here always encode with the given string type. Any other attribute type
	 * gets its type chosen from its value's content in toASN1.
	 */
	public static Hashtable att = new Hashtable();
	static {
		att.put(ObjectID.emailAddress, ASN1Type.IA5String);
		att.put(ObjectID.uniqueIdentifier, ASN1Type.BitString);
		att.put(ObjectID.country, ASN1Type.PrintableString);
		att.put(ObjectID.organization, ASN1Type.UTF8String);
		att.put(ObjectID.organizationalUnit, ASN1Type.UTF8String);
		att.put(ObjectID.commonName, ASN1Type.UTF8String);
	}

	public ObjectID t;
	public Object v;
	// UTF8String 사용 여부 판단
	public boolean ik = false;

	/**
	 * asn1의 ASN1 인스턴스를 사용하여 속성 타입과 속성 값을 구성한다.
	 * 
	 * @param asn1 AVA를 나타내는 ASN1 인스턴스.
	 * @exception ASN1Exception asn1을 AVA로 해독할 수 없는 경우.
	 */
	public AVA(ASN1 asn1) throws ASN1Exception {
		decode(asn1);
	}

	/**
	 * 지정된 type과 value로 AVA를 구성한다.
	 * 
	 * @param type ATTRIBUTE-TYPE
	 * @param value ATTRIBUTE-VALUE
	 */
	public AVA(ObjectID type, Object value) {
		this.t = type;
		this.v = value;
	}

	/**
	 * AVA를 나타내는 ASN1 인스턴스 asn1을 이 AVA object로 해독한다.
	 * 
	 * @param asn1 이 AVA에 대응하는 ASN1 인스턴스.
	 * @throws ASN1Exception asn1을 AVA로 해독할 수 없는 경우.
	 */
	public void decode(ASN1 asn1) throws ASN1Exception {
		// Component 0 must be an ObjectID and component 1 an ASN1, otherwise the casts throw
		// ClassCastException.
		this.t = (ObjectID) asn1.getComponentAt(0);
		ASN1 value = (ASN1) asn1.getComponentAt(1);
		// Unless it is a PrintableString, a uniqueIdentifier value holds DER bytes, and the
		// decoded inner value is stored. If decoding fails, v keeps its previous value, which is
		// null when called from the constructor.
		if (this.t.equals(ObjectID.uniqueIdentifier)
		    && !value.instanceOf(ASN1Type.PrintableString)) {
			try {
				byte[] bitstring = (byte[]) value.getValue();
				this.v = DERCoder.decode(bitstring).getValue();
			} catch (Exception e) {
				// pass
			}
		} else if (this.t.equals(ObjectID.id_VID)) {
			try {
				this.v = new VirtualID(value);
			} catch (Exception e) {
				// pass
			}
		} else if (this.t.equals(ObjectID.id_kiec_HashedIDNInfo)) {
			try {
				// ANY 값은 ASN1 그대로 보관한다
				this.v = value;
			} catch (Exception e) {
				// pass
			}
		} else
			this.v = value.getValue();
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object o) {
		// Both t and v are dereferenced, so a null type or value here throws NullPointerException.
		if (!(o instanceof AVA)) {
			return false;
		} else if (!t.equals(((AVA) o).t)) {
			return false;
		} else if (!v.equals(((AVA) o).v)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 속성 유형을 되돌린다.
	 * 
	 * @return the AVA의 속성 타입.
	 */
	public ObjectID getType() {
		return t;
	}

	/**
	 * 속성 값을 되돌린다. 복귀 데이터의 구체적인 유형은 속성의 종류에 달려 있다.
	 * 
	 * @return AVA에 해당하는 속성 값.
	 */
	public Object getValue() {
		return v;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The hash is computed from the short-name string, so AVAs with equal t and v always get
		// the same hash.
		return this.toString().hashCode();
	}

	/**
	 * 이 AVA의 ASN1 부호를 되돌린다.
	 * 
	 * @return 이 AVA의 ASN1 부호화 구조 (A SEQUENCE w/ 2 components).
	 */
	public ASN1 toASN1() {
		Constructed value = new SEQUENCE();
		value.addComponent(t);
		if (t.equals(ObjectID.id_VID)) {
			value.addComponent(((VirtualID)this.v).toASN1());
		} else if (t.equals(ObjectID.id_kiec_HashedIDNInfo)) {
			try {
				// Value 인스턴스는 ASN1Structure 또는 ASN1 모두 가능
				ASN1 asn = null;
				// The HashedIDNInfo value may be an ASN1Structure or an already-built ASN1,
				// matching what decode stores.
				if (this.v instanceof belnenia.pki.asn1.ASN1Structure) {
					asn = ((belnenia.pki.asn1.ASN1Structure)this.v).toASN1();
				} else if (this.v instanceof belnenia.pki.asn1.ASN1) {
					asn = (belnenia.pki.asn1.ASN1)this.v;
				} else {
					throw new InvalidParameterException(
							"id_kiec_HashedIDNInfo 생성중 오류발생 : Value instance는 ASN1Structure or ASN1 이어야 합니다.  ");
				}
				value.addComponent(asn);
			} catch (ASN1Exception e) {
				throw new InvalidParameterException(
						"id_kiec_HashedIDNInfo 생성중 오류발생 : " + e.toString());
			}
		} else {
			try {
				ASN1Type type = (ASN1Type) att.get(this.t);
				// An attribute type not in att needs a String value. Its UTF-8 bytes are
				// scanned, and a byte with the top bit set selects UTF8String; ik
				// keeps the result of that scan.
				if (type == null) {
					byte[] b = ((String) this.v).getBytes("UTF8");
					int i = 0;
					ik = false;
					while (!ik && i < b.length) {
					// 최상위 비트가 설정된 바이트가 있으면 UTF8String으로 인코딩한다
						ik = ((b[i] & 0x80) == 0x80);
						i++;
					}
					if (ik) {
						type = ASN1Type.UTF8String;
						// v is replaced by the string rebuilt from the encoded bytes, so this call
						// changes the AVA's value.
						this.v = new String(b, "UTF8");
					} else
						type = ASN1Type.PrintableString;
				}
				value.addComponent(ASN1Type.create(type, this.v));
			} catch (Exception e) {
				// Any failure, including a non-String value, is rethrown wrapped in
				// JetsErrorException.
				throw new JetsErrorException(e);
			}
		}
		return value;
	}

	/**
	 * 이 AVA를 "속성타입=속성값" 형식의 문자열로 리턴한다. 속성 타입은 약칭을 사용한다.
	 * 
	 * @return 이 AVA를 나타내는 문자열.
	 */
	public String toString() {
		return toString(false);
	}

	/**
	 * 이 AVA를 "속성타입=속성값" 형식의 문자열로 리턴한다.
	 * 
	 * @param fullname true 일 경우 속성 타입의 전체 이름을 사용하고, 그렇지 않으면 약칭을 사용한다.
	 * @return 이 AVA를 나타내는 문자열.
	 */
	public String toString(boolean fullname) {
		return (fullname ? t.getName() : t.getShortName()) + "="
		       + v;
	}

}
