/*
 * Holds a private key either in plain form or as a password-encrypted DER sequence of two
 * elements: an algorithm identifier, then the encrypted bytes as an octet string. The parsing
 * constructors, decode and readObject load that sequence into epki and read element 0 into aid.
 * decrypt builds a password key whose class depends on aid, sets up a cipher with parameters taken
 * from aid, decrypts element 1 and parses the result into pk. encrypt goes the other way and
 * builds epki from pk. Encoding and serialization read epki, so a key built from a PrivateKey must
 * be encrypted first.
 */
package belnenia.pki.pkcs;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.Cipher;

import belnenia.crypto.provider.key.PBEKey;
import belnenia.crypto.provider.key.PBEKeyBMP;
import belnenia.crypto.provider.pbe.PBEGenParameterSpec;
import belnenia.crypto.provider.pbe.PBES1ParameterGenerator;
import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsErrorException;
import belnenia.util.ExceptionUtils;

public class EncPrivateKeyInfo implements Serializable, PrivateKey, ASN1Structure {
	public static final long serialVersionUID = 1L;
	/**
	 * Plain key, set by the PrivateKey constructor or by a successful decrypt; encrypt reads its
	 * encoding, so it must be non-null before encrypt is called.
	 */
	public PrivateKey pk;
	/**
	 * Encoded encrypted form; null until parsed or until encrypt completes, and toString uses null
	 * here to tell the two states apart.
	 */
	public ASN1Info epki;
	/**
	 * Algorithm read from element 0 of epki, or a clone of the ID given to encrypt; it selects the
	 * key class in getKey and the cipher in decrypt.
	 */
	public AlgorithmID aid;

	/**
	 * This is static and shared by all instances; decrypt uses its own local parameter spec class
	 * and does not write it.
	 */
	public static Class ppsc = null;
	
	public EncPrivateKeyInfo(InputStream in) throws InvalidKeyException, IOException {
		try {
			// getAlgorithmID must run after parsing so that aid is set before any decrypt or
			// getKey call.
			this.epki = new ASN1Info(in);
			getAlgorithmID();
		} catch (ASN1Exception e) {
			throw new InvalidKeyException("개인키 정보가 없습니다: " + e.toString());
		}
	}

	public EncPrivateKeyInfo(PrivateKey key) {
		this.pk = key;
	}

	public EncPrivateKeyInfo(ASN1 asnv) throws InvalidKeyException {
		try {
			this.epki = new ASN1Info(asnv);
			getAlgorithmID();
		} catch (ASN1Exception e) {
			throw new InvalidKeyException("개인키 정보가 없습니다: " + e.toString());
		}
	}
	public EncPrivateKeyInfo(byte[] buf) throws InvalidKeyException {
		try {
			this.epki = new ASN1Info(buf);
			getAlgorithmID();
		} catch (ASN1Exception e) {
			throw new InvalidKeyException("개인키 정보가 없습니다: " + e.toString());
		}
	}

