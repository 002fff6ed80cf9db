/*
 * Stores PBES1 parameters, a salt and an iteration count, and converts them between
 * PBEParameterSpec and a DER SEQUENCE of an OCTET STRING and an INTEGER. Both init paths overwrite
 * the same two fields, which the spec getter, the encoder and toString read back.
 */
package belnenia.crypto.provider.pbe;

import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.spec.PBEParameterSpec;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;

/**
 * AlgorithmParameters "PBES1": PKCS#5 PBEParameter ::= SEQUENCE { salt OCTET STRING, iterationCount INTEGER }
 */
public class PBES1Parameters extends AlgorithmParametersSpi {
	public byte[] salt;
	public int iterationCount;

	protected void engineInit(AlgorithmParameterSpec spec) throws InvalidParameterSpecException {
		if (!(spec instanceof PBEParameterSpec))
			throw new InvalidParameterSpecException("PBEParameterSpec 이 되어야 합니다.");
		salt = ((PBEParameterSpec) spec).getSalt();
		iterationCount = ((PBEParameterSpec) spec).getIterationCount();
	}

	protected void engineInit(byte[] params) throws IOException {
		try {
			ASN1Info info = new ASN1Info(params);
			// Components are taken by position: 0 is the salt bytes and 1 is the iteration count.
			// A value of the wrong Java type raises ClassCastException, which is reported as an
			// IOException like a parse error.
			salt = (byte[]) info.getComponentAt(0).getValue();
			// intValue keeps only the low 32 bits of the decoded INTEGER.
			iterationCount = ((BigInteger) info.getComponentAt(1).getValue()).intValue();
		} catch (ASN1Exception e) {
			throw new IOException("PBES1 매개변수가 아닙니다: " + e.getMessage());
		} catch (ClassCastException e) {
			throw new IOException("PBES1 매개변수가 아닙니다: " + e.getMessage());
		}
	}

	/**
	 * The format name is ignored, and the bytes are always parsed as DER.
	 */
	protected void engineInit(byte[] params, String format) throws IOException {
		engineInit(params);
	}

	protected AlgorithmParameterSpec engineGetParameterSpec(Class spec) throws InvalidParameterSpecException {
		// Accepts PBEParameterSpec or any supertype of it, such as AlgorithmParameterSpec itself.
		// The returned spec is built from the stored salt array.
		if (spec.isAssignableFrom(PBEParameterSpec.class))
			return new PBEParameterSpec(salt, iterationCount);
		throw new InvalidParameterSpecException("지원하지 않는 명세: " + spec);
	}

	protected byte[] engineGetEncoded() {
		Constructed seq = new SEQUENCE();
		seq.addComponent(new OctetString(salt));
		seq.addComponent(new INTEGER(iterationCount));
		return DERCoder.encode(seq);
	}

	protected byte[] engineGetEncoded(String format) {
		return engineGetEncoded();
	}

	protected String engineToString() {
		// Requires that an init has run, since salt is null until then.
		return "PBES1 salt " + salt.length + " bytes, iterations " + iterationCount;
	}
}
