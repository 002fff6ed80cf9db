/*
 * Stores PBES2 parameters (salt, iteration count and IV) and converts them between PBES2ParamSpec
 * and a nested DER structure. Encoding always writes the PBKDF2 and SEED-CBC identifiers around
 * the stored values, while decoding reads the three values back by their positions in the
 * structure.
 */
package belnenia.crypto.provider.pbe;

import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import belnenia.crypto.spec.PBES2ParamSpec;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;

/**
 * AlgorithmParameters "PBES2" (PKCS#5 v2.0): PBKDF2(HMAC-SHA1) 와 SEED-CBC.
 * 
 * <pre>
 * PBES2-params ::= SEQUENCE {
 *   keyDerivationFunc SEQUENCE { id-PBKDF2, SEQUENCE { salt OCTET STRING, iterationCount INTEGER } },
 *   encryptionScheme  SEQUENCE { seedCBC, iv OCTET STRING } }
 * </pre>
 */
public class PBES2Parameters extends AlgorithmParametersSpi {
	/**
	 * Both identifiers go into every encoding produced by engineGetEncoded, whatever the
	 * parameters came from.
	 */
	public static final ObjectID id_PBKDF2 = new ObjectID("1.2.840.113549.1.5.12", "PBKDF2");
	public static final ObjectID seedCBC = new ObjectID("1.2.410.200004.1.4", "SEED-CBC");

	public byte[] salt;
	public int iterationCount;
	public byte[] iv;

	protected void engineInit(AlgorithmParameterSpec spec) throws InvalidParameterSpecException {
		if (!(spec instanceof PBES2ParamSpec))
			throw new InvalidParameterSpecException("PBES2ParamSpec 이 되어야 합니다.");
		PBES2ParamSpec s = (PBES2ParamSpec) spec;
		salt = s.getSalt();
		iterationCount = s.getIterationCount();
		iv = s.getIV();
	}

	protected void engineInit(byte[] params) throws IOException {
		try {
			ASN1Info info = new ASN1Info(params);
			// Outer component 0 is keyDerivationFunc, and its component 1 is the SEQUENCE holding
			// salt and count.
			ASN1 kdf = info.getComponentAt(0).getComponentAt(1);
			salt = (byte[]) kdf.getComponentAt(0).getValue();
			// intValue keeps only the low 32 bits of the decoded INTEGER.
			iterationCount = ((BigInteger) kdf.getComponentAt(1).getValue()).intValue();
			// The IV is component 1 of encryptionScheme, right after the algorithm identifier.
			iv = (byte[]) info.getComponentAt(1).getComponentAt(1).getValue();
		} catch (ASN1Exception e) {
			throw new IOException("PBES2 매개변수가 아닙니다: " + e.getMessage());
		} catch (ClassCastException e) {
			throw new IOException("PBES2 매개변수가 아닙니다: " + e.getMessage());
		}
	}

	/**
	 * The format name is ignored, and the bytes are always parsed as DER.
	 */
	protected void engineInit(byte[] params, String format) throws IOException {
		engineInit(params);
	}

	protected AlgorithmParameterSpec engineGetParameterSpec(Class spec) throws InvalidParameterSpecException {
		// Accepts PBES2ParamSpec or any supertype of it. The result is built from the stored salt
		// and IV arrays.
		if (spec.isAssignableFrom(PBES2ParamSpec.class))
			return new PBES2ParamSpec(salt, iterationCount, iv);
		throw new InvalidParameterSpecException("지원하지 않는 명세: " + spec);
	}

	protected byte[] engineGetEncoded() {
		// Built from the inside out: the PBKDF2 parameters, the kdf SEQUENCE, the encryption
		// scheme, then the outer SEQUENCE. The decoder above depends on this component order.
		Constructed kdfParams = new SEQUENCE();
		kdfParams.addComponent(new OctetString(salt));
		kdfParams.addComponent(new INTEGER(iterationCount));
		Constructed kdf = new SEQUENCE();
		kdf.addComponent(id_PBKDF2);
		kdf.addComponent(kdfParams);
		Constructed enc = new SEQUENCE();
		enc.addComponent(seedCBC);
		enc.addComponent(new OctetString(iv));
		Constructed seq = new SEQUENCE();
		seq.addComponent(kdf);
		seq.addComponent(enc);
		return DERCoder.encode(seq);
	}

	protected byte[] engineGetEncoded(String format) {
		return engineGetEncoded();
	}

	protected String engineToString() {
		// Requires that an init has run, since salt is null until then.
		return "PBES2 salt " + salt.length + " bytes, iterations " + iterationCount;
	}
}
