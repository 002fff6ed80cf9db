package belnenia.pki.asn1;

/**
 * ASN.1 타입(태그 번호, 이름, 태그 클래스)을 정의한다.
 * <p>
 * 각 타입에 대응하는 ASN1 구현 클래스를 등록하고 관리한다.
 */
public class ASN1Type implements Cloneable, ASN1Constant {
	// ASN.1 기본 타입
	public static final ASN1Type Unknown = new ASN1Type(0, "UNKNO"
                                                                     + "WN",
	                                                    0);
	public static final ASN1Type Boolean = new ASN1Type(1, "BOO"
                                                                      + "LEAN",
	                                                    0);
	public static final ASN1Type Integer = new ASN1Type(2, "INT"
                                                                       + "EGER",
	                                                    0);
	public static final ASN1Type BitString = new ASN1Type(3,
	                                                      "BIT STRING",
	                                                      0);
	public static final ASN1Type OctetString = new ASN1Type(4,
	                                                        "OCTET STRING",
	                                                        0);
	public static final ASN1Type Null = new ASN1Type(5, "NULL",
	                                                 0);
	public static final ASN1Type OID = new ASN1Type(6,
	                                                "OBJECT IDENTIFIER",
	                                                0);

	public static final ASN1Type Enumerated = new ASN1Type(10,
	                                                       "ENUMER" + "ATED",
	                                                       0);

	public static final ASN1Type Sequence = new ASN1Type(16,
	                                                     "SEQUENCE",
	                                                     0);
	public static final ASN1Type Set = new ASN1Type(17, "SET",
	                                                0);

	// ASN.1 STRING TYPE

	public static final ASN1Type UTF8String =
	                     new ASN1Type(12, "UTF8String",
	                                  0);
	public static final ASN1Type NumericString =
	                     new ASN1Type(18, "NumericString",
	                                  0);
	public static final ASN1Type PrintableString =
	                     new ASN1Type(19, "PrintableString",
	                                  0);
	public static final ASN1Type T61String =
	                     new ASN1Type(20, "T61String",
	                                  0);
	public static final ASN1Type IA5String =
	                     new ASN1Type(22, "IA5String",
	                                  0);
	public static final ASN1Type UTCTime = new ASN1Type(23,
	                                                    "UTCTime",
	                                                    0);
	public static final ASN1Type GeneralizedTime =
	                     new ASN1Type(24, "GeneralizedTime",
	                                  0);

	public static final ASN1Type VisibleString =
	                     new ASN1Type(26, "VisibleString",
	                                  0);
	public static final ASN1Type GeneralString =
	                     new ASN1Type(27, "GeneralString",
	                                  0);

	public static final ASN1Type MSString = new ASN1Type(28,
	                                                     "MSString",
	                                                     0);

	/*
	 * 유니코드 문자열(BMP).
	 */
	public static final ASN1Type BMPString = new ASN1Type(30,
	                                                      "BMPString",
	                                                      0);
	/*
	 * BMPString과 같은 태그 번호를 사용하는 UNIString 타입.
	 */
	public static final ASN1Type UniString = new ASN1Type(30,
	                                                      "UNIString",
	                                                      0);

	public static final ASN1Type ConSpec = new ASN1Type(128,
	                                                    "CONTEX"
                                                                   + "T-SPECIFIC",
	                                                    128);
	/**
	 * CONTEXT-SPECIFIC 클래스의 TYPE.
	 * <p>
	 * TYPE 번호 = 0, TYPE 이름 = "CONTEX"+"T-SPECIFIC", TYPE 종류 = CONTEXT-SPECIFIC
	 */
	public static final ASN1Type nat = new ASN1Type(0,
	                                                "CONTEX"
                                                               + "T-SPECIFIC",
	                                                128);

	/**
	 * ASN1Register를 위한 ASN1의 클라스
	 */
	public static Class asc;
	static {
		// asc is set in a static block placed before the declarations of ac and reg. Static fields
		// initialize in textual order, so moving ac above this block would leave ac null.
		if (asc == null) {
			asc = getCls("belnenia.pki.asn1.ASN1");
		}
	}
	public static final Class ac = asc;
	/**
	 * ASN1Type에 대응하는 ASN1 클래스를 유지한다.
	 */
	public static final ASN1Register reg = new ASN1Register();

	// ASN1Type 내부 등록을 위해
	public static Class bsc; // BitString
	public static Class boc; // BOOLEAN
	public static Class oic; // ObjectID
	public static Class enc; // ENUMERATED
	public static Class i5c; // IA5String
	public static Class itc; // INTEGER
	public static Class nuc; // NULL
	public static Class osc; // OctetString
	public static Class nsc; // NumericString
	public static Class psc; // PrintableString
	public static Class u8c; // UTF8String
	public static Class msc; // MSString
	public static Class t6c; // T61String
	public static Class gsc; // GeneralString
	public static Class usc; // UNIString
	public static Class utc; // UTCTime
	public static Class gtc; // GeneralizedTime
	public static Class vsc; // VisibleString
	public static Class sqc; // SEQUENCE
	public static Class sec; // SET
	public static Class csc; // ConSpec
	public static Class unc; // UNKNOWN
	// 내부 등록 -----------------------------------------