	private PrivateKey decrypt(Key ssk)
		throws NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
		try {
			AlgorithmParameters aps;
			AlgorithmParameterSpec apsValues = null;
			Class ppsc;

			// PBES2 parameters are read into a library spec class and every other algorithm into
			// the standard PBE parameter spec; both classes are loaded by name through getCls.
			if (aid.equals(AlgorithmID.id_PBES2)) {
				aps = aid.getParameters("PBES2");
				ppsc = getCls("belnenia.crypto.spec.PBES2ParamSpec");
				apsValues = aps.getParameterSpec(ppsc);
			} else {
				aps = aid.getParameters("PBES1");
				ppsc = getCls("javax.crypto.spec.PBEParameterSpec");
				apsValues = aps.getParameterSpec(ppsc);
			}

			Cipher cipher = null;
			try {
				// A plain seed_CBC ID is swapped for seed_CBC_signGate before the cipher lookup,
				// and the swap overwrites the aid field, so getEncryptionAlgorithm returns the
				// variant afterwards.
				if (aid.equals(AlgorithmID.seed_CBC)) {
					aid = AlgorithmID.seed_CBC_signGate;
				}
				cipher = Cipher.getInstance(aid.getImplName(), "JeTS");
				cipher.init(Cipher.DECRYPT_MODE, ssk, apsValues);
			} catch (NoSuchProviderException e) {
				throw new NoSuchAlgorithmException(e.toString());
			} catch (InvalidKeyException e) {
				throw new JetsErrorException(e);
			}

			try {
				// Element 1 of epki holds the encrypted bytes; the decrypted bytes are handed to
				// PrivateKeyInfo.getPrivateKey to rebuild the key.
				byte [] plain = cipher.doFinal(
					(byte[]) epki.getComponentAt(1).getValue());
				pk = PrivateKeyInfo.getPrivateKey(plain);

				// The password inside the key object is cleared only after decryption and parsing
				// both succeed; if either throws, the key keeps its password.
				if (ssk instanceof PBEKey)
					((PBEKey) ssk).setPasswordNull();
				else if (ssk instanceof PBEKeyBMP)
					((PBEKeyBMP) ssk).setPasswordNull();

				return pk;
			} catch (Exception e) {
				String sE = ExceptionUtils.getStackTrace(e);
				throw new GeneralSecurityException("암호화된 개인키를 파싱할 수 없습니다: " + sE);
			}
		} catch (InvalidParameterSpecException e) {
			throw new JetsErrorException(e.toString());
		}
	}

	/**
	 * Reads the algorithm identifier from the first element of epki, so epki must already be set.
	 */
	private void getAlgorithmID() throws InvalidKeyException {
		try {
			aid = new AlgorithmID(epki.getComponentAt(0));
		} catch (ASN1Exception e) {
			throw new InvalidKeyException(e.toString());
		}
	}

	/**
	 * A missing class becomes NoClassDefFoundError, an Error, which the catch blocks in decrypt do
	 * not handle.
	 */
	public static Class getCls(String paramSpecClass) {
		try {
			return Class.forName(paramSpecClass);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * The five listed algorithms get a PBEKey and every other aid gets a PBEKeyBMP; both overloads
	 * test the same list, so byte and char passwords lead to the same key class.
	 */
	private Key getKey(byte[] ba) {
		if (aid.equals(AlgorithmID.pbeWithMD5AndDES_CBC) ||
			aid.equals(AlgorithmID.pbeWithSHA1AndSEED_CBC) ||
			aid.equals(AlgorithmID.seed_CBC) ||
			aid.equals(AlgorithmID.seed_CBC_signGate) ||
			aid.equals(AlgorithmID.id_PBES2)) {
			return new PBEKey(ba);
		} else
			return new PBEKeyBMP(ba);
	}

	private Key getKey(char[] ca) {
		if (aid.equals(AlgorithmID.pbeWithMD5AndDES_CBC) ||
			aid.equals(AlgorithmID.pbeWithSHA1AndSEED_CBC) ||
			aid.equals(AlgorithmID.seed_CBC) ||
			aid.equals(AlgorithmID.seed_CBC_signGate) ||
			aid.equals(AlgorithmID.id_PBES2)) {
			return new PBEKey(ca);
		} else
			return new PBEKeyBMP(ca);
	}

	/**
	 * The stream holds only the DER bytes written by writeObject, so pk is not restored and only
	 * the encrypted form survives a round trip.
	 */
	private void readObject(ObjectInputStream ois)
		throws ClassNotFoundException, IOException {
		try {
			epki = new ASN1Info(ois);
			getAlgorithmID();
		} catch (ASN1Exception e) {
			throw new IOException("개인키 정보를 복구할 수 없습니다: " + e.toString());
		} catch (InvalidKeyException e) {
			throw new IOException("개인키 정보를 복구할 수 없습니다: " + e.toString());
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		if (epki == null)
			throw new IOException("개인키가 아직 암호화되지 않았습니다.");
		out.write(getEncoded());
	}

	/**
	 * Replaces epki and aid but leaves pk unchanged.
	 */
	public void decode(ASN1 asnv) throws ASN1Exception {
		epki = new ASN1Info(asnv);
		try {
			getAlgorithmID();
		} catch (InvalidKeyException e) {
			throw new ASN1Exception(e.toString());
		}
	}

	public PrivateKey decrypt(byte[] password) throws
		NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
		return decrypt(getKey(password));
	}

	public PrivateKey decrypt(char[] password) throws
		NoSuchAlgorithmException, GeneralSecurityException, NoSuchProviderException {
		return decrypt(getKey(password));
	}

	public void encrypt(byte [] password, int iterationCount,
		AlgorithmID aID, SecureRandom random) throws NoSuchAlgorithmException {
		// Parameters are set on a clone rather than on aID itself.
		aid = (AlgorithmID) aID.clone();
		Cipher cipher = null;
		byte[] encdContent = null;
		try {
			cipher = Cipher.getInstance(aid.getImplName(), "JeTS");
			AlgorithmParameterSpec aps =
				new PBEGenParameterSpec(8, iterationCount, 16);
			cipher.init(Cipher.ENCRYPT_MODE, getKey(password), aps, random);
			encdContent = cipher.doFinal(pk.getEncoded());
			// Storing the cipher's parameters in aid places them in element 0, which is what lets
			// decrypt rebuild the same cipher later.
			aid.setParameters(cipher.getParameters());
		} catch (NoSuchProviderException e) {
			throw new NoSuchAlgorithmException(e.toString());
		} catch (InvalidKeyException e) {
			throw new JetsErrorException(e.toString());
		} catch (GeneralSecurityException e) {
			// Every security failure other than a missing provider is rethrown as the unchecked
			// JetsErrorException.
			throw new JetsErrorException(e.toString());
		}

		try {
			// This local shadows the field; the field is replaced only after the full two-element
			// sequence is built, so an ASN.1 failure leaves the previous epki in place.
			Constructed epki = new SEQUENCE();
			epki.addComponent(aid.toASN1());
			epki.addComponent(
				new OctetString(encdContent));

			this.epki = new ASN1Info(epki);
		} catch (ASN1Exception e) {
			throw new JetsErrorException(e);
		}
	}

	/**
	 * Same steps as the byte-array overload; only the password key is built from chars.
	 */
	public void encrypt(char [] password, int iterationCount,
		AlgorithmID aID, SecureRandom random) throws NoSuchAlgorithmException {
		aid = (AlgorithmID) aID.clone();
		Cipher cipher = null;
		byte[] encdContent = null;
		try {
			cipher = Cipher.getInstance(aid.getImplName(), "JeTS");
			AlgorithmParameterSpec aps =
				new PBEGenParameterSpec(8, iterationCount, 16);
			cipher.init(Cipher.ENCRYPT_MODE, getKey(password), aps, random);
			encdContent = cipher.doFinal(pk.getEncoded());
			aid.setParameters(cipher.getParameters());
		} catch (NoSuchProviderException e) {
			throw new NoSuchAlgorithmException(e.toString());
		} catch (InvalidKeyException e) {
			throw new JetsErrorException(e.toString());
		} catch (GeneralSecurityException e) {
			throw new JetsErrorException(e.toString());
		}

		try {
			Constructed epki = new SEQUENCE();
			epki.addComponent(aid.toASN1());
			epki.addComponent(
				new OctetString(encdContent));

			this.epki = new ASN1Info(epki);
		} catch (ASN1Exception e) {
			throw new JetsErrorException(e);
		}
	}

	/**
	 * Uses the provider's default iteration count of 1024.
	 */
	public void encrypt(char [] password,
		AlgorithmID aID, SecureRandom random) throws NoSuchAlgorithmException {
		encrypt(password, PBES1ParameterGenerator.DEFAULT_ITERATIONS, aID, random);
	}

	public String getAlgorithm() {
		return "ENCRYPTED";
	}

	public byte[] getEncoded() {
		return epki.toByteArray();
	}

	public AlgorithmID getEncryptionAlgorithm() {
		return aid;
	}

	public String getFormat() {
		return "PKCS#8";
	}

	public PrivateKey getPrivateKeyInfo() {
		return pk;
	}

	public ASN1 toASN1() {
		return epki.toASN1();
	}

	/**
	 * With epki set, it names the encryption algorithm; otherwise it names pk's algorithm, which
	 * needs pk to be non-null.
	 */
	public String toString() {
		StringBuffer dnv = new StringBuffer();

		if (epki != null)
			dnv.append("개인키는 ").append(aid.getName()
				).append(" 알고리즘으로 암호화되어 있습니다.");
		else
			dnv.append(
				pk.getAlgorithm()).append(" 개인키가 아직 암호화되지 않았습니다.");
		return dnv.toString();
	}

	/**
	 * Writes the same DER bytes that getEncoded returns, straight to the stream.
	 */
	public void writeTo(OutputStream out) throws IOException {
		epki.writeTo(out);
	}
}
