/*
 * Holds a cipher and a MAC whose keys come from a password, from one raw byte array, or from ready
 * key specs. In initFromPassword, deriveKey runs PBKDF2 once per key, each with its own salt and
 * key length. In initFromBytes, one array is split into the cipher key and then the MAC key. The
 * getters are hooks that subclasses override; HmacSha1KeyCipher changes only the MAC algorithm.
 */
package com.quarira.transkey.pbkdf;

import com.quarira.transkey.TranskeyStrings;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DefaultKeyCipher extends CipherKeyBase
{
	/**
	 * Stays -1 until initFromPassword succeeds; initFromKeys and initFromBytes set it back to -1,
	 * so getWorkFactor shows whether the keys came from a password.
	 */
	public int workFactor = -1;

	/**
	 * The cipher and MAC keys each take their salt from their own hook, so a subclass can salt the
	 * two derivations differently.
	 */
	public byte[] getCipherSalt()
	{
		return new byte[] {};
	}

	public byte[] getMacSalt()
	{
		return new byte[] {};
	}

	public String getKdfAlgorithm()
	{
		return "";
	}

	public String getMacAlgorithm()
	{
		return "";
	}

	public String getCipherKeyAlgorithm()
	{
		return TranskeyStrings.decode("");
	}

	@Override
	public int getWorkFactor()
	{
		return workFactor;
	}

	public int getCipherKeyBits()
	{
		return 256;
	}

	public int getMacKeyBits()
	{
		return 256;
	}

	/**
	 * With both keys at 256 bits this gives (256 + 256) / 8 = 64, the exact length initFromBytes
	 * requires.
	 */
	@Override
	public int getTotalKeyBytes()
	{
		return (getCipherKeyBits() + getMacKeyBits()) / 8;
	}

	public String getCipherTransformation()
	{
		return TranskeyStrings.decode("");
	}

	@Override
	public CipherKeyBase createInstance()
	{
		return new DefaultKeyCipher();
	}

	@Override
	public String getProvider()
	{
		return PBKDF.xorDecode("");
	}

	/**
	 * Static, so it uses only its arguments and touches no fields; both keys in initFromPassword
	 * come from here.
	 */
	public static SecretKeySpec deriveKey(String _kdfName, String _algorithm, String _password, byte[] _salt,
			int _workFactor, int _algKeyBits) throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException
	{
		if (_password.length() == 0)
			throw new IllegalArgumentException(TranskeyStrings.decode(""));

		/*
		 * Invoke PBKDF2 to derive separate keys for each algorithm, using the
		 * given number of work units (not work iterations!)
		 */
		if ((_workFactor < 1) || ((_workFactor >= 31) && (_workFactor < 64)))
			throw new IllegalArgumentException(PBKDF.xorDecode(""));

		// This sets the PBKDF2 output length, so 256 bits gives a 32-byte key.
		int algKeyBytes = _algKeyBits / 8;

		// A work factor below 64 is an exponent, so 10 gives 1 << 10 = 1024 iterations. From 64 up
		// it is the iteration count itself, so 100 gives 100 iterations. The range 31 to 63 is
		// rejected above because 1 << 31 overflows int to a negative value.
		byte[] keys = PBKDF.pbkdf2(_kdfName, _password.getBytes(TranskeyStrings.decode("")), _salt,
				(_workFactor < 64) ? (1 << _workFactor) : _workFactor, algKeyBytes);

		return new SecretKeySpec(keys, _algorithm);
	}

	@Override
	public void initFromPassword(String _password, int _workFactor) throws NoSuchAlgorithmException,
			InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException
	{
		// If either derivation throws, cipher or mac may already be replaced while workFactor
		// keeps its old value.
		this.cipher = Cipher.getInstance(getCipherTransformation());
		this.cipherKey = deriveKey(getKdfAlgorithm(), getCipherKeyAlgorithm(), _password, getCipherSalt(), _workFactor,
				getCipherKeyBits());

		this.mac = Mac.getInstance(getMacAlgorithm());
		this.macKey = deriveKey(getKdfAlgorithm(), getMacAlgorithm(), _password, getMacSalt(), _workFactor,
				getMacKeyBits());
		// This is set only after both keys have been derived.
		this.workFactor = _workFactor;
	}

	@Override
	public void initFromKeys(SecretKeySpec _cipherKey, SecretKeySpec _macKey) throws NoSuchAlgorithmException,
			InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException
	{
		this.cipher = Cipher.getInstance(getCipherTransformation());
		this.cipherKey = _cipherKey;

		this.mac = Mac.getInstance(getMacAlgorithm());
		this.macKey = _macKey;
		// The given specs are stored without any length or algorithm check.
		this.workFactor = -1;
	}

	@Override
	public void initFromBytes(byte[] _bytes) throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException
	{
		int cipherBytes = getCipherKeyBits() / 8;
		int macBytes = getMacKeyBits() / 8;

		// With the default sizes the array must be exactly 64 bytes; a shorter or longer one is
		// rejected before any field changes.
		if (_bytes.length != (cipherBytes + macBytes))
			throw new InvalidKeySpecException(PBKDF.xorDecode(""));

		this.cipher = Cipher.getInstance(getCipherTransformation());
		this.cipherKey = new SecretKeySpec(_bytes, 0, cipherBytes, getCipherKeyAlgorithm());

		this.mac = Mac.getInstance(getMacAlgorithm());
		// The MAC key starts at offset cipherBytes, so with 64 bytes, bytes 0 to 31 form the
		// cipher key and bytes 32 to 63 the MAC key.
		this.macKey = new SecretKeySpec(_bytes, cipherBytes, macBytes, getMacAlgorithm());
		this.workFactor = -1;
	}

	@Override
	public boolean isAvailable()
	{
		try
		{
			// This probe also overwrites the cipher field; any exception, not just a missing
			// algorithm, gives false.
			this.cipher = Cipher.getInstance(getCipherTransformation());
			return true;
		} catch (Exception e)
		{
			return false;
		}
	}
}
