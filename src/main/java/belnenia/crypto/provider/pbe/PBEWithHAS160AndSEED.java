/*
 * Implements a password-based SEED cipher fixed to CBC mode with PKCS5 padding, deriving the key
 * and IV by repeatedly hashing the password bytes and salt with HAS160 from the "JeTS" provider.
 * Each engineInit overload first fills the shared field aps with PBES1 parameters (supplied, built
 * from a spec, or generated), then calls initWithDerivedKey. That method reads salt and iteration
 * count back out of aps, hashes, and hands a raw SEED key and IV to the superclass init.
 */
package belnenia.crypto.provider.pbe;

import java.security.AlgorithmParameters;

public class PBEWithHAS160AndSEED extends belnenia.crypto.provider.cipher.SEED {

	/**
	 * Holds the PBES1 parameters of the last init; initWithDerivedKey reads them, so every caller
	 * must set it first.
	 */
	public AlgorithmParameters aps;

	public PBEWithHAS160AndSEED()
		throws javax.crypto.NoSuchPaddingException, java.security.NoSuchAlgorithmException {

		super();
		// Calls the superclass methods directly because this class overrides engineSetMode and
		// engineSetPadding as no-ops, so mode and padding cannot change after construction.
		super.engineSetPadding("PKCS5Padding");
		super.engineSetMode("CBC");
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
	 * callers need no try block.
	 */
	public static Class getCls(String name) {

		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	private void initWithDerivedKey(int opmode, java.security.Key key)
		throws java.security.InvalidKeyException,
		   java.security.InvalidAlgorithmParameterException {

		// Only a key whose algorithm is "PBE" and whose format is "RAW" passes; its encoded bytes
		// become the password part of the hash input.
		if ((key == null) || (key.getAlgorithm().equals("PBE")== false) || (key.getFormat().equals("RAW") == false)) {
			throw new java.security.InvalidKeyException("RAW 포맷의 PBEKey 타입이 되어야 합니다.");
		}

		byte[] derivedKey = key.getEncoded();
		byte[] salt;
		int    iterationCount;

		try {
			javax.crypto.spec.PBEParameterSpec paramSpecs = null;

			// The Class object for PBEParameterSpec is looked up once and cached in the static pc,
			// shared by all instances.
			if (pc != null) {
				paramSpecs = (javax.crypto.spec.PBEParameterSpec)aps.getParameterSpec(pc);
			} else {
				pc = getCls("javax.crypto.spec.PBEParameterSpec");
				paramSpecs = (javax.crypto.spec.PBEParameterSpec)aps.getParameterSpec(pc);
			}

			salt = paramSpecs.getSalt();
			iterationCount = paramSpecs.getIterationCount();
		} catch (java.security.spec.InvalidParameterSpecException e) {
			throw new java.security.InvalidAlgorithmParameterException(e.getMessage());
		}

		// Salts shorter than 8 bytes are rejected before any hashing.
		if (salt.length < 8) {
			throw new java.security.InvalidAlgorithmParameterException("첨가문은 8 바이트 이상의 길이가 되어야 합니다.");
		}

		// Builds password || salt, e.g. a 6-byte password and 8-byte salt give a 14-byte array.
		byte[] concat = new byte[derivedKey.length + salt.length];
		System.arraycopy(derivedKey, 0, concat, 0, derivedKey.length);
		System.arraycopy(salt, 0, concat, derivedKey.length, salt.length);

		// Key and IV are taken from the result of hashing (password || salt) iterationCount times
		try {
			java.security.MessageDigest digest =
				java.security.MessageDigest.getInstance("HAS160", "JeTS");

			// Each pass replaces concat with its own digest, so a count of 2 yields H(H(password
			// || salt)); with a count of 0 the input stays unhashed.
			for (int i=0; i<iterationCount; i++) {
				concat = digest.digest(concat);
			}

		} catch (java.security.NoSuchAlgorithmException e) {
			throw new java.security.InvalidKeyException(e.toString());
		} catch (java.security.NoSuchProviderException e) {
			throw new java.security.InvalidKeyException(e.toString());
		}

		// The key is bytes 0..15 and the IV bytes 3..18 of the same array, so with a 20-byte
		// HAS160 digest they overlap in bytes 3..15.
		super.engineInit(opmode, new belnenia.crypto.provider.key.RawSecretKey(concat, 0, 16, "SEED"), new javax.crypto.spec.IvParameterSpec(concat, 3, 16), null);
	}

	public static java.lang.Class pc;


	@Override
	public java.security.AlgorithmParameters engineGetParameters() {

		// Returns null until an engineInit call has set aps.
		return aps;
	}

	@Override
	public void engineInit(int opmode, java.security.Key key, java.security.AlgorithmParameters params, java.security.SecureRandom random)
		throws java.security.InvalidKeyException,
		   java.security.InvalidAlgorithmParameterException {

		// Accepts only parameters whose algorithm name is "PBES1".
		if ((params == null) || !"PBES1".equals(params.getAlgorithm())) {
			throw new java.security.InvalidAlgorithmParameterException("매개변수는 PBEParameters 타입이 되어야 합니다.");
		}

		aps = params;
		initWithDerivedKey(opmode, key);
	}

	@Override
	public void engineInit(int opmode, java.security.Key key, java.security.SecureRandom random)
		throws java.security.InvalidKeyException {

		try {
			aps = java.security.AlgorithmParameters.getInstance("PBES1", "JeTS");
			java.security.AlgorithmParameterGenerator pbeParamGen =
				java.security.AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");
			javax.crypto.SecretKeyFactory secretKeyFactory =
				javax.crypto.SecretKeyFactory.getInstance("PBE", "JeTS");
			javax.crypto.spec.PBEKeySpec pbeKeySpec =
				(javax.crypto.spec.PBEKeySpec)secretKeyFactory.getKeySpec((javax.crypto.SecretKey)key, javax.crypto.spec.PBEKeySpec.class);

			// A key without salt or with iteration count 0 gets freshly generated parameters (size
			// 16, using random); otherwise the key's own salt and count are used.
			if ((pbeKeySpec.getSalt() == null) || (pbeKeySpec.getIterationCount() == 0)) {
				pbeParamGen.init(16, random);
				aps = pbeParamGen.generateParameters();
			} else {
				pbeParamGen.init(new javax.crypto.spec.PBEParameterSpec(pbeKeySpec.getSalt(),
											pbeKeySpec.getIterationCount()));
				aps = pbeParamGen.generateParameters();
			}
			initWithDerivedKey(opmode, key);
		} catch(Exception e) {
			throw new java.security.InvalidKeyException(e.getMessage());
		}
	}

	@Override
	public void engineInit(int opmode, java.security.Key key, java.security.spec.AlgorithmParameterSpec params, java.security.SecureRandom random)
		throws java.security.InvalidKeyException,
		   java.security.InvalidAlgorithmParameterException {

		try {
			aps = java.security.AlgorithmParameters.getInstance("PBES1", "JeTS");
		} catch(Exception e) {
			throw new java.security.InvalidAlgorithmParameterException("알고리즘 매개변수 설정 오류 : " + e.getMessage());
		}

		// A null spec falls back to the key-only init; PBEGenParameterSpec resolves to a class in
		// this same package since it is not imported.
		if (params == null) {
			engineInit(opmode, key, random);
		} else if (params instanceof javax.crypto.spec.PBEParameterSpec) {
			try {
				aps.init(params);
			} catch (java.security.spec.InvalidParameterSpecException e) {
				throw new java.security.InvalidAlgorithmParameterException("알고리즘 매개변수 설정 오류.");
			}
		} else if (params instanceof PBEGenParameterSpec) {
			try {
				java.security.AlgorithmParameterGenerator pbeParamGen =
					java.security.AlgorithmParameterGenerator.getInstance("PBES1", "JeTS");

				pbeParamGen.init(params);
				aps = pbeParamGen.generateParameters();
			} catch (Exception e) {
				throw new java.security.InvalidKeyException("알고리즘 매개변수 설정 오류.");
			}
		} else {
			throw new java.security.InvalidAlgorithmParameterException("매개변수는 PBEParameterSpec 또는 PBEGenParameterSpec의 인스턴스가 되어야 합니다.");
		}
		initWithDerivedKey(opmode, key);
	}

	@Override
	public void engineSetMode(String mode) {
	}

	@Override
	public void engineSetPadding(String padding) {
	}
}
