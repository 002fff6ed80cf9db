/*
 * Represents an OBJECT IDENTIFIER as its dotted string and converts it to and from the DER value
 * bytes. A static table maps dotted strings to a long and a short name, filled at class load by
 * the constants and the static block. Any ObjectID with the same string, including one decoded
 * later, looks its names up there. Equality and hashing go by the dotted string alone.
 */
package belnenia.pki.asn1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Hashtable;
import java.util.StringTokenizer;

import belnenia.pki.util.JetsUtil;

/**
 * OBJECT IDENTIFIER 타입. 이름이 주어진 OID는 등록되어, 복호화된 같은 OID도 그 이름을 갖는다.
 */
public class ObjectID extends ASN1 {
	/** OID 문자열 -> { 이름, 약칭 } */
	public static Hashtable names = new Hashtable();

	// X.500 속성
	public static final ObjectID commonName = new ObjectID("2.5.4.3", "commonName", "cn");
	public static final ObjectID country = new ObjectID("2.5.4.6", "countryName", "c");
	public static final ObjectID organization = new ObjectID("2.5.4.10", "organizationName", "o");
	public static final ObjectID organizationalUnit = new ObjectID("2.5.4.11", "organizationalUnitName", "ou");
	public static final ObjectID uniqueIdentifier = new ObjectID("2.5.4.45", "uniqueIdentifier", "uniqueIdentifier");
	public static final ObjectID emailAddress = new ObjectID("1.2.840.113549.1.9.1", "emailAddress", "e");

	// PKCS#9 속성
	public static final ObjectID contentType = new ObjectID("1.2.840.113549.1.9.3", "contentType");
	public static final ObjectID messageDigest = new ObjectID("1.2.840.113549.1.9.4", "messageDigest");
	public static final ObjectID signingTime = new ObjectID("1.2.840.113549.1.9.5", "signingTime");

	// PKCS#7 내용 타입
	public static final ObjectID pkcs7_data = new ObjectID("1.2.840.113549.1.7.1", "data");
	public static final ObjectID pkcs7_signedData = new ObjectID("1.2.840.113549.1.7.2", "signedData");
	public static final ObjectID pkcs7_envelopedData = new ObjectID("1.2.840.113549.1.7.3", "envelopedData");
	public static final ObjectID pkcs7_signedAndEnvelopedData = new ObjectID("1.2.840.113549.1.7.4", "signedAndEnvelopedData");
	public static final ObjectID pkcs7_digestedData = new ObjectID("1.2.840.113549.1.7.5", "digestedData");
	public static final ObjectID pkcs7_encryptedData = new ObjectID("1.2.840.113549.1.7.6", "encryptedData");

	// ESS 속성과 내용 타입
	public static final ObjectID id_aa_signingCertificate = new ObjectID("1.2.840.113549.1.9.16.2.12", "id-aa-signingCertificate");
	public static final ObjectID id_aa_signingCertificateV2 = new ObjectID("1.2.840.113549.1.9.16.2.47", "id-aa-signingCertificateV2");
	public static final ObjectID id_ct_TSTInfo = new ObjectID("1.2.840.113549.1.9.16.1.4", "id-ct-TSTInfo");
	public static final ObjectID id_ct_DVCSRequestData = new ObjectID("1.2.840.113549.1.9.16.1.7", "id-ct-DVCSRequestData");
	public static final ObjectID id_ct_DVCSResponseData = new ObjectID("1.2.840.113549.1.9.16.1.8", "id-ct-DVCSResponseData");

	// 인증서 확장과 정책
	public static final ObjectID anyPolicy = new ObjectID("2.5.29.32.0", "anyPolicy");
	public static final ObjectID x509CrlReasonCode = new ObjectID("2.5.29.21", "ReasonCode");
	public static final ObjectID id_pkix_cps = new ObjectID("1.3.6.1.5.5.7.2.1", "id-qt-cps");
	public static final ObjectID id_pkix_unotice = new ObjectID("1.3.6.1.5.5.7.2.2", "id-qt-unotice");

	// 국내 표준 OID
	public static final ObjectID id_kisa_identifyData = new ObjectID("1.2.410.200004.10.1.1", "id-kisa-identifyData");
	public static final ObjectID id_VID = new ObjectID("1.2.410.200004.10.1.1.1", "id-VID");
	public static final ObjectID id_kiec_HashedIDNInfo = new ObjectID("1.2.410.200032.2.1", "id-kiec-HashedIDNInfo");
	public static final ObjectID id_kiec_arcCertRequest = new ObjectID("1.2.410.200032.2.2", "id-kiec-arcCertRequest");
	public static final ObjectID id_kiec_arcCertResponse = new ObjectID("1.2.410.200032.2.3", "id-kiec-arcCertResponse");
	public static final ObjectID id_nipa_ecsConfDoc = new ObjectID("1.2.410.200050.1.1", "id-nipa-ecsConfDoc");
	public static final ObjectID id_Data = new ObjectID("1.2.410.200004.10.1.2", "id-Data");

