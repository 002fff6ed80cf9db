/*
 * Wraps a SharedPreferences store so that every value is saved as Base64 text of a password-based
 * DES cipher output, while keys stay in plain form. Writers call edit() to get an EncryptedEditor.
 * Its typed puts turn the value into a decimal or boolean string, encrypt it and store it through
 * the delegate's putString. The typed getters read that string back, decrypt it and parse it. Both
 * directions use the same PASSWORD, salt and iteration count, so a value can be read back only
 * under the device identifier it was written with.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

public class EncryptedPreferences implements SharedPreferences {

	/**
	 * Each put encrypts at once and writes into one underlying editor, so nothing reaches the
	 * store until apply or commit is called on this editor.
	 */
	public class EncryptedEditor implements SharedPreferences.Editor{

		public SharedPreferences.Editor delegate;

		public EncryptedEditor() {
			delegate = EncryptedPreferences.this.delegate.edit();
		}

		public void apply() {
			delegate.apply();
		}

		public EncryptedEditor clearEdit() {
			delegate.clear();
			return this;
		}
		
		@Override
		public Editor clear() {
			return clearEdit();
		}
		
		public boolean commit() {
			return delegate.commit();
		}

		public EncryptedEditor putBooleanValue(String key, boolean value) {
			delegate.putString(key, encrypt(Boolean.toString(value)));
			return this;
		}

		@Override
		public Editor putBoolean(String key, boolean value) {
			return putBooleanValue(key, value);
		}

		public EncryptedEditor putFloatValue(String key, float value) {
			delegate.putString(key, encrypt(Float.toString(value)));
			return this;
		}

		@Override
		public Editor putFloat(String key, float value) {
			return putFloatValue(key, value);
		}

		public EncryptedEditor putIntValue(String key, int value) {
			delegate.putString(key, encrypt(Integer.toString(value)));
			return this;
		}

		@Override
		public Editor putInt(String key, int value) {
			return putIntValue(key, value);
		}

		public EncryptedEditor putLongValue(String key, long value) {
			delegate.putString(key, encrypt(Long.toString(value)));
			return this;
		}

		@Override
		public Editor putLong(String key, long value) {
			return putLongValue(key, value);
		}

		public EncryptedEditor putStringValue(String key, String value) {
			// A null value is encrypted as an empty byte array, so putString(k, null) stores a
			// real entry, and getString(k, def) later returns the empty string rather than def.
			delegate.putString(key, encrypt(value));
			return this;
		}

		@Override
		public Editor putString(String key, String value) {
			return putStringValue(key, value);
		}

		@Override
		public Editor putStringSet(String key, Set<String> values) {
			return null;
		}

		public EncryptedEditor removeKey(String key) {
			// Removal needs no encryption because keys are stored as given; afterwards the getters
			// fall back to their defaults.
			delegate.remove(key);
			return this;
		}
        
		@Override
		public Editor remove(String key) {
			return removeKey(key);
		}
	}

	public final static char[] PASSWORD = "PASSWORD_PLACEHOLDER".toCharArray();
	/**
	 * Holds only Base64 ciphertext strings for keys written through this class.
	 */
	public SharedPreferences delegate;
	public Context context;

	public EncryptedPreferences(Context context, SharedPreferences sp) {
		this.delegate = sp;
		this.context = context;
	}

	// The device's ANDROID_ID serves as the PBE salt.
	public String decrypt(String value) {
		try {
			byte[] bytes = value != null ? Base64.decode(value, Base64.DEFAULT) : new byte[0];
			SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(PASSWORD));
			Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
			// The salt and the count of 20 must match encrypt exactly, or the derived parameters
			// differ and the stored text does not turn back into the original value. Any failure,
			// including bad Base64 or a cipher error, is rethrown as a RuntimeException.
			cipher.init(Cipher.DECRYPT_MODE, key, new PBEParameterSpec(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("utf-8"), 20));
			return new String(cipher.doFinal(bytes), "utf-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public String encrypt(String value) {
		try {
			byte[] in = value != null ? value.getBytes("utf-8") : new byte[0];
			SecretKey key = SecretKeyFactory.getInstance("PBEWithMD5AndDES").generateSecret(new PBEKeySpec(PASSWORD));
			Cipher cipher = Cipher.getInstance("PBEWithMD5AndDES");
			cipher.init(Cipher.ENCRYPT_MODE, key, new PBEParameterSpec(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).getBytes("utf-8"), 20));
			byte[] out = cipher.doFinal(in);
			// NO_WRAP keeps the stored text on one line, and decrypt's DEFAULT decoding accepts
			// it.
			return new String(Base64.encode(out, Base64.NO_WRAP), "utf-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean contains(String key) {
		// Checks the raw key without decrypting, so an entry that is present but unreadable still
		// counts.
		return delegate.contains(key);
	}

	@Override
	public EncryptedEditor edit() {
		return new EncryptedEditor();
	}

	@Override
	public Map<String, ?> getAll() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean getBoolean(String key, boolean defValue) {
		// Every typed getter reads the delegate as a string, so a key written directly to the
		// delegate with another type makes SharedPreferences throw ClassCastException. Decrypted
		// text that does not parse throws from the parse call; for example, a stored string "abc"
		// read by getInt raises NumberFormatException.
		String value = delegate.getString(key, null);
		return value != null ? Boolean.parseBoolean(decrypt(value)) : defValue;
	}

	@Override
	public float getFloat(String key, float defValue) {
		String value = delegate.getString(key, null);
		return value != null ? Float.parseFloat(decrypt(value)) : defValue;
	}

	@Override
	public int getInt(String key, int defValue) {
		String value = delegate.getString(key, null);
		return value != null ? Integer.parseInt(decrypt(value)) : defValue;
	}

	@Override
	public long getLong(String key, long defValue) {
		String value = delegate.getString(key, null);
		return value != null ? Long.parseLong(decrypt(value)) : defValue;
	}

	@Override
	public String getString (String key, String defValue) {
		String value = delegate.getString(key, null);
		return value != null ? decrypt(value) : defValue;
	}

	@Override
	public Set<String> getStringSet(String key, Set<String> values) {
		return null;
	}

	@Override
	public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
		delegate.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
		delegate.unregisterOnSharedPreferenceChangeListener(listener);
	}

}
