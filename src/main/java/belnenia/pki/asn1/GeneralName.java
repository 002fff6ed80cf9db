package belnenia.pki.asn1;

import java.nio.charset.Charset;
import java.security.InvalidParameterException;

//	X.509 V3 확장을 구현한 클래스
/**
 * ASN.1 GeneralName 구조체를 처리하기 위한 클래스. SubjectAltName (주체대안이름)의 구성요소로
 * 쓰인다.
 */
public class GeneralName {

	public final static int otherName = 0;
	public final static int rfc822Name = 1;
	public final static int dNSName = 2;
	public final static int x400Address = 3;
	public final static int directoryName = 4;
	public final static int ediPartyName = 5;
	public final static int uniformResourceIdentifier = 6;
	public final static int iPAddress = 7;
	public final static int registeredID = 8;
	public final static int NOT_SET = -1;

	public Object gn;
	public int gnt = -1;

	/**
	 * 지정된 타입과 값을 갖는 인스턴스를 생성한다. 타입은 GeneralName 로 정의된 유효한 값이어야 한다.
	 * 값으로 KisaName, Name 과 같이 ASN1Structure 타입 및 이를 구현한 다른 객체가 지정될 수 있다.
	 */
	public GeneralName(int gnt,
			Object gn) {
		// Types outside 0..8 are ignored, leaving gnt at NOT_SET and gn null.
		if (gnt >= 0 && gnt < 9) {
			this.gn = gn;
			this.gnt = gnt;
		}
	}

	/**
	 * ASN.1 형태의 GeneralName 을 해독해서 인스턴스를 생성한다. 다른 구성요소와 달리 개별 객체를 생성하지 않는다.
	 * GeneralName 을 처리할 클래스가 별도로 필요하다. if otherName is
	 * distinguished, then call KISA
	 */
	public GeneralName(ASN1 name) throws ASN1Exception {
		// The context-specific tag number selects which GeneralName choice this is.
		if (!name.instanceOf(ASN1Type.ConSpec))
			throw new ASN1Exception("GeneralName 구조가 없습니다.");
		// 다른구조와 달리 이 구조체를 처리할 개별 클래스가 필요하다
		gnt = name.getAsn1Type().TagNo;

		// Tags above 8 keep gnt but leave gn null.
		switch (gnt) {
		case otherName:
			// distinguished KISA specific
			if (((ObjectID) ((ConSpec) name).getComponentAt(0))
					.equals(ObjectID.id_kisa_identifyData))
				gn = new KisaName(name);
			// distinguished another Vender's specific
			else
				gn = name;
			return;
		case x400Address:
			gn = new String("구현 안됨!");
			return;
		case directoryName:
			gn = new Name((ASN1) name.getValue());
			return;
		case ediPartyName:
			gn = new String("구현 안됨!"); // EdiPartyName:
			return;
		case rfc822Name:
		case dNSName:
		case uniformResourceIdentifier:
			// The raw bytes become a String in the platform default charset, so toASN1 can reverse
			// this only with the same charset.
			gn = new String((byte[]) name.getValue());
			return;
		case iPAddress:
			// Address octets map one-to-one onto chars so toASN1 restores them exactly.
			gn = new String((byte[]) name.getValue(), Charset.forName("ISO-8859-1"));
			return;
		case registeredID:
			gn = (ObjectID) name.getValue();
			return;
		}
	}

	public Object getName() {
		return gn;
	}

	public int getType() {
		return gnt;
	}

	public ASN1 toASN1() {
		ASN1 asn1Name = null;
		boolean isOctetString = false;
		switch (gnt) {
		case otherName:
			// 여기선 ASN1Structure 타입도 수용하며, ConSpec 으로 감싸지 않고 그대로 반환한다.
			if (gn instanceof ASN1Structure) // otherName 이 SEQ 타입인 경우
				try {
					// Structure failures surface as InvalidParameterException, because toASN1
					// declares no checked exception.
					asn1Name = ((ASN1Structure) gn).toASN1();
				} catch (ASN1Exception e) {
					throw new InvalidParameterException(e.toString());
				}
			else if (gn instanceof ASN1)
				asn1Name = ((ASN1) gn);
			else
				throw new InvalidParameterException(
						"value는 ASN1Structure 혹은 ASN1 이어야 합니다.");
			// otherName is returned without the ConSpec wrapper that every other type gets.
			return asn1Name;
		case rfc822Name:
		case dNSName:
		case uniformResourceIdentifier:
			isOctetString = true;
			asn1Name = new OctetString((((String) gn).getBytes()));
			break;
		case iPAddress:
			isOctetString = true;
			asn1Name = new OctetString(((String) gn).getBytes(Charset.forName("ISO-8859-1")));
			break;
		case registeredID:
			asn1Name = (ObjectID) gn;
			break;
		case x400Address:
			// These types are wrapped with null content.
			asn1Name = null;
			break;
		case directoryName:
			asn1Name = ((Name) gn).toASN1(); // DirectoryName choice class
			break;
		case ediPartyName:
			asn1Name = null; // EdiPartyName:
			break;
		}
		return new ConSpec(gnt, asn1Name, isOctetString);
	}
	public String toString()	{
		StringBuffer sb = new StringBuffer();
		String str;

		switch (gnt)	{
			default					:	str = "Undefined: "; 			break;
			case otherName			:	str = "Other Name: ";			break;
			case rfc822Name			:	str = "RFC822 Name: ";			break;
			case dNSName			:	str = "DNS Name: ";				break;
			case x400Address		:	str = "X.400 Address: ";		break;
			case directoryName		:	str = "Directory Name: ";		break;
			case ediPartyName		:	str = "EDI Party Name: "; 		break;
			case uniformResourceIdentifier: str = "URI: ";				break;
			case iPAddress			:	str = "IP Address: ";			break;
			case registeredID		:	str = "Registered ID: ";		break;
		}
		sb.append(str);
		// A NOT_SET instance has a null gn, so only the label is printed.
		if (gnt >= 0 && gn != null)	sb.append(gn.toString());
		return sb.toString();
	}
}
