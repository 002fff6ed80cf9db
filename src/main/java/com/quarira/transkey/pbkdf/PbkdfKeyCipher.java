/*
 * Builds a cipher and a MAC from a password, from raw bytes, or from given key specs. Unlike
 * DefaultKeyCipher, initFromPassword runs PBKDF2 once over a single salt and splits the 64-byte
 * result into the two keys. initFromBytes applies the same split to caller-supplied bytes, and
 * initFromKeys stores specs as given. workFactor records whether the keys came from a password.
 */
package com.quarira.transkey.pbkdf;

import android.annotation.SuppressLint;

import com.quarira.transkey.TranskeyStrings;
import com.quarira.transkey.Utils;
import com.quarira.transkey.ResourceStrings;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Derives the cipher key and the MAC key from a single 64-byte PBKDF2
 * output: the first 32 bytes key the cipher, the last 32 bytes the MAC.
 */

public class PbkdfKeyCipher extends CipherKeyBase 
{
	private static final String C_PBKDF2_MACNAME = "";
	private static final int C_PBKDF2_CIPHERKEYBITS = 256;
	/**
	 * Both sizes are 256 bits, so getTotalKeyBytes returns 64 and initFromBytes accepts exactly 64
	 * bytes.
	 */
	private static final int C_PBKDF2_MACKEYBITS = 256;

	/**
	 * Stays -1 unless initFromPassword completes; the other two init paths reset it to -1.
	 */
	public int workFactor = -1;
	
	public String getCipherKeyAlgorithm()
	{
		return TranskeyStrings.decode("");
	}

	@Override
	public int getWorkFactor()
	{
		return workFactor;
	}

	public String getKdfAlgorithm()
	{
		return TranskeyStrings.decode("");
	}

	public int getMacKeyBits()
	{
		return C_PBKDF2_MACKEYBITS;
	}

	public String getMacAlgorithm()
	{
		return C_PBKDF2_MACNAME;
	}

	public String getCipherTransformation()
	{
		return TranskeyStrings.decode("");
	}

	public int getCipherKeyBits()
	{
		return C_PBKDF2_CIPHERKEYBITS;
	}

	@Override
	public int getTotalKeyBytes()
	{
		return (getCipherKeyBits() + getMacKeyBits()) / 8;
	}

	@Override
	public CipherKeyBase createInstance()
	{
		return new PbkdfKeyCipher();
	}

	/**
	 * There is one salt because both keys come from the same PBKDF2 run.
	 */
	public byte[] getKdfSalt()
	{
		return new byte[] {};
	}

	@Override
	public String getProvider()
	{
		return ResourceStrings.decode("");
	}

	@Override
	@SuppressLint("NewApi")
	public void initFromPassword(String _password, int _workFactor) throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException
	{
		// Both argument checks run before any field is assigned, so a rejected password or work
		// factor leaves the object unchanged.
		if (_password.length() == 0)
			throw new IllegalArgumentException(ResourceStrings.decode(""));

		/*
		 * Work factors below 31 are exponents of two iterations; from 64 on
		 * they are used as the iteration count itself.
		 */
		if ((_workFactor < 1) || ((_workFactor >= 31) && (_workFactor < 64)))
			throw new IllegalArgumentException(TranskeyStrings.decode(""));

		// The iterations follow the same rule as DefaultKeyCipher.deriveKey, so work factor 12
		// gives 4096 and 200 gives 200. The output length is fixed at 64 bytes, whatever the
		// key-bit getters return.
		byte[] keys = PBKDF.pbkdf2(getKdfAlgorithm(), _password.getBytes(ResourceStrings.decode("")), getKdfSalt(),
				(_workFactor < 64) ? (1 << _workFactor) : _workFactor, 64);

		this.cipher = Cipher.getInstance(getCipherTransformation());
		// The split points 32 and 64 are literals, not values from getCipherKeyBits or
		// getMacKeyBits; they match only while both constants stay 256.
		this.cipherKey = new SecretKeySpec(Utils.copyOfRange(keys, 0, 32), getCipherKeyAlgorithm());

		this.mac = Mac.getInstance(getMacAlgorithm());
		this.macKey = new SecretKeySpec(Utils.copyOfRange(keys, 32, 64), getMacAlgorithm());
		// This is assigned last, after both keys are built.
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
		// The supplied specs are used as they are, with no check of length or algorithm.
		this.workFactor = -1;
	}

	@Override
	public void initFromBytes(byte[] _bytes) throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException
	{
		int cipherBytes = getCipherKeyBits() / 8;
		int macBytes = getMacKeyBits() / 8;

		// An array whose length differs from the sum of the two key sizes is rejected before any
		// field changes.
		if (_bytes.length != (cipherBytes + macBytes))
			throw new InvalidKeySpecException(ResourceStrings.decode(""));

		this.cipher = Cipher.getInstance(getCipherTransformation());
		this.cipherKey = new SecretKeySpec(_bytes, 0, cipherBytes, getCipherKeyAlgorithm());

		this.mac = Mac.getInstance(getMacAlgorithm());
		// The MAC key is read from offset cipherBytes, right after the cipher key, for macBytes
		// bytes.
		this.macKey = new SecretKeySpec(_bytes, cipherBytes, macBytes, getMacAlgorithm());
		this.workFactor = -1;
	}

	@Override
	public boolean isAvailable()
	{
		try
		{
			// Besides testing the transformation, this call replaces the cipher field; any
			// exception makes it return false.
			this.cipher = Cipher.getInstance(getCipherTransformation());
			return true;
		} catch (Exception e)
		{
			return false;
		}
	}
}
