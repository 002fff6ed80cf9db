package com.quarira.transkey.pbkdf;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Base class for a cipher and MAC pair whose keys are derived from a
 * password, taken from raw key bytes or supplied as key specs.
 */

public abstract class CipherKeyBase
{
	public Cipher cipher;
	public SecretKeySpec cipherKey;
	public Mac mac;
	public SecretKeySpec macKey;

	public abstract String getProvider();

	/**
	 * Derive the keys needed for the Cipher and HMAC algorithms from the
	 * supplied password
	 * 
	 * @param _password
	 *            The password to derive the keys from
	 * @param _workFactor
	 *            The number of work units to use for the
	 *            password-based key derivation function
	 * @throws NoSuchAlgorithmException
	 * @throws InvalidKeySpecException
	 * @throws UnsupportedEncodingException
	 * @throws GeneralSecurityException
	 */
	public abstract void initFromPassword(String _password, int _workFactor) throws NoSuchAlgorithmException,
			InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException;

	public abstract void initFromKeys(SecretKeySpec _cipherKey, SecretKeySpec _macKey) throws NoSuchAlgorithmException,
			InvalidKeySpecException, UnsupportedEncodingException, GeneralSecurityException;

	public abstract void initFromBytes(byte[] _bytes) throws NoSuchAlgorithmException, InvalidKeySpecException,
			UnsupportedEncodingException, GeneralSecurityException;

	public abstract boolean isAvailable();

	/**
	 * Return the work factor the keys were derived with, or -1 if they were
	 * not derived from a password
	 */
	public abstract int getWorkFactor();

	public abstract CipherKeyBase createInstance();

	public abstract int getTotalKeyBytes();
}
