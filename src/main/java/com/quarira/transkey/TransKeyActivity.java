/*
 * Runs the full-screen keypad session. onCreate reads the intent extras into a KeypadConfig,
 * checks the licence, sets up the cipher key, then builds a label, an asterisk-only input line and
 * a frame for the keypad. Each key press is routed through onKey. A character or space is
 * encrypted at once and appended to config.cipherData, with one asterisk added to
 * config.dummyData; Del removes the last block and asterisk; other function keys switch, reshuffle
 * or end the session. finishWithResult turns the blocks into hex strings with HMAC prefixes and
 * sends them back.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarira.transkey.crypto.PublicKeyEncryptor;
import com.quarira.transkey.pbkdf.PBKDF;
import com.quarira.transkey.sha.HmacAlgorithmSelector;
import com.quarira.transkey.util.SecurityCheck;

import java.security.SecureRandom;

/**
 * Full-screen keypad. Started for a result with the mTK_* extras; each key is kept only as an
 * encrypted block (keypad type + 1, key index + 1, random filler). Done returns RESULT_OK with
 * mTK_cipherData, mTK_cipherDataEx, mTK_cipherDataExPadding, mTK_dummyData, mTK_secureKey and
 * mTK_dataLength; cancel, or a refused licence check, returns RESULT_CANCELED (the latter with
 * mTK_error and mTK_errorMessage).
 */
public class TransKeyActivity extends Activity implements IKeypadActionListener {

	/** Key tables per keypad type: the character of each key index. */
	public static final int[] secNumber = chars("1234567890");
	/**
	 * In the qwerty tables, indices 0 to 9 are digits, 10 to 35 are letters and 36 is a space,
	 * which KeypadBase gives no key.
	 */
	public static final int[] qwertyLower = chars("1234567890qwertyuiopasdfghjklzxcvbnm ");
	public static final int[] qwertyUpper = chars("1234567890QWERTYUIOPASDFGHJKLZXCVBNM ");
	public static final int[] qwertyNumber = chars("1234567890-/:;()$&@\".,?!'");
	public static final int[] qwertySymbol = chars("[]{}#%^*+=_\\|~<>`");
	public static final int[] qwertyHalo = chars("!@#$%^&*()-_=+[]{};:'\",.<>/?\\|`~");

	/** The same tables under the names the dialog, popover and web keypads read. */
	public static final int[] numberKeyValues = secNumber;
	public static final int[] lowerKeyValues = qwertyLower;
	public static final int[] upperKeyValues = qwertyUpper;
	public static final int[] secondLowerKeyValues = qwertyNumber;
	public static final int[] secondUpperKeyValues = qwertySymbol;
	public static final int[] symbolKeyValues = qwertyHalo;
	public static final int[] numberKeys = secNumber;
	public static final int[] lowerCaseKeys = qwertyLower;
	public static final int[] upperCaseKeys = qwertyUpper;
	public static final int[] specialKeys = qwertyNumber;
	public static final int[] specialShiftKeys = qwertySymbol;
	public static final int[] symbolKeys = qwertyHalo;
	public static final int[] type4Words = secNumber;
	public static final int[] type5Words = qwertyLower;
	public static final int[] type6Words = qwertyUpper;
	public static final int[] type7Words = qwertyNumber;
	public static final int[] type8Words = qwertySymbol;
	public static final int[] type9Words = qwertyHalo;

	/**
	 * Carries the session state read and changed here: cipherData, inputCount, dummyData, and the
	 * current and previous keypad types.
	 */
	public KeypadConfig config;
	public TransKeyCipher cipher;
	public KeypadBase keypad;
	public FrameLayout keypadFrame;
	public EditText inputView;
	public int licenseResult;

	private static int[] chars(String s) {
		int[] out = new int[s.length()];
		for (int i = 0; i < out.length; i++)
			out[i] = s.charAt(i);
		return out;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		config = new KeypadConfig(intent.getExtras());
		// A missing or non-positive maximum becomes 16, which also sets how many blocks the padded
		// result holds.
		if (config.maxLength <= 0)
			config.maxLength = 16;

		licenseResult = new SecurityCheck(this, config.license).verify();
		// A negative licence result ends the activity before any view is built; the message is
		// just the number as text.
		if (licenseResult < 0) {
			String message = String.valueOf(licenseResult);
			Toast.makeText(this, message, Toast.LENGTH_LONG).show();
			Intent data = new Intent();
			data.putExtra("mTK_error", licenseResult);
			data.putExtra("mTK_errorMessage", message);
			setResult(RESULT_CANCELED, data);
			finish();
			return;
		}

		String algorithm = intent.getStringExtra("mTK_cryptAlgorithm");
		if (algorithm == null)
			algorithm = "SEED";
		// The cipher must exist before secureKeyOf runs, because that method may call
		// cipher.generateSecureKey.
		cipher = new TransKeyCipher(algorithm);
		cipher.setSecureKey(secureKeyOf(intent));

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		TextView label = new TextView(this);
		label.setText(config.label);
		label.setTextColor(Color.BLACK);
		root.addView(label);

		inputView = new EditText(this);
		// TYPE_NULL together with no focus keeps the system keyboard closed; the line only ever
		// shows dummyData.
		inputView.setInputType(InputType.TYPE_NULL);
		inputView.setFocusable(false);
		inputView.setTextColor(Color.BLACK);
		inputView.setGravity(Gravity.CENTER_VERTICAL);
		if (config.hint != null)
			inputView.setHint(config.hint);
		root.addView(inputView);

		keypadFrame = new FrameLayout(this);
		// A zero height with weight 1 gives the keypad frame all the height left under the label
		// and the input line.
		root.addView(keypadFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				0, 1.0f));
		setContentView(root);