	static {
		// These attributes get names without an ObjectID constant of their own.
		register("2.5.4.5", "serialNumber", "serialNumber");
		register("2.5.4.7", "localityName", "l");
		register("2.5.4.8", "stateOrProvinceName", "st");
	}

	public String id;

	public ObjectID() {
		TYPE = ASN1Type.OID;
	}

	public ObjectID(String id) {
		this();
		this.id = id;
	}

	public ObjectID(String id, String name) {
		this(id, name, null);
	}

	public ObjectID(String id, String name, String shortName) {
		this(id);
		register(id, name, shortName);
	}

	private static void register(String id, String name, String shortName) {
		// The first registration of an id wins, and a missing short name falls back to the long
		// name. A null name registers nothing.
		if (name != null && !names.containsKey(id))
			names.put(id, new String[] { name, shortName == null ? name : shortName });
	}

	public String getID() {
		return id;
	}

	public String getName() {
		String[] n = (String[]) names.get(id);
		// An unregistered OID falls back to its dotted string.
		return n == null ? id : n[0];
	}

	public String getShortName() {
		String[] n = (String[]) names.get(id);
		return n == null ? id : n[1];
	}

	public ASN1 toASN1() {
		return this;
	}

	public void decode(InputStream in, int le) throws ASN1Exception, IOException {
		// A zero or negative length is rejected before any byte is read.
		if (le <= 0)
			throw new ASN1Exception("잘못된 OBJECT IDENTIFIER 길이: " + le);
		byte[] b = new byte[le];
		JetsUtil.fillArray(b, in);
		StringBuffer sb = new StringBuffer();
		BigInteger v = BigInteger.ZERO;
		boolean first = true;
		for (int i = 0; i < b.length; i++) {
			// Each byte adds seven bits, and a set top bit means the arc continues in the next
			// byte. For example, 0x86 0x48 builds 6*128+72 = 840.
			v = v.shiftLeft(7).or(BigInteger.valueOf(b[i] & 0x7f));
			if ((b[i] & 0x80) != 0)
				continue;
			if (first) {
				// The first encoded arc packs two arcs. Values under 80 split as v/40 and v%40,
				// while larger values give 2 and v-80. So 0x2A (42) becomes 1.2 and 0x55 (85)
				// becomes 2.5.
				int x = v.compareTo(BigInteger.valueOf(80)) >= 0 ? 2 : v.intValue() / 40;
				sb.append(x).append('.').append(v.subtract(BigInteger.valueOf(x * 40)));
				first = false;
			} else
				sb.append('.').append(v);
			v = BigInteger.ZERO;
		}
		id = sb.toString();
	}

	public void encode(OutputStream out) throws IOException {
		// Writes only the value bytes; the tag and length are left to the caller.
		out.write(getEncodedValue());
	}

	/** OID 값 부분(태그와 길이 제외)의 DER 바이트. */
	public byte[] getEncodedValue() {
		StringTokenizer st = new StringTokenizer(id, ".");
		// The id needs at least two arcs, or nextToken throws. The first two are joined as a*40+b,
		// so 2.5 is encoded as 85.
		int a = Integer.parseInt(st.nextToken());
		BigInteger first = BigInteger.valueOf(a * 40).add(new BigInteger(st.nextToken()));
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		writeArc(bos, first);
		while (st.hasMoreTokens())
			writeArc(bos, new BigInteger(st.nextToken()));
		return bos.toByteArray();
	}

	private static void writeArc(ByteArrayOutputStream bos, BigInteger v) {
		// Septets are written most significant first, with the top bit set on all but the last.
		// 840 has 10 bits, so n = 2 and the bytes are 0x86 0x48. Zero still writes one 0x00 byte.
		int n = Math.max(1, (v.bitLength() + 6) / 7);
		for (int i = n - 1; i >= 0; i--) {
			int septet = v.shiftRight(i * 7).intValue() & 0x7f;
			bos.write(i == 0 ? septet : septet | 0x80);
		}
	}

	public Object getValue() {
		return id;
	}

	public void setValue(Object value) {
		id = (String) value;
	}

	public boolean equals(Object obj) {
		// An ObjectID whose id is null equals nothing, not even itself.
		return (obj instanceof ObjectID) && id != null && id.equals(((ObjectID) obj).id);
	}

	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public String toString() {
		return super.toString() + getName() + " (" + id + ")";
	}
}