	static {
		// These registrations rely on reg already existing, which holds only because its
		// declaration comes before this block. Class.forName also initializes each loaded class,
		// so that class's static code runs while ASN1Type is unfinished and sees the later static
		// fields still null.
		if (bsc == null) {
			bsc = getCls("belnenia.pki.asn1.BitString");
		}
		// Every registration is keyed on ac, the class loaded as belnenia.pki.asn1.ASN1, so
		// create must look types up under the same ac.
		register(BitString, bsc);

		if (boc == null) {
			boc = getCls("belnenia.pki.asn1.BOOLEAN");
		}
		register(Boolean, boc);

		if (oic == null) {
			oic = getCls("belnenia.pki.asn1.ObjectID");
		}
		register(OID, oic);

		if (enc == null) {
			enc = getCls("belnenia.pki.asn1.ENUMERATED");
		}
		register(Enumerated, enc);

		if (i5c == null) {
			i5c = getCls("belnenia.pki.asn1.IA5String");
		}
		register(IA5String, i5c);

		if (itc == null) {
			itc = getCls("belnenia.pki.asn1.INTEGER");
		}
		register(Integer, itc);

		if (nuc == null) {
			nuc = getCls("belnenia.pki.asn1.NULL");
		}
		register(Null, nuc);

		if (osc == null) {
			osc = getCls("belnenia.pki.asn1.OctetString");
		}
		register(OctetString, osc);

		if (nsc == null) {
			nsc =
			             getCls("belnenia.pki.asn1.NumericString");
		}
		register(NumericString, nsc);

		if (psc == null) {
			psc =
			             getCls("belnenia.pki.asn1.PrintableString");
		}
		register(PrintableString, psc);

		if (u8c == null) {
			u8c =
			             getCls("belnenia.pki.asn1.UTF8String");
		}
		register(UTF8String, u8c);

		if (msc == null) {
			msc = getCls("belnenia.pki.asn1.MSString");
		}
		register(MSString, msc);

		if (t6c == null) {
			t6c = getCls("belnenia.pki.asn1.T61String");
		}
		register(T61String, t6c);

		if (gsc == null) {
			gsc =
			             getCls("belnenia.pki.asn1.GeneralString");
		}
		register(GeneralString, gsc);

		if (usc == null) {
			usc =
			             getCls("belnenia.pki.asn1.UNIString");
		}
		// UniString uses tag 30 in class 0, the same as BMPString, and equals treats the two as
		// the same type.
		register(UniString, usc);

		if (utc == null) {
			utc = getCls("belnenia.pki.asn1.UTCTime");
		}
		register(UTCTime, utc);

		if (gtc == null) {
			gtc =
			             getCls("belnenia.pki.asn1.GeneralizedTime");
		}
		register(GeneralizedTime, gtc);

		if (vsc == null) {
			vsc =
			             getCls("belnenia.pki.asn1.VisibleString");
		}
		register(VisibleString, vsc);

		if (sqc == null) {
			sqc = getCls("belnenia.pki.asn1.SEQUENCE");
		}
		register(Sequence, sqc);

		if (sec == null) {
			sec = getCls("belnenia.pki.asn1.SET");
		}
		register(Set, sec);

		if (csc == null) {
			csc = getCls("belnenia.pki.asn1.ConSpec");
		}
		// nat, not ConSpec, is registered for the context-specific class, and create looks up nat
		// for every class-128 type.
		register(nat, csc);

		if (unc == null) {
			unc = getCls("belnenia.pki.asn1.UNKNOWN");
		}
		register(Unknown, unc);
	}

	public int TagNo;
	public String TypeName;
	public int TagClass;

	/**
	 * 지정된 태그 번호와 이름, 클래스에 대한 ASN1Type 을 생성한다.
	 * 
	 * @param tagNo type의 태그 번호
	 * @param typeName type의 이름
	 * @param tagClass type의 태그 클래스
	 */
	public ASN1Type(int tagNo, String typeName, int tagClass) {
		TagNo = tagNo;
		TypeName = typeName;
		TagClass = tagClass;
	}

