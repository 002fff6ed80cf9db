/*
 * Wraps an ASN.1 AlgorithmIdentifier, an algorithm OID plus optional encoded parameters, held in
 * the inherited asn1_data field as the generated pkix1explicit88 type. Constructors build a fresh
 * structure from an OID and parameter bytes, adopt an existing ASN.1 object, or decode encoded
 * bytes, and every accessor then casts asn1_data back to the generated type. Static constants name
 * common digest, RSA, PKCS#5 and PKCS#12 algorithms. Static helpers translate between these
 * identifiers, name strings and signature identifiers, relying on equals, which compares OIDs
 * alone.
 */
package belnenia.pki.oss.pkix;

import com.telrenex.asn1comp.idnumber88.IDNumber88;
import com.telrenex.asn1comp.pkcs5v2_0.PKCS5v2_0;
import com.telrenex.asn1comp.pkcs_1.PKCS_1;
import com.telrenex.asn1comp.pkcs_12.PKCS_12;
import com.telrenex.asn1comp.pkixcmp.PKIXCMP;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OpenType;
import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidValueException;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;

import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class AlgorithmIdentifier extends ASNMessageRoot {

	
	/**
	 * These are shared instances, and setAlgorithm and setParameters change the wrapped structure,
	 * so calling either on a constant changes it for every caller, including the lookups below
	 * that compare against these constants.
	 */
	public static final AlgorithmIdentifier id_sha1 				= new AlgorithmIdentifier(PKCS_1.id_sha1);
	public static final AlgorithmIdentifier id_sha256 				= new AlgorithmIdentifier(PKCS_1.id_sha256);
	public static final AlgorithmIdentifier id_sha384 				= new AlgorithmIdentifier(PKCS_1.id_sha384);
	public static final AlgorithmIdentifier id_sha512 				= new AlgorithmIdentifier(PKCS_1.id_sha512);
	public static final AlgorithmIdentifier md5 					= new AlgorithmIdentifier(PKCS_1.id_md5);
	public static final AlgorithmIdentifier sha1WithRSAEncryption 	= new AlgorithmIdentifier(PKCS_1.sha1WithRSAEncryption);
	public static final AlgorithmIdentifier sha256WithRSAEncryption	= new AlgorithmIdentifier(PKCS_1.sha256WithRSAEncryption);
	public static final AlgorithmIdentifier sha384WithRSAEncryption	= new AlgorithmIdentifier(PKCS_1.sha384WithRSAEncryption);
	public static final AlgorithmIdentifier sha512WithRSAEncryption	= new AlgorithmIdentifier(PKCS_1.sha512WithRSAEncryption);
	public static final AlgorithmIdentifier rsaEncryption 			= new AlgorithmIdentifier(PKCS_1.rsaEncryption);
	
	public static final AlgorithmIdentifier id_PasswordBasedMac		= new AlgorithmIdentifier(PKIXCMP.id_PasswordBasedMac);
	public static final AlgorithmIdentifier id_hmacWithSHA1_PKCS5v2_0 = new AlgorithmIdentifier(PKCS5v2_0.id_hmacWithSHA1);
	public static final AlgorithmIdentifier des_EDE3_CBC 			= new AlgorithmIdentifier(PKCS5v2_0.des_EDE3_CBC);
	public static final AlgorithmIdentifier desCBC 					= new AlgorithmIdentifier(PKCS5v2_0.desCBC);
	public static final AlgorithmIdentifier id_PBES2 				= new AlgorithmIdentifier(PKCS5v2_0.id_PBES2);
	public static final AlgorithmIdentifier id_PBKDF2 				= new AlgorithmIdentifier(PKCS5v2_0.id_PBKDF2);
	public static final AlgorithmIdentifier id_PBMAC1 				= new AlgorithmIdentifier(PKCS5v2_0.id_PBMAC1);
	public static final AlgorithmIdentifier pbeWithSHA1AndDES_CBC 		= new AlgorithmIdentifier(PKCS5v2_0.pbeWithSHA1AndDES_CBC);
	public static final AlgorithmIdentifier pbeWithSHA1AndSEED_CBC 	= new AlgorithmIdentifier(PKCS5v2_0.pbeWithSHA1AndSEED_CBC);
	public static final AlgorithmIdentifier pkcs 					= new AlgorithmIdentifier(PKCS5v2_0.pkcs);
	public static final AlgorithmIdentifier pkcs_5 					= new AlgorithmIdentifier(PKCS5v2_0.pkcs_5);
	public static final AlgorithmIdentifier id_hmacWithSHA1 		= new AlgorithmIdentifier(new ObjectIdentifier(new byte[]{}));
	public static final AlgorithmIdentifier id_hmacMD5 = new AlgorithmIdentifier(new ObjectIdentifier(new byte[]{}));
	
	public static final AlgorithmIdentifier pbeWithSHAAnd3_KeyTripleDES_CBC			= new AlgorithmIdentifier(PKCS_12.pbeWithSHAAnd3_KeyTripleDES_CBC);
	public static final AlgorithmIdentifier pbewithSHAAnd40BitRC2_CBC			= new AlgorithmIdentifier(PKCS_12.pbewithSHAAnd40BitRC2_CBC);
	

	
	/**
	 * Starts with an empty generated structure, so set the algorithm before calling
	 * getAlgorithmName or equals, because both read the OID.
	 */
	public AlgorithmIdentifier() {
		super("");

		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier();
	}

	
	/**
	 * Keeps a reference to the given object. The accessors cast it to the pkix1explicit88
	 * AlgorithmIdentifier type, so any other ASN.1 type makes them throw ClassCastException.
	 */
	public AlgorithmIdentifier(AbstractData data) {
		super("");

		asn1_data = data;
	}
	
	public AlgorithmIdentifier(ObjectIdentifier oid) {
		super("");

		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier(oid);
	}
	
	/**
	 * The parameter bytes are wrapped in an OpenType, and getParameters later returns them through
	 * getEncodedValue.
	 */
	public AlgorithmIdentifier(ObjectIdentifier oid, byte[] parameters) {
		super("");
		
		asn1_data = new com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier(oid, new OpenType(parameters));
	}
	
	/**
	 * The concrete type of the decoded object comes from ASN1Util.decode, and the accessors assume
	 * it is the pkix1explicit88 AlgorithmIdentifier.
	 */
	public AlgorithmIdentifier(byte[] encoded) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("");
		
		asn1_data = ASN1Util.decode("", encoded);
	}
	
	/**
	 * Only the name reported for sha256WithRSAEncryption is recognized. Any other string returns
	 * null rather than throwing, and a null argument throws NullPointerException from equals.
	 */
	public static AlgorithmIdentifier getAlgorithmFromName(String algorithm) throws NoSuchAlgorithmException {
		AlgorithmIdentifier aid = null;

		if (algorithm.equals(sha256WithRSAEncryption.getAlgorithmName())) {
			aid = sha256WithRSAEncryption;
		}
		
		return aid;
	}
	
	/**
	 * Walks an if-else chain over the OID and returns the first matching name, so an OID matched
	 * by an earlier branch never reaches a later one. For example, the rsaEncryption OID yields
	 * "RSA". An OID outside the chain throws NoSuchAlgorithmException whose message ends with the
	 * OID, and an identifier without an OID throws NullPointerException.
	 */
	public static String getAlgorithmName(AlgorithmIdentifier aid) throws NoSuchAlgorithmException {
		String algorithm = "";
		ObjectIdentifier oid = aid.getAlgorithm();

		// RSA
		if (oid.equals(PKCS_1.sha1WithRSAEncryption)) {
			algorithm = "";
		}else if (oid.equals(PKCS_1.sha256WithRSAEncryption)) {
			algorithm = "";
		}else if (oid.equals(PKCS_1.sha384WithRSAEncryption)) {
			algorithm = "";
		}else if (oid.equals(PKCS_1.sha512WithRSAEncryption)) {
			algorithm = "";
		}else if (oid.equals(PKCS_1.rsaEncryption)) {
			algorithm = "RSA";
		}else if (oid.equals(IDNumber88.id_seedCBC)) {
			algorithm = "SEED/CBC/PKCS5Padding";
		}else if (oid.equals(id_hmacWithSHA1.getAlgorithm())) {
			algorithm = "HmacSHA";
		}else if (oid.equals(id_hmacMD5.getAlgorithm())) {
			algorithm = "HmacMD5";
		// hash
		}else if (oid.equals(PKCS_1.id_sha1)) {
			algorithm = "SHA1";
		}else if (oid.equals(PKCS_1.id_sha256)) {
			algorithm = "SHA256";
		}else if (oid.equals(PKCS_1.id_sha384)) {
			algorithm = "SHA384";
		}else if (oid.equals(PKCS_1.id_sha512)) {
			algorithm = "SHA512";
		}else if (oid.equals(PKCS_1.id_md5)) {
			algorithm = "";
		}else if (oid.equals(IDNumber88.id_HAS160)) {
			algorithm = "HAS160";
		}else if (oid.equals(PKCS_12.pbeWithSHAAnd3_KeyTripleDES_CBC)) {
			algorithm = "PbeWithSHAAnd3_KeyTripleDES_CBC";
		}else if (oid.equals(PKCS_12.pbewithSHAAnd40BitRC2_CBC)) {
			algorithm = "";
		}else {
			throw new NoSuchAlgorithmException("해당하는 알고리즘을 찾을수 없습니다." + oid);
		}
		
		return algorithm;
	}
	
	/**
	 * Maps a digest identifier to the matching RSA signature identifier. Because equals compares
	 * OIDs only, the id_sha256 OID with any parameters yields sha256WithRSAEncryption, while MD5
	 * or any other digest returns null.
	 */
	public static AlgorithmIdentifier getSigAidFromHashAid(AlgorithmIdentifier hashAid) {
		AlgorithmIdentifier signAid = null;

		if (hashAid.equals(id_sha1)) {
			signAid = sha1WithRSAEncryption;
		}else if (hashAid.equals(id_sha256)) {
			signAid = sha256WithRSAEncryption;
		}else if (hashAid.equals(id_sha384)) {
			signAid = sha384WithRSAEncryption;
		}else if (hashAid.equals(id_sha512)) {
			signAid = sha512WithRSAEncryption;
		}

		return signAid;
	}
	
	/**
	 * Only the algorithm OIDs are compared, and parameters are ignored. The argument must be a
	 * non-null AlgorithmIdentifier, otherwise the cast or the getAlgorithm call throws.
	 */
	@Override
	public boolean equals(Object object) {
		boolean isEqual = false;
		AlgorithmIdentifier otherAid = (AlgorithmIdentifier) object;

		isEqual = this.getAlgorithm().equals(otherAid.getAlgorithm());

		return isEqual;
	}
	
	/**
	 * Returns the OID of the generated structure, or null when none has been set.
	 */
	public ObjectIdentifier getAlgorithm() {
		if (((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).getAlgorithm() == null) {
			return null;
		}else {
			return ((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).getAlgorithm();
		}
	}
	
	/**
	 * Delegates to the static lookup, so the same names and exceptions apply.
	 */
	public String getAlgorithmName() throws NoSuchAlgorithmException {
		String algorithm = "";

		algorithm = getAlgorithmName(this);

		return algorithm;
	}
	
	/**
	 * Formats the OID with ASN1ObjidFormat, and an OID that cannot be formatted surfaces as
	 * BadOidValueException.
	 */
	public String getAlgorithmOidString() throws BadOidValueException {
		String oidString = "";

		oidString = ASN1ObjidFormat.formatOID(((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).getAlgorithm());

		return oidString;
	}
	
	/**
	 * Returns the encoded bytes of the parameters open type, or null when the optional parameters
	 * are absent.
	 */
	public byte[] getParameters() {
		if (((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).getParameters() == null) {
			return null;
		}else {
			return ((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).getParameters().getEncodedValue();
		}
	}
	
	public void setAlgorithm(ObjectIdentifier oid) {
		((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).setAlgorithm(oid);
	}
	
	/**
	 * Replaces any existing parameters with the given bytes wrapped in an OpenType.
	 */
	public void setParameters(byte[] parameters) {
		((com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier) asn1_data).setParameters(new OpenType(parameters));
	}
	
}