		config.currentKeypadType = config.keypadType;
		showKeypadType(config.keypadType);
	}

	/**
	 * The key handed in (cryptType 1), made 16 bytes long with PBKDF2 when it is not; else a new one.
	 */
	private byte[] secureKeyOf(Intent intent) {
		// A caller key is used only when mTK_cryptType is non-zero; otherwise, or if the key extra
		// is absent, a fresh random key is generated.
		byte[] key = intent.getIntExtra("mTK_cryptType", 0) != 0 ? intent.getByteArrayExtra("mTK_secureKey") : null;
		if (key == null) {
			cipher.generateSecureKey();
			return cipher.getSecureKey();
		}
		if (key.length == TransKeyCipher.BLOCK_SIZE)
			return key;
		byte[] salt = intent.getByteArrayExtra("mTK_Pbkdf_randkey");
		try {
			// Stretches the key with PBKDF2, 1024 iterations and an output of BLOCK_SIZE bytes. A
			// missing salt becomes an empty one, and any exception falls back to a generated key.
			return PBKDF.pbkdf2(HmacAlgorithmSelector.getAlgorithm(), key, salt == null ? new byte[]{} : salt,
					1024, TransKeyCipher.BLOCK_SIZE);
		} catch (Exception e) {
			cipher.generateSecureKey();
			return cipher.getSecureKey();
		}
	}

	public void showKeypadType(int type) {
		config.currentKeypadType = type;
		// Every switch builds a new keypad. KeypadView reads config.currentKeypadType, so that
		// field has to be set first, as the line above does.
		keypadFrame.removeAllViews();
		keypad = KeypadLayout.create(0, this, config, true, null);
		keypad.setKeypadActionListener(this);
		keypadFrame.addView(keypad);
	}

	@Override
	public void onKey(KeyInfo key) {
		switch (key.keyCode) {
		case -8:
			removeLast();
			break;
		case -6:
			int type = keypad.keyPadType;
			// Shift swaps 5 and 6, and 7 and 8. Types 4 and 9 are rebuilt as they are, which
			// reshuffles their keys unless the order is sequential.
			showKeypadType(type == 5 ? 6 : type == 6 ? 5 : type == 7 ? 8 : type == 8 ? 7 : type);
			break;
		case -2:
			// The type is saved so that ABC (-3) can return to it; if nothing was saved, ABC goes
			// to lower case (5).
			config.previousKeypadType = keypad.keyPadType;
			showKeypadType(9);
			break;
		case -3:
			showKeypadType(config.previousKeypadType == 0 ? 5 : config.previousKeypadType);
			break;
		case -1:
			keypad.reArrangeKey();
			break;
		case -5:
			// Below the minimum, the activity stays open; a toast appears only when a message is
			// configured.
			if (config.minLength > 0 && config.inputCount < config.minLength) {
				String message = config.minLengthMessage;
				if (message != null && message.length() > 0)
					Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
				return;
			}
			finishWithResult(RESULT_OK);
			break;
		case -10:
			finishWithResult(RESULT_CANCELED);
			break;
		case -9:
			break;
		default:
			// Space (-4) has no case of its own, so it arrives here along with the character keys.
			addKey(key);
			break;
		}
	}

	@Override
	public void onDrawPopup(KeyInfo key) {
	}

	@Override
	public void onBackPressed() {
		// Back is treated as cancel, so the caller always gets a result.
		finishWithResult(RESULT_CANCELED);
	}

	private void addKey(KeyInfo key) {
		// Negative codes other than Space are dropped here too, so no function key can end up as a
		// stored block.
		if (key.keyCode < 0 && key.keyCode != -4)
			return;
		if (config.inputCount >= config.maxLength) {
			String message = config.maxLengthMessage;
			if (message != null && message.length() > 0)
				Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
			return;
		}

		// Bytes 2 onward are random filler; bytes 0 and 1 hold the keypad type + 1 and the key
		// index + 1. For example, q on the lower pad (type 5, index 10) gives 6 and 11.
		byte[] block = new byte[TransKeyCipher.BLOCK_SIZE];
		byte[] pad = new byte[TransKeyCipher.BLOCK_SIZE - 2];
		new SecureRandom().nextBytes(pad);
		System.arraycopy(pad, 0, block, 2, pad.length);
		if (key.keyCode == -4) {
			// Space is stored as type 5 + 1 and index 36 + 1, the same values the space entry of
			// the lower table would give.
			block[0] = 6;
			block[1] = 37;
		} else {
			block[0] = (byte) (keypad.keyPadType + 1);
			block[1] = (byte) (key.keyCode + 1);
		}

		byte[] encrypted = cipher.encryptData(block, TransKeyCipher.BLOCK_SIZE);
		int old = config.cipherData == null ? 0 : config.cipherData.length;
		byte[] joined = new byte[old + encrypted.length];
		if (old > 0)
			System.arraycopy(config.cipherData, 0, joined, 0, old);
		System.arraycopy(encrypted, 0, joined, old, encrypted.length);
		// The buffer grows by one encrypted block per key; removeLast shortens it by BLOCK_SIZE
		// per key, so it relies on each encrypted block being BLOCK_SIZE bytes long.
		config.cipherData = joined;
		config.inputCount++;
		config.dummyData = config.dummyData + "*";
		inputView.setText(config.dummyData);
	}

	private void removeLast() {
		if (config.inputCount == 0)
			return;
		config.inputCount--;
		// Three keys become two: only the first 2 × BLOCK_SIZE bytes are copied.
		byte[] shorter = new byte[config.inputCount * TransKeyCipher.BLOCK_SIZE];
		System.arraycopy(config.cipherData, 0, shorter, 0, shorter.length);
		// An empty input goes back to null, the same state as before any key was pressed.
		config.cipherData = config.inputCount == 0 ? null : shorter;
		// One asterisk per key keeps dummyData's length equal to inputCount.
		config.dummyData = config.dummyData.substring(0, config.inputCount);
		inputView.setText(config.dummyData);
	}

	private void finishWithResult(int resultCode) {
		Intent data = new Intent();
		if (resultCode == RESULT_OK) {
			byte[] key = cipher.getSecureKey();
			String cipherHex = TransKeyCipher.asHexString(config.cipherData);
			// mTK_cipherDataEx is the hex HMAC, computed with the secure key over the lower-cased
			// hex, followed by the hex itself.
			String cipherHexEx = TransKeyCipher.asHexString(
					HmacAlgorithmSelector.hmac(cipherHex.toLowerCase(), key, TransKeyCipher.BLOCK_SIZE)) + cipherHex;

			StringBuilder padded = new StringBuilder(cipherHex);
			// Filler blocks are added up to maxLength, so with 3 keys and a maximum of 16 there
			// are 13 of them. Their first two bytes stay 0, while a key block always has type + 1
			// and index + 1, both at least 1.
			for (int i = config.inputCount; i < config.maxLength; i++) {
				byte[] block = new byte[TransKeyCipher.BLOCK_SIZE];
				byte[] pad = new byte[TransKeyCipher.BLOCK_SIZE - 2];
				new SecureRandom().nextBytes(pad);
				System.arraycopy(pad, 0, block, 2, pad.length);
				padded.append(TransKeyCipher.asHexString(cipher.encryptData(block, TransKeyCipher.BLOCK_SIZE)));
			}
			String paddedHex = padded.toString();
			String paddedHexEx = TransKeyCipher.asHexString(
					HmacAlgorithmSelector.hmac(paddedHex.toLowerCase(), key, TransKeyCipher.BLOCK_SIZE)) + paddedHex;

			data.putExtra("mTK_cipherData", cipherHex);
			data.putExtra("mTK_cipherDataEx", cipherHexEx);
			data.putExtra("mTK_cipherDataExPadding", paddedHexEx);
			data.putExtra("mTK_dummyData", config.dummyData);
			data.putExtra("mTK_secureKey", key);
			data.putExtra("mTK_dataLength", config.inputCount);
			// The RSA payload is added only when a public key was configured.
			if (config.rsaPublicKey != null && config.rsaPublicKey.length() > 0)
				data.putExtra("mTK_rsa_data_format",
						PublicKeyEncryptor.encryptPayload(config.rsaPublicKey, cipherHexEx, key));
		}
		// On cancel, the result intent carries no extras.
		setResult(resultCode, data);
		finish();
	}
}