	/**
	 * 지정된 타입에 대응하는 ASN1 인스턴스를 리턴한다. 타입 클래스가 CONTEXT-SPECIFIC 이면
	 * CONTEXT-SPECIFIC 인스턴스를 만든 뒤 태그 번호를 t의 태그 번호로 설정한다.
	 * t가 null이면 NULL 타입의 ASN1를 리턴한다.
	 * 
	 * @param t 생성할 타입
	 * @return {@link ASN1}
	 * @exception InstantiationException 지정된 타입의 인스턴스를 만들 수 없는 경우.
	 */
	public static ASN1 create(ASN1Type t) throws InstantiationException {
		// A null type creates an ASN1 of the NULL type rather than failing.
		if (t == null) {
			t = ASN1Type.Null;
		}

		// CONTEXT-SPECIFIC 타입이면 공통 클래스로 생성한 뒤 태그 번호를 설정한다.
		ASN1 asn1 = null;
		// 128 is the CONTEXT-SPECIFIC tag class. All such types share the one class registered
		// under nat, so the real tag number is written into TYPE after creation, e.g. t = (3, ...,
		// 128) yields TYPE.TagNo = 3.
		if (t.TagClass == 128) {
			asn1 = (ASN1) reg.create(ac, nat, false);
			asn1.TYPE.TagNo = t.TagNo;
		} else {
			asn1 = (ASN1) reg.create(ac, t, false);
		}
		return asn1;
	}

	/**
	 * 지정된 타입과 값에 대응하는 ASN1 인스턴스를 리턴한다.
	 * 
	 * @param t 생성할 타입
	 * @param value 설정할 값
	 * @return {@link ASN1}
	 * @exception InstantiationException 지정된 타입의 인스턴스를 만들 수 없는 경우.
	 */
	public static ASN1 create(ASN1Type t, Object value) throws InstantiationException {
		ASN1 asn1 = create(t);
		// The value is set only after the instance exists, so the class registered for t decides
		// which values are accepted.
		asn1.setValue(value);
		return asn1;
	}

	/**
	 * <pre>
	 * 지정된 클래스 이름을 나타내는 Class 객체를 반환한다.
	 * <code>static ref = getCls("<font color="blue">java.lang.String</font>");</code>
	 * -> <code>String</code>에 해당하는 <code>java.lang.Class</code> 객체가 세팅된다.
	 *
	 * @param cls 클래스 풀네임 (java.lang.String 형식)
	 * @return 해당 클래스를 나타내는 Class 객체
	 * @throws NoClassDefFoundError 해당 클래스 찾지 못한 경우
	 * </pre>
	 */
	public static Class getCls(String cls) {
		try {
			return Class.forName(cls);
		} catch (ClassNotFoundException ex) {
			// ClassNotFoundException is rethrown as an unchecked NoClassDefFoundError so that
			// static initializers can call this. Thrown during ASN1Type's static initialization,
			// it leaves the class unusable.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * <pre>
	 * TYPE에 대한 클라스를 등록한다.
	 *
	 * @param t ASN1Type
	 * @param cls ASN1Type 에 대응하는 Class
	 * </pre>
	 */
	public static void register(ASN1Type t, Class cls) {
		reg.register(ac, t, cls);
	}

	public Object clone() {
		// This builds a new ASN1Type directly, without super.clone, so a subclass is copied as a
		// plain ASN1Type.
		return new ASN1Type(TagNo, TypeName, TagClass);
	}

	public boolean equals(Object obj) {
		if (!(obj instanceof ASN1Type))
			return false;
		ASN1Type type = (ASN1Type) obj;
		// TypeName is ignored, so BMPString and UniString are equal, and nat equals any type with
		// tag 0 in class 128.
		return TagNo == type.TagNo && TagClass == type.TagClass;
	}

	/**
	 * Type 이름을 리턴한다.
	 * 
	 * @return 이 Type에 대한 이름을 돌려 보내다
	 */
	public String getName() {
		return TypeName;
	}

	/**
	 * ASN.1 타입 클래스를 리턴한다. 예를 들어, 특정한 클래스, 내용, 응용 등
	 * 
	 * @return ASN.1 타입 클래스를 돌려 보내다.
	 */
	public int getTagClass() {
		return TagClass;
	}

	/**
	 * ASN.1 태그 번호를 리턴한다.
	 * 
	 * @return ASN.1 태그 번호를 돌려 보내다.
	 */
	public int getTagNumber() {
		return TagNo;
	}

	public int hashCode() {
		// The tag class goes into the top byte, e.g. ConSpec (128, 128) gives 0x80000080 and nat
		// gives 0x80000000. Equal types always hash alike.
		return TagNo | (TagClass << 24);
	}

	public String toString() {
		// 64, 128 and 192 name the APPLICATION, CONTEXT-SPECIFIC and PRIVATE classes. Any other
		// value, including 0, prints as UNIVERSAL.
		return "ASN.1 "
		       + (TagClass == 64 ? "APPLICATION"
		                                              : TagClass == 128
		                                                            ? "CONTEXT-SPECIFIC"
		                                                            : TagClass == 192
		                                                                          ? "PRIVATE"
		                                                                          : "U"
		                                                                            + "NIVERSAL")
		       + " 클래스 [타입명 = " + TypeName + " | 태그 번호 = " + TagNo + "]";
	}
}
