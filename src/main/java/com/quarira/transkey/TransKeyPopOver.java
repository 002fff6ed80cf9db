/*
 * Drives a pop-over on-screen keypad for secret input. Each key is encrypted into a fixed-size
 * block under a session key, and the input strip shows only key images, mask images or empty text
 * views. The caller must call init first: it reads the Intent into a KeypadConfig, sets up the
 * cipher key and binds the strip views. showKeypad and changeOrientation then build a
 * KeypadViewPopover sized to the screen and show it inside a QuickAction. Key presses come back
 * through onKey, which appends or removes cipher blocks, swaps layouts or ends the session. The
 * finish and cancel paths pack the ciphertext, its MACs and the key into an Intent for the
 * registered listener.
 */
package com.quarira.transkey;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarira.transkey.crypto.PublicKeyEncryptor;
import com.quarira.transkey.pbkdf.PBKDF;
import com.quarira.transkey.sha.HmacAlgorithmSelector;
import com.quarira.transkey.util.AppLogger;
import com.quarira.transkey.util.SecureRandomHelper;
import com.quarira.transkey.util.SecurityCheck;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Acts as the click listener for the clear button and as the IKeypadActionListener that every
 * KeypadViewPopover created in createKeypad reports its keys to.
 */
public class TransKeyPopOver implements View.OnClickListener, IKeypadActionListener {
	
	public Context context;
	public Resources resources;

	/**
	 * Created on the constructing thread. It only schedules hideRunnable, which masks the last
	 * shown key after hideDelay seconds, and cancels it again.
	 */
	public Handler handler = new Handler();
	/**
	 * Uses the scaled density rather than plain density, both for the keypad margins read in
	 * initFromIntent and for the 2-unit side margins of text keys.
	 */
	public float density;

	public TransKeyCipher cipher;
	public ITransKeyActionListener transKeyListener;
	public ITransKeyActionListenerEx actionListenerEx;
	public ITransKeyCallbackListener callbackListener;

	public static final String TAG = "TransKeyCtrl";

	/**
	 * Resource name of the mask image. It is looked up with getIdentifier when a key is masked,
	 * when the cursor placeholder is sized and when stored keys are rebuilt.
	 */
	public static String passwordDrawableName = "transkey_input_password";
	/**
	 * addImageKeys uses entries 0 to 3: it picks one by the class of the decoded character and
	 * appends a number to form a drawable resource name.
	 */
	public static String[] prefixes = { TranskeyStrings.decode(""),
			                            SecurityCheck.decode(""),
			                            TranskeyStrings.decode("")
			                            , SecurityCheck.decode(""), TranskeyStrings.decode("")
			                            };

	/**
	 * Static, so it is shared by all instances, and each initFromIntent overwrites it with the
	 * Intent extra, which may be null.
	 */
	public static String dummyString = "";

	/**
	 * Builds the QuickAction here, so the dismiss listener is in place before any keypad is added.
	 * config stays null until one of the init overloads runs.
	 */
	public TransKeyPopOver(Context context) {
		this.context = context;
		resources = context.getResources();
		density = context.getResources().getDisplayMetrics().scaledDensity;
		quickAction = new QuickAction(context);
		quickAction
				.setOnDismissListener(new KeypadDismissListener(this));
	}

	/**
	 * context must be an Activity for these lookups. The views are found before initFromIntent
	 * because that method reads inputField's text size and clears container.
	 */
	public void init(Intent intent, int layoutId1, int layoutId2,
			int layoutId3, int layoutId4, int layoutId5) {

		inputField = (EditText) ((Activity) context).findViewById(layoutId1);
		container = (LinearLayout) ((Activity) context).findViewById(layoutId3);
		scrollView = (HorizontalScrollView) ((Activity) context)
				.findViewById(layoutId2);
		clearButton = (ImageButton) ((Activity) context).findViewById(layoutId4);
		initFromIntent(intent);
		// FLAG_SECURE is applied only after initFromIntent, because preventCapture is read from
		// the Intent there, and only on API 14 or later.
		if (preventCapture && Build.VERSION.SDK_INT >= 14) {
			((Activity) context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	public void showKeypad(int type, int height, View v, int gravity,
			int animStyle, boolean clearData) {
		// The security check runs before anything is shown. A negative result is reported through
		// transKeyListener.cancel with the code appended to the message, plus a toast.
		// transKeyListener must therefore already be set, or this path throws.
		int check = new SecurityCheck(context, config.securityOption).verify();
		if (check < 0) {
			Intent result = new Intent();
			result.putExtra("mTK_errorMessage",
					TranskeyStrings.decode("") + check);
			transKeyListener.cancel(result);
			Toast.makeText(context,
					SecurityCheck.decode("") + check, Toast.LENGTH_LONG)
					.show();
			return;
		}
		// Replaces a missing or empty session key, for example after setSecureKey was given null,
		// so encryption never runs without a key.
		byte[] key = cipher.getSecureKey();
		if (key == null || key.length == 0) {
			cipher.generateSecureKey();
		}

		if (keypadView != null) {
			keypadView.setVisibility(View.VISIBLE);
		}

		// When clearData is false, input kept from an earlier session stays in cipherData and in
		// the strip.
		if (clearData) {
			clearAllData();
		}
		keypadMode = type;
		this.animStyle = animStyle;

		WindowManager wm = (WindowManager) context
				.getSystemService(TranskeyStrings.decode(""));
		Display display = wm.getDefaultDisplay();
		// The compact keypad, type 4, is capped at 200 and every other type at 700. The cap
		// applies to the converted width, not to pixels.
		int max_height = normalHeightLimit;
		if (type == 4) {
			max_height = compactHeightLimit;
		}

		// set default height
		int hh;
		// Only a height of 0 asks for the default. A converted width of 360 gives 324, which stays
		// under 700 for a full keypad; for type 4 it is cut to 200 and then converted back to
		// pixels.
		if (height == 0) {
			hh = (int) (Utils.convertPixelsToDp(display.getWidth(), context) * 0.9f);
			if (hh > max_height) {
				hh = max_height;
			}
			height = (int) Utils.convertDpToPixel(hh, context);
		}
		// Stored before createKeypad so that later layout switches through showKeypadType rebuild
		// the keypad at the same height.
		popupHeight = height;
		createKeypad(type, height);
		resumeCursor();
		updateHint();

		if (animStyle >= 1
				&& animStyle <= 5) {
			// Only styles 1 to 5 are passed on. Any other value leaves the QuickAction with the
			// style it already had.
			quickAction.setAnimStyle(animStyle);
		}

		// If the new keypad view reports it is not ready, the input is wiped and nothing is shown.
		if( !keypadView.isReady() ) {
			clearAllData();
			return;
		}

		int id = resources
				.getIdentifier(SecurityCheck.decode(""), TranskeyStrings.decode(""),
						context.getPackageName());
		TextView tv_label = (TextView) quickAction.getRootView().findViewById(
				id);
		// The label text is set in both cases. hideInputLabel only changes visibility.
		if (hideInputLabel) {
			if (tv_label != null) {
				tv_label.setText(config.label);
				tv_label.setVisibility(View.GONE);
			}
		} else {
			if (tv_label != null) {
				tv_label.setText(config.label);
			}
		}

		quickAction.show(v, gravity, height);
		// Marks the session open again. cancelWithMessage clears input only while this flag is
		// true, and accessIsFinished exposes it to the helper listeners.
		finished = false;
	}

	public boolean isShown() {
		if (keypadView != null)
			return keypadView.isShown();
		else
			return false;
	}

	public boolean isShowKeypad()
	{
		return quickAction.isShowing();
	}
	
	/**
	 * Rebuilds and re-shows the keypad after a rotation, using the keypadMode and animStyle saved
	 * by showKeypad. Unlike showKeypad, it runs no security check and never clears data. The label
	 * view is used without a null check, so its id must exist in the QuickAction layout.
	 */
	public void changeOrientation(View v, int gravity, int height) {
		WindowManager wm = (WindowManager) context
				.getSystemService(SecurityCheck.decode(""));
		int width = wm.getDefaultDisplay().getWidth();
		int heightTemp = wm.getDefaultDisplay().getHeight();
		AppLogger.debug(TranskeyStrings.decode(""),
				SecurityCheck.decode("") + width + TranskeyStrings.decode("") + heightTemp);

		// Regenerates a missing key the same way showKeypad does, so input typed after the
		// rotation can still be encrypted.
		byte[] key = cipher.getSecureKey();
		if (key == null || key.length == 0) {
			cipher.generateSecureKey();
		}

		if (keypadView != null) {
			keypadView.setVisibility(View.VISIBLE);
		}

		Display display = ((WindowManager) context
				.getSystemService(SecurityCheck.decode("")))
				.getDefaultDisplay();
		int max_height = normalHeightLimit;
		if (keypadMode == 4) {
			max_height = compactHeightLimit;
		}

		// set default height
		int hh;
		if (height == 0) {
			hh = (int) (Utils.convertPixelsToDp(display.getWidth(), context) * 0.9f);
			if (hh > max_height) {
				hh = max_height;
			}
			height = (int) Utils.convertDpToPixel(hh, context);
		}
		// The order differs from showKeypad, but createKeypad receives the height directly, so
		// assigning popupHeight afterwards changes nothing here.
		createKeypad(keypadMode, height);
		popupHeight = height;
		resumeCursor();
		updateHint();
		if (animStyle >= 1
				&& animStyle <= 5) {
			quickAction.setAnimStyle(animStyle);
		}
		
		if( !keypadView.isReady() ) {
			clearAllData();
			return;
		}
		
		int id = resources
				.getIdentifier(TranskeyStrings.decode(""), SecurityCheck.decode(""),
						context.getPackageName());
		TextView tv_label = (TextView) quickAction.getRootView().findViewById(
				id);
		tv_label.setText(config.label);

		quickAction.show(v, gravity, height);
		finished = false;
	}

	/**
	 * keypadView is replaced on every createKeypad call. keypadMode is the type last passed to
	 * showKeypad.
	 */
	public KeypadViewPopover keypadView;
	public QuickAction quickAction;
	public int keypadMode;
	public int animStyle;

	/**
	 * Receives done and cancel results. onClick ignores the clear button while this listener is
	 * unset.
	 */
	public void setTransKeyListener(ITransKeyActionListener listener) {
		transKeyListener = listener;

	}

	/**
	 * Notified with input(0) after a key is stored, input(1) after a delete and input(2) after the
	 * clear button.
	 */
	public void setTransKeyListenerEx(ITransKeyActionListenerEx listener) {
		actionListenerEx = listener;

	}

	public void setTransKeyListenerCallback(ITransKeyCallbackListener listener) {
		callbackListener = listener;

	}

	/**
	 * Layouts 5/6 and 7/8 form unshifted/shifted pairs. From 5 or 7 it always moves to the shifted
	 * layout. From 6 or 8 with useShiftOption, the first press latches shifted and redraws the
	 * same layout, and a second press unlatches and goes back. Without the option it simply goes
	 * back. Other keypad types ignore shift.
	 */
	private void toggleShift() {
		switch (keypadView.keypadType) {
		case 5:
			showKeypadType(6);
			break;
		case 6:
			if (config.useShiftOption) {
				if (!shifted) {
					shifted = true;
					config.shifted = true;
					showKeypadType(6);
				} else {
					shifted = false;
					config.shifted = false;
					showKeypadType(5);
				}
			} else {
				showKeypadType(5);
			}
			break;
		case 7:
			showKeypadType(8);
			break;
		case 8:
			if (config.useShiftOption) {
				if (!shifted) {
					shifted = true;
					config.shifted = true;
					showKeypadType(8);
				} else {
					shifted = false;
					config.shifted = false;
					showKeypadType(7);
				}
			} else {
				showKeypadType(7);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The new KeypadViewPopover replaces the old one as the only item in quickAction.
	 */
	private void showKeypadType(int type) {
		createKeypad(type, popupHeight);
	}

	/**
	 * An empty input shows the grey hint and hides the clear button. Any input blanks the hint and
	 * shows the button.
	 */
	private void updateHint() {
		if (config.inputLength == 0) {
			if (inputField != null) {
				inputField.setHint(config.hint);
				inputField.setVisibility(View.VISIBLE);
				inputField.setHintTextColor(Color.GRAY);
			}
			if (clearButton != null && useClearButton) {
				clearButton.setVisibility(View.INVISIBLE);
			}
		} else {
			if (inputField != null) {
				inputField.setHint(""); //$NON-NLS-1$
			}
			if (clearButton != null && useClearButton) {
				clearButton.setVisibility(View.VISIBLE);
			}
		}

		// The clickable state of the input key is refreshed only while input is below maxLength.
		if (config.maxLength <= config.inputLength) {
			return;
		}

		updateButtonClickable();
	}

	/**
	 * Removes every strip child, including the cursor pair, and resets the three fields that track
	 * input. dummyData's length is the test putResult and deleteLast use for whether there is
	 * data. Both config and container must already be set.
	 */
	public void clearAllData() {

		if (container.getChildCount() > 0) {
			container.removeAllViews();

		}
		config.cipherData = null;
		config.inputLength = 0;
		config.dummyData = ""; //$NON-NLS-1$
		updateHint();
	}

	public void finishTransKey(boolean done) {
		updateHint();
		// finished is set before dismiss, so helpers that check accessIsFinished during dismissal
		// see a closed session.
		finished = true;
		quickAction.dismiss();

		if (done) {
			finishWithMessage(null);
		} else {
			cancelWithMessage(null);
		}
	}

	/**
	 * A non-empty message adds error code 0 and the message, but the result still carries whatever
	 * putResult packs. Input is cleared only if the session is already finished, so a cancel while
	 * the keypad stays open keeps the typed data.
	 */
	private void cancelWithMessage(String message) {

		if (config.showCursor) {
			removeCursor(container);
		}

		handler.removeCallbacks(hideRunnable);
		if (transKeyListener != null) {
			Intent result = new Intent();
			if (message != null && message.length() > 0) {
				result.putExtra("mTK_error", 0);
				result.putExtra("mTK_errorMessage", message);
			}
			putResult(result);
			transKeyListener.cancel(result);
		}

		if (clearButton != null && useClearButton) {
			clearButton.setVisibility(View.INVISIBLE);
		}

		if (finished) {
			clearAllData();
		}
	}

	/**
	 * Masks the last key first, so a password field never stays readable after completion. Unlike
	 * cancel, it never clears the input.
	 */
	private void finishWithMessage(String message) {

		if (config.showCursor) {
			removeCursor(container);
		}

		updateLastKeyView();
		handler.removeCallbacks(hideRunnable);

		if (clearButton != null && useClearButton) {
			clearButton.setVisibility(View.INVISIBLE);
		}

		if (transKeyListener != null) {
			Intent result = new Intent();
			if (message != null && message.length() > 0) {
				result.putExtra("mTK_error", 0);
				result.putExtra("mTK_errorMessage", message);
			}
			putResult(result);
			transKeyListener.done(result);
		}
	}

	/**
	 * Packs the result extras. cipherDataEx is the hex MAC of the lowercased hex ciphertext
	 * followed by that hex. A padded variant gets its own MAC, and the session key plus the dummy
	 * string travel with it.
	 */
	private void putResult(Intent result) {

		// dummyData gains one character per stored key, so a non-empty value means cipherData
		// holds inputLength blocks.
		if (config.dummyData.length() > 0) {
			String cryptRessult = TransKeyCipher.asHexString(config.cipherData);
			result.putExtra("mTK_cipherData",
					cryptRessult);
			byte[] key = cipher.getSecureKey();
			String mac = TransKeyCipher.asHexString(HmacAlgorithmSelector.hmac(
					cryptRessult.toLowerCase(), key, 16));
			String cryptDataEx = new StringBuilder().insert(0, mac)
					.append(cryptRessult).toString();
			result.putExtra("mTK_cipherDataEx",
					cryptDataEx);
			// The public-key payload is added only when rsaPublicKey is neither null nor empty. It
			// wraps cryptDataEx together with the session key.
			if (rsaPublicKey != null && !rsaPublicKey.equals(emptyText)) {
				String rsaData = PublicKeyEncryptor.encryptPayload(rsaPublicKey, cryptDataEx,
						key);
				result.putExtra("mTK_rsa_data_format",
						rsaData);
			}
			// pad the cipher data up to the maximum length with encrypted dummy blocks
			if (config.inputLength > 0 && config.inputLength < config.maxLength) {
				// Appends maxLength minus inputLength encrypted dummy blocks, so the padded form
				// always has maxLength blocks: with maxLength 16 and 4 keys typed, 12 are added.
				// Their two header bytes are zero, which real key blocks never have because both
				// header bytes are stored plus one.
				for (int i = 0; i < config.maxLength - config.inputLength; i++) {
					byte[] dummyBlock = new byte[TransKeyCipher.BLOCK_SIZE];
					dummyBlock[0] = 0x00;
					dummyBlock[1] = 0x00;

					SecureRandomHelper ran = SecureRandomHelper.getInstance();

					byte[] pad = new byte[14];
					ran.nextBytes(pad);
					System.arraycopy(pad, 0, dummyBlock, 2, pad.length);

					String hstr = Utils.byteArrayToHex(cipher.encryptData(dummyBlock, TransKeyCipher.BLOCK_SIZE));
					cryptRessult = new StringBuilder().insert(0, cryptRessult)
							.append(hstr).toString();
				}
			}
			// The first MAC, taken before this loop, covers only the real blocks. This one covers
			// the padded string.
			String paddedMac = TransKeyCipher.asHexString(HmacAlgorithmSelector.hmac(
					cryptRessult.toLowerCase(), key, 16));
			String cryptDataExPadding = new StringBuilder().insert(0, paddedMac)
					.append(cryptRessult).toString();
			result.putExtra("mTK_cipherDataExPadding",
					cryptDataExPadding);
			result.putExtra("mTK_dummyData",
					config.dummyData);

			result.putExtra("mTK_secureKey",
					cipher.getSecureKey());
			result.putExtra("mTK_dataLength", config.inputLength);

			// secureData is a fixed prefix, then the hex key, then the unpadded hex ciphertext.
			StringBuilder sb = new StringBuilder();
			sb.append(SecurityCheck.decode(""));
			sb.append(TransKeyCipher.asHexString(cipher.getSecureKey()));
			sb.append(TransKeyCipher.asHexString(config.cipherData));
			result.putExtra("mTK_secureData",
					sb.toString());
			// Only in keypad data mode 1: adds the keypad name and the same name prefixed with its
			// MAC under the session key.
			if ( config.keypadDataMode == 1 ) {
				String keypadName = getKeypadName();
				String keypadNameMac = TransKeyCipher.asHexString(HmacAlgorithmSelector.hmac(
						keypadName.toLowerCase(), key, 16));
				String keypadDataEx = new StringBuilder().insert(0, keypadNameMac).append(keypadName).toString();
				result.putExtra("", keypadName);
				result.putExtra("", keypadDataEx);
			}
		} else {
			// With no input, every data field is empty and the length is 0, but the session key is
			// still returned.
			result.putExtra("mTK_cipherData", emptyText);
			result.putExtra("mTK_secureKey",
					cipher.getSecureKey());
			result.putExtra("mTK_dummyData", emptyText);
			result.putExtra("mTK_dataLength", 0);

			result.putExtra("mTK_secureData", emptyText);
			result.putExtra("mTK_cipherDataEx", emptyText);
			if ( config.keypadDataMode == 1 ) {
				byte[] key = cipher.getSecureKey();
				String keypadName = getKeypadName();
				String keypadNameMac = TransKeyCipher.asHexString(HmacAlgorithmSelector.hmac(
						keypadName.toLowerCase(), key, 16));
				String keypadDataEx = new StringBuilder().insert(0, keypadNameMac).append(keypadName).toString();
				result.putExtra("", keypadName);
				result.putExtra("", keypadDataEx);
			}
		}
	}

	private void noteKey(KeyInfo key) {
		if (config.playButtonSound) {
		}
	}

	/**
	 * soundId stays 0 when no click sound was loaded, and playKeySound checks for that before
	 * playing.
	 */
	public SoundPool soundPool;
	public int soundId;

	/**
	 * Allows up to five simultaneous streams. The sound is loaded only when getIdentifier finds
	 * the resource; a result of 0 means it is missing.
	 */
	private void initSound(Context context) {
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		int resId = context
				.getResources()
				.getIdentifier(
						SecurityCheck.decode(""), TranskeyStrings.decode(""),
						context.getPackageName());
		if (resId != 0) {
			soundId = soundPool.load(context, resId, 1);
		}
	}

	private void playKeySound(KeyInfo key) {

		AudioManager am = (AudioManager) context.getSystemService(TranskeyStrings.decode(""));
		// The click plays only in normal ringer mode, so silent and vibrate modes stay quiet.
		if (am.getRingerMode() == AudioManager.RINGER_MODE_NORMAL && config.playButtonSound) {
			if (soundId != 0)
				soundPool.play(soundId, 1, 1, 0, 0, 1);
		}
	}

	/**
	 * Stores one character key; codes of 0 and above are characters and -4 is space. It returns
	 * false when the key was not stored, because input is full or encryption failed. The shift
	 * revert at the end still runs for keys that are not characters.
	 */
	private boolean handleKeyInput(KeyInfo key) {
		if (key.code >= 0 || key.code == -4) {

			// At maxLength the key is dropped. A toast appears only when maxLengthMessage is
			// non-empty, placed a tenth of the keypad height above centre.
			if (config.maxLength <= config.inputLength) {

				if (config.maxLengthMessage == null) {
					return false;
				}

				if (config.maxLengthMessage.length() == 0) {
					return false;
				}

				if (toast != null) {
					toast.setText(config.maxLengthMessage);
				} else {
					toast = Toast.makeText(context, config.maxLengthMessage,
							Toast.LENGTH_LONG);
				}
				toast.setGravity(Gravity.CENTER_HORIZONTAL,
						0, -keypadView.metrics.height / 10);
				toast.show();
				return false;
			} else {
				int type = keypadView.keypadType;
				byte[] buf = new byte[TransKeyCipher.BLOCK_SIZE];
				// Both header bytes are stored plus one, so neither is ever zero for a real key.
				// Key code 3 on keypad type 5 gives header bytes 6 and 4, and addImageKeys
				// subtracts 1 again to recover them.
				buf[0] = (byte) (type + 1);
				buf[1] = (byte) (key.code + 1);

				// Fills the other 14 bytes with random data, so two presses of the same key
				// encrypt different plaintexts. When this is off they stay zero.
				if (sameKeyEncrypt) {
					SecureRandomHelper ran = SecureRandomHelper.getInstance();
					byte[] pad = new byte[14];
					ran.nextBytes(pad);
					System.arraycopy(pad, 0, buf, 2, pad.length);
				}

				// the space key is stored as a fixed keypad entry
				if (key.code == -4)
				{
					// Stored as if it came from type 5: decoding gives type 6-1 = 5 and index
					// 0x25-1 = 36, so addImageKeys looks up lowerCaseKeys[36].
					buf[0] = 0x06;
					buf[1] = 0x25;
				}

				try {
					// encryptData must return exactly BLOCK_SIZE bytes. The append below sizes the
					// new array by block count and copies enc right after the old data.
					byte[] enc = cipher.encryptData(buf, TransKeyCipher.BLOCK_SIZE);

					if (config.inputLength > 0) {
						byte[] data = new byte[(config.inputLength + 1) * TransKeyCipher.BLOCK_SIZE];
						System.arraycopy(config.cipherData, 0, data, 0,
								config.cipherData.length);

						System.arraycopy(enc, 0, data, config.cipherData.length,
								enc.length);

						config.cipherData = data;
					} else {
						config.cipherData = enc;
					}
					config.inputLength += 1;
				} catch (Exception e) {
					// On failure the session ends through finishWithMessage with the exception
					// text, and cipherData and inputLength are left untouched.
					finishWithMessage(e.getMessage());
					AppLogger.debug(TranskeyStrings.decode(""),
							e.getStackTrace().toString());
					return false;
				}

				noteKey(key);
				// The random character stands in for the key in dummyData, so its length tracks
				// the key count without holding the real value.
				char c = randomChar(key.code);
				config.dummyData = config.dummyData + c;

				// Input types 0, 2, 3 and 4 show key images. Type 1 shows empty text views.
				if (config.inputType == 0
						|| config.inputType == 2
						|| config.inputType == 3
						|| config.inputType == 4) {
					showImageKey(key);
				} else {
					addTextKey(key);
				}
			}
		}

		// a shifted keypad returns to its unshifted layout after one key
		if (config.useShiftOption && !shifted) {

			switch (keypadView.keypadType) {
			case 6:
				showKeypadType(5);
				break;
			case 8:
				showKeypadType(7);
				break;
			}

		}
		return true;
	}

	/**
	 * Draws from 93 values, giving printable characters from 33 to 125. If the random algorithm is
	 * unavailable it returns the zero character, which is still appended, so the count stays in
	 * step.
	 */
	private char randomChar(int index) {
		int i;
		try {
			i = SecureRandom.getInstance(TranskeyStrings.decode("")).nextInt(93);
		} catch (NoSuchAlgorithmException e) {
			AppLogger.debug(SecurityCheck.decode(""), e.getStackTrace().toString());
			return '\0';
		}
		return (char) (33 + i);
	}

	private void updateButtonClickable() {
		if (keypadView != null && config != null) {
			// The numeric keypad, type 4, is excluded, so its input key stays clickable even when
			// input is full.
			if (keypadView.keypadType != 4
					&& config.maxLength == config.inputLength) {
				ImageView keyView = keypadView.getInputKeyView();
				if (keyView != null) {
					keyView.setClickable(false);
				}
			} else {
				ImageView keyView = keypadView.getInputKeyView();
				if (keyView != null) {
					keyView.setClickable(true);
				}
			}
		}
	}

	@Override
	public void onDrawPopup(KeyInfo key) {
		AppLogger.debug(TAG, TranskeyStrings.decode(""));
	}

	/**
	 * Negative codes are control keys: -8 delete, -6 shift, -5 done, -10 cancel, -1 layout switch,
	 * -2 symbols, -3 back. Anything else is treated as input. The early returns skip the sound,
	 * vibration and hint refresh at the end.
	 */
	@Override
	public void onKey(KeyInfo key) {
		if (key.code == -8) {
			deleteLast();
			if (actionListenerEx != null) {
				actionListenerEx.input(1);
			}
		} else if (key.code == -6) {
			toggleShift();
		} else if (key.code == -5) {
			// Done below minLength only shows the alert and keeps the keypad open. When done
			// succeeds, the sound plays after the result has been delivered.
			if (config.minLength > 0 && config.inputLength < config.minLength) {
				showInputLengthAlert();
				return;
			} else {
				if (config.showCursor) {
					removeCursor(container);
				}
				finished = true;
				quickAction.dismiss();
				finishWithMessage(null);
				playKeySound(key);
				return;
			}
		} else if (key.code == -10) {
			if (config.showCursor) {
				removeCursor(container);
			}
			finished = true;
			quickAction.dismiss();
			cancelWithMessage(null);
			return;
		} else if (key.code == -1) {
			// With sequentialKey, the letter layouts 5 and 6 switch to the special layouts 7 and 8
			// and back. Without it, the current layout is rebuilt.
			if (config.sequentialKey) {
				int type = keypadView.keypadType;
				if (type == 5 || type == 6) {
					showKeypadType(7);
				} else if (type == 7 || type == 8) {
					showKeypadType(5);
				}
			} else {
				showKeypadType(keypadView.keypadType);
			}
		} else if (key.code == -2) {

			if (!config.disableSymbol) {

				// Remembers the layout to come back to, unless the symbol layout 9 is already
				// shown.
				if (keypadView.keypadType != 9) {
					config.previousKeypadType = keypadView.keypadType;
					showKeypadType(9);
				}
			} else {
				// When symbols are disabled, a dialog shows disableSymbolMessage or a default
				// text. The button text depends on language 0 or 2.
				String ok = TranskeyStrings.decode("");
				if (config.language == 0) {
					ok = TranskeyStrings.decode("");
				} else if (config.language == 2) {
					ok = SecurityCheck.decode("");
				}
				String cancel = SecurityCheck.decode("");
				if (config.disableSymbolMessage != null && config.disableSymbolMessage.length() > 0) {
					cancel = config.disableSymbolMessage;
				}
				if (alertTitle != null && alertTitle.length() > 0) {
					new AlertDialog.Builder(context).setTitle(alertTitle)
							.setMessage(cancel)
							.setPositiveButton(ok, new SymbolAlertListener(this))
							.show();
				} else {
					new AlertDialog.Builder(context).setTitle(cancel)
							.setPositiveButton(ok, new SymbolTitleAlertListener(this))
							.show();
				}
			}
		} else if (key.code == -3) {
			// A previous type of 0 means none was recorded, so back falls to layout 5.
			if (config.previousKeypadType == 0) {
				config.previousKeypadType = 5;
			}
			showKeypadType(config.previousKeypadType);
		} else {
			// A disabled space key is dropped silently, with no sound, vibration or listener call.
			if (config.disableSpace && key.code == -4) {
				return;
			}
			if (handleKeyInput(key)) {
				if (actionListenerEx != null) {
					actionListenerEx.input(0);
				}
			}
		}

		playKeySound(key);
		vibrateIfNeeded();
		updateHint();
	}

	private void vibrateIfNeeded() {
		if (config.useVibrate) {
			Utils.vibrate(context, config.vibrateDuration, config.vibrateStrength);
		}
	}

	private String getKeypadName() {

		return  ITranskeyCommon.getKeypadName(context);
	}

	public KeypadConfig config = null;
	public EditText inputField;

	public float textSize;
	public LinearLayout container;
	public HorizontalScrollView scrollView;
	public int offset = 0;
	public boolean shifted = false;
	public Toast toast = null;
	public ImageButton clearButton = null;

	public boolean useClearButton = true;
	public boolean preventCapture = false;
	/**
	 * Seconds before a shown key is masked by hideRunnable.
	 */
	public int hideDelay = 2;

	/**
	 * Masks the previously shown key, then adds an image of the new one. Input type 3 shows the
	 * mask image at once, so the real key image is never displayed.
	 */
	private void showImageKey(KeyInfo key) {
		Resources resources = context.getResources();

		int resId;
		updateLastKeyView();

		Drawable d = null;
		int keypadType = keypadView.keypadType;
		int keyCode = key.code;
		String name = ITranskeyCommon.getKeyImageName(keypadType, keyCode);
		resId = resources.getIdentifier(name,
				TranskeyStrings.decode(""), context.getPackageName());
		d = resources.getDrawable(resId);

		if (config.inputType == 3) {
			resId = context.getResources().getIdentifier(passwordDrawableName,
					SecurityCheck.decode(""), context.getPackageName());
			d = resources.getDrawable(resId);
		}

		if (config.showCursor) {
			removeCursor(container);
		}

		ImageView imageView = new InputKeyImageView(this, context);

		// On API 3 or older a top margin is set. The reduce-rate sizing below replaces these
		// params when it applies.
		if (android.os.Build.VERSION.SDK_INT <= 3) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.topMargin = 7;
			imageView.setLayoutParams(params);
		}

		// Example: a 60x80 image at rate 40 and scale 1 gives 36x48. If the field is 40 high, 48
		// exceeds it, so both sides are scaled by 30/48 to 22x30.
		if (config.editCharReduceRate > 0) {
			int w = (int) (d.getIntrinsicWidth()
					* (100 - config.editCharReduceRate) / 100.0F * keypadView.getImageScale());
			int h = (int) (d.getIntrinsicHeight()
					* (100 - config.editCharReduceRate) / 100.0F * keypadView.getImageScale());

			float textHeight = inputField.getHeight();

			if (h > textHeight) {
				float ratio = (float) ((textHeight * 0.75) / (double) h);
				w = (int) (w * ratio);
				h = (int) (h * ratio);
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);
			imageView.setLayoutParams(params);

		}

		imageView.setImageDrawable(d);
		container.addView(imageView);

		// maskImmediately masks the new key right away. Otherwise the pending mask is rescheduled
		// hideDelay seconds from now, except for input type 4.
		if (config.maskImmediately) {
			updateLastKeyView();
		} else {
			handler.removeCallbacks(hideRunnable);
			if (config.inputType != 4) {
				handler.postDelayed(hideRunnable, hideDelay * 1000);
			}
		}

		if (config.showCursor) {
			addCursor(container, context);
		}
	}

	// replaces the last shown key image with the masked password image
	private void updateLastKeyView() {
		int inputType = config.inputType;
		if (inputType == 2 || inputType == 3 || inputType == 4) {
			// Takes out the cursor pair so the last child is the key to replace. The pair is put
			// back only if it was there.
			boolean cursorRemoved = config.showCursor ? removeCursor(container) : false;
			int count = container.getChildCount();
			if (count > 0) {
				if (config.inputType != 4 || count >= 1) {
					// The last key view is replaced in place by a MaskedKeyImageView, using the
					// same sizing rules as showImageKey.
					container.removeViewAt(count - 1);
				}
				int resId = context.getResources().getIdentifier(passwordDrawableName,
						SecurityCheck.decode(""), context.getPackageName());
				Drawable d = context.getResources().getDrawable(resId);
				ImageView imageView = new MaskedKeyImageView(this, context);
				if (config.editCharReduceRate > 0) {
					int w = (int) (d.getIntrinsicWidth()
							* (100 - config.editCharReduceRate) / 100.0F * keypadView.getImageScale());
					int h = (int) (d.getIntrinsicHeight()
							* (100 - config.editCharReduceRate) / 100.0F * keypadView.getImageScale());

					float textHeight = inputField.getHeight();

					if (h > textHeight) {
						float ratio = (float) ((textHeight * 0.75) / (double) h);
						w = (int) (w * ratio);
						h = (int) (h * ratio);
					}

					imageView.setLayoutParams(new LinearLayout.LayoutParams(w, h));
				}
				if (android.os.Build.VERSION.SDK_INT <= 3) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.topMargin = 7;
					imageView.setLayoutParams(params);
				}
				imageView.setImageDrawable(d);
				if (config.inputType == 4) {
					if (count >= 1) {
						container.addView(imageView, count - 1);
					}
				} else {
					container.addView(imageView);
				}
				if (config.showCursor && cursorRemoved) {
					addCursor(container, context);
				}
			}
		}
	}

	/**
	 * Uses minLengthMessage if set, otherwise minLength followed by a fixed suffix. With a
	 * non-empty alertTitle the text becomes the message, otherwise the dialog title.
	 */
	private void showInputLengthAlert() {

		String ok = TranskeyStrings.decode("");
		if (config.language == 0) {
			ok = TranskeyStrings.decode("");
		} else if (config.language == 2) {
			ok = SecurityCheck.decode("");
		}
		String cancel = config.minLength + SecurityCheck.decode("");
		if (config.minLengthMessage != null && config.minLengthMessage.length() > 0) {
			cancel = config.minLengthMessage;
		}

		if (alertTitle != null && alertTitle.length() > 0) {
			new AlertDialog.Builder(context)
					.setTitle(alertTitle)
					.setMessage(cancel)
					.setPositiveButton(ok, new MinLengthAlertListener(this)).show();
		} else {
			new AlertDialog.Builder(context).setTitle(cancel)
					.setPositiveButton(ok, new MinLengthTitleAlertListener(this)).show();
		}

	}

	/**
	 * Removes the last visible key and puts the cursor pair back at the end. Both branches handle
	 * views the same way. It then drops one cipher block and one dummy character.
	 */
	private void deleteLast() {

		if (config.inputType == 0
				|| config.inputType == 2
				|| config.inputType == 3
				|| config.inputType == 4) {

			handler.removeCallbacks(hideRunnable);

			if (config.showCursor) {
				removeCursor(container);
			}

			int count = container.getChildCount();
			if (count > 0) {
				container.removeViewAt(count - 1);

				if (config.showCursor) {
					addCursor(container, context);
				}
				scrollToEnd();
			} else {
				if (count == 0 && config.showCursor) {
					addCursor(container, context);
				}
			}
		} else {
			handler.removeCallbacks(hideRunnable);

			if (config.showCursor) {
				removeCursor(container);
			}

			int count = container.getChildCount();
			if (count > 0) {
				container.removeViewAt(count - 1);
				if (config.showCursor) {
					addCursor(container, context);
				}
				scrollToEnd();
			} else {
				if (count == 0 && config.showCursor) {
					addCursor(container, context);
				}
			}
		}

		// Data is trimmed only when dummyData is non-empty. With inputLength 3 the first 2 blocks
		// are kept; with 1, cipherData becomes null.
		if (config.dummyData.length() > 0) {
			try {
				if (config.inputLength > 1) {
					byte[] data = new byte[(config.inputLength - 1) * TransKeyCipher.BLOCK_SIZE];
					System.arraycopy(config.cipherData, 0, data, 0, (config.inputLength - 1) * TransKeyCipher.BLOCK_SIZE);

					config.cipherData = data;
					config.inputLength--;
				} else {
					config.cipherData = null;
					config.inputLength = 0;
				}
			} catch (Exception e) {
				finishWithMessage(e.getMessage());
				AppLogger.debug(SecurityCheck.decode(""),
						e.getStackTrace().toString());
				return;
			}

			config.dummyData = config.dummyData.substring(0, config.dummyData.length() - 1);
		}
	}

	/**
	 * Rebuilds image keys from stored cipherData. For input types 2 and 3, every key but the last
	 * gets the mask image without decryption. Other blocks are decrypted, their header mapped
	 * through TransKeyActivity's tables and DEC_WORD to a character, and that character chooses
	 * the drawable name.
	 */
	private void addImageKeys() {
		int keyIndex;
		byte[] encryptedBlock = new byte[TransKeyCipher.BLOCK_SIZE];
		int keypadType;
		byte[] plainBlock;
		int resId;
		int len = config.inputLength;
		if (len > 0) {
			for (int localCount = 0; localCount < config.inputLength; localCount++) {
				if ((config.inputType == 2 || config.inputType == 3)
						&& localCount != config.inputLength - 1) {
					resId = context.getResources().getIdentifier(
							passwordDrawableName, SecurityCheck.decode(""),
							context.getPackageName());
				} else {
					System.arraycopy(config.cipherData, localCount * TransKeyCipher.BLOCK_SIZE, encryptedBlock, 0, TransKeyCipher.BLOCK_SIZE);
					plainBlock = cipher.decryptData(encryptedBlock, TransKeyCipher.BLOCK_SIZE);
					keypadType = plainBlock[0] - 1;

					keyIndex = plainBlock[1] - 1;

					int encodedValue;
					switch (keypadType) {
					case 4:
						encodedValue = TransKeyActivity.numberKeys[keyIndex];
						break;
					case 5:
						encodedValue = TransKeyActivity.lowerCaseKeys[keyIndex];
						break;
					case 6:
						encodedValue = TransKeyActivity.upperCaseKeys[keyIndex];
						break;
					case 7:
						encodedValue = TransKeyActivity.specialKeys[keyIndex];
						break;
					case 8:
						encodedValue = TransKeyActivity.specialShiftKeys[keyIndex];
						break;
					case 9:
						encodedValue = TransKeyActivity.symbolKeys[keyIndex];
						break;
					default:
						// A keypad type outside 4 to 9 decodes as value 0, which falls into the
						// later cases.
						encodedValue = 0;
						break;
					}

					int orgValue = (char) TransKeyCipher.DEC_WORD(encodedValue);
					String name;
					if (Character.isLowerCase((char) orgValue)) {
						// A lowercase letter becomes its offset from 'a', so 'c' gives prefixes[0]
						// plus 2. Uppercase works the same with prefixes[1].
						orgValue = orgValue - 'a';
						name = new StringBuilder().insert(0, prefixes[0]).append(orgValue).toString();
					} else if (Character.isUpperCase((char) orgValue)) {
						orgValue = orgValue - 'A';
						name = new StringBuilder().insert(0, prefixes[1])
								.append(orgValue).toString();
					} else if (Character.isDigit((char) orgValue)) {
						name = new StringBuilder().insert(0, prefixes[2]).append(keyIndex).toString();
					} else if (Character.isSpace((char) orgValue)) {
						name = TranskeyStrings.decode("");
					} else if (keyIndex >= 10
							&& keyIndex < 21) {
						name = new StringBuilder().insert(0, prefixes[2]).append(keyIndex).toString();
					} else {
						if (keyIndex >= 21) {
							keyIndex = keyIndex - 11;
						}
						name = new StringBuilder().insert(0, prefixes[3]).append(keyIndex).toString();
					}

					resId = context.getResources().getIdentifier(name,
							SecurityCheck.decode(""), context.getPackageName());
				}

				Drawable d = context.getResources().getDrawable(resId);

				ImageView imageView = new StoredKeyImageView(this, context);

				if (android.os.Build.VERSION.SDK_INT <= 3) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params.topMargin = 7;
					imageView.setLayoutParams(params);
				}

				// Scaled like showImageKey, but without the cap to the input field's height.
				if (config.editCharReduceRate > 0) {
					int w = (int) (d.getIntrinsicWidth()
							* (100 - config.editCharReduceRate) / 100.0F * keypadView
							.getImageScale());
					int h = (int) (d.getIntrinsicHeight()
							* (100 - config.editCharReduceRate) / 100.0F * keypadView
							.getImageScale());

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);

					imageView.setLayoutParams(params);

				}

				imageView.setImageDrawable(d);
				container.addView(imageView);
			}
		}
	}

	/**
	 * Adds one empty black text view per dummy character, so the strip shows how many keys were
	 * typed but not which. Example: textSize 48 at rate 40 and text scale 1 gives 28.8.
	 */
	private void addTextKeys() {

		String ch = config.dummyData;
		if (ch.length() > 0) {
			for (int i = 0; i < ch.length(); i++) {
				TextView tv = new StoredKeyTextView(this, context);
				tv.setText(""); //$NON-NLS-1$
				tv.setTextColor(Color.BLACK);
				float textSize = this.textSize;
				if (config.editCharReduceRate > 0) {
					textSize = (float) (this.textSize
							* (100 - config.editCharReduceRate) / 100 * keypadView
									.getTextScale());
				}
				tv.setTextSize(textSize);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				params.rightMargin = (int) (2 * density);
				params.leftMargin = (int) (2 * density);
				params.gravity = Gravity.CENTER;
				tv.setLayoutParams(params);
				container.addView(tv);
			}

			if (config.showCursor) {
				addCursor(container, context);
			}

		}
	}

	private void addTextKey(KeyInfo key) {
		if (config.showCursor) {
			removeCursor(container);
		}

		// Text keys never show their character. Only the empty view's size and margins mark the
		// key.
		TextView tv = new InputKeyTextView(this, context);
		tv.setText(""); //$NON-NLS-1$
		tv.setTextColor(Color.BLACK);
		float textSize = this.textSize;
		tv.setTextSize(config.editCharReduceRate > 0
				? textSize * (100 - config.editCharReduceRate) / 100.0F * keypadView.getTextScale()
				: textSize);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.rightMargin = (int) (2 * density);
		params.leftMargin = (int) (2 * density);
		params.gravity = Gravity.CENTER;
		tv.setLayoutParams(params);
		container.addView(tv);

		if (config.showCursor) {
			addCursor(container, context);
		}

		// Text keys follow the same masking schedule as image keys, but there is no immediate mask
		// here.
		if (!config.maskImmediately) {
			handler.removeCallbacks(hideRunnable);
			if (config.inputType != 4) {
				handler.postDelayed(hideRunnable, hideDelay * 1000);
			}
		}
	}

	private void scrollToEnd() {
		scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
	}

	public final String emptyText = ""; //$NON-NLS-1$

	/**
	 * initFromIntent overwrites this and may set it to null, which is why putResult checks for
	 * null as well as empty.
	 */
	public String rsaPublicKey = ""; //$NON-NLS-1$
	/**
	 * Caps on the default keypad height, compared against the converted screen width.
	 */
	public final int normalHeightLimit = 700;
	public final int compactHeightLimit = 200;

	/**
	 * Removes the first CursorView and the view right after it, the invisible placeholder
	 * addCursor adds. getChildAt returns null past the end, so a trailing cursor alone is also
	 * handled. Returns whether a cursor was found.
	 */
	private boolean removeCursor(LinearLayout parent) {
		boolean ret = false;
		int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View tmp = parent.getChildAt(i);
			View next = parent.getChildAt(i + 1);
			if (tmp instanceof CursorView) {
				parent.removeView(tmp);
				if (next != null) {
					parent.removeView(next);
				}

				ret = true;
				break;

			}
		}
		return ret;
	}

	/**
	 * Adds a 2-pixel-wide, full-height cursor and then an invisible mask-sized image, so the strip
	 * keeps a key's height even when empty. The two must stay adjacent for removeCursor.
	 */
	private void addCursor(LinearLayout parent, Context context) {
		ImageView cursor = new CursorView(context);
		LinearLayout.LayoutParams cursorParam = new LinearLayout.LayoutParams(2,
				ViewGroup.LayoutParams.MATCH_PARENT);
		cursor.setLayoutParams(cursorParam);
		parent.addView(cursor);

		int resId = context.getResources().getIdentifier(passwordDrawableName,
				TranskeyStrings.decode(""), context.getPackageName());
		Drawable d = context.getResources().getDrawable(resId);
		ImageView imageView = new ImageView(context);
		imageView.setImageDrawable(d);

		if (config.editCharReduceRate > 0) {
			int w = (int) (d.getIntrinsicWidth()
					* (100 - config.editCharReduceRate) / 100.0F * keypadView.getImageScale());
			int h = (int) (d.getIntrinsicHeight()
					* (100 - config.editCharReduceRate) / 100.0F * keypadView.getImageScale());

			float textHeight = inputField.getHeight();

			if (h > textHeight) {
				float ratio = (float) ((textHeight * 0.75) / (double) h);
				w = (int) (w * ratio);
				h = (int) (h * ratio);
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, h);

			imageView.setLayoutParams(params);

		}

		// invisible placeholder that keeps the cursor height
		imageView.setVisibility(View.INVISIBLE);
		parent.addView(imageView);

	}

	/**
	 * When true, handleKeyInput fills each plaintext block with random bytes after the header.
	 */
	public boolean sameKeyEncrypt = true;
	public boolean hideInputLabel = false;

	public boolean reArrange = true;

	/**
	 * Read only with cryptType 1. When set, the session key is derived from it through
	 * generateKey.
	 */
	public byte[] keySeed = null;
	public boolean finished = false;
	public int popupHeight = 0;

	/**
	 * Takes the views directly, so only the FLAG_SECURE step needs context to be an Activity.
	 */
	public void init(Intent intent, EditText editText,
			HorizontalScrollView scrollView, LinearLayout container,
			ImageButton cleanButton) {
		this.inputField = editText;
		this.container = container;
		this.scrollView = scrollView;
		this.clearButton = cleanButton;
		initFromIntent(intent);
		if (preventCapture && Build.VERSION.SDK_INT >= 14) {
			((Activity) context).getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_SECURE,
					WindowManager.LayoutParams.FLAG_SECURE);
		}
	}

	public String alertTitle = ""; //$NON-NLS-1$

	/**
	 * Builds config and the cipher from the Intent, validates the numeric extras and then resets
	 * the strip. cryptType 0 always generates a fresh key. cryptType 1 uses the key derived from
	 * keySeed, falling back to the Intent's mTK_secureKey, which may be null, and without a seed
	 * uses that extra or a new key.
	 */
	private void initFromIntent(Intent intent) {
		config = new KeypadConfig(intent.getExtras());

		int cryptType = intent.getIntExtra("mTK_cryptType", 0);
		// Any crypt type other than 0 or 1 is treated as 0.
		if (cryptType != 0 && cryptType != 1) {
			cryptType = 0;
		}
		String cryptAlgo = intent.getStringExtra("mTK_cryptAlgorithm");
		if (cryptAlgo == null)
			cryptAlgo = "SEED";
		cipher = new TransKeyCipher(cryptAlgo);

		if (cryptType == 0) {
			cipher.generateSecureKey();
		} else {
			if (keySeed != null) {
				byte[] keySpec = null;
				try {
					keySpec = generateKey(keySeed);
				} catch (Exception e) {
					AppLogger.debug(SecurityCheck.decode(""),
							e.getStackTrace().toString());
				}

				if (keySpec != null) {
					cipher.setSecureKey(keySpec);
				} else {
					byte[] tmp = intent
							.getByteArrayExtra("mTK_secureKey");
					cipher.setSecureKey(tmp);
				}
			} else {
				byte[] secureKey = intent.getByteArrayExtra("mTK_secureKey");
				if (secureKey != null) {
					cipher.setSecureKey(secureKey);
				} else {
					cipher.generateSecureKey();
				}
			}
		}

		int kt = intent.getIntExtra("mTK_keypadType", 5);
		int ki = intent.getIntExtra("mTK_inputType", 0);

		int max = intent.getIntExtra("mTK_maxLength", 16);
		int min = intent.getIntExtra("mTK_minLength", 0);
		String label = intent.getStringExtra("mTK_label");
		boolean useSpec = intent.getBooleanExtra("mTK_disableSymbol", false);
		String specMsg = intent.getStringExtra("mTK_disableSymbolMessage");
		boolean incSpace = intent.getBooleanExtra("mTK_disableSpace", false);
		boolean useSeq = intent.getBooleanExtra("mTK_sequencialkey",
				false);
		boolean showCursor = intent.getBooleanExtra("mTK_showCursor", false);

		// A maxLength of 0 or less falls back to 16, and a negative minLength becomes 0.
		if (max <= 0) {
			max = 16;
		}

		if (min < 0) {
			min = 0;
		}

		// Input types outside 0 to 4 fall back to 0.
		if (ki != 0
				&& ki != 1
				&& ki != 2
				&& ki != 3
				&& ki != 4) {
			ki = 0;
		}

		if (label == null) {
			label = emptyText;
		}

		int descmode = intent.getIntExtra("", 0);

		if (descmode != 1) {
			descmode = 0;
		}

		String hint = intent.getStringExtra("mTK_setHint");
		int mhtextSize = intent.getIntExtra("mTK_setHintTextSize", 0);
		String maxLengthMessage = intent.getStringExtra("mTK_maxLengthMessage");
		String minLengthMessage = intent.getStringExtra("mTK_minLengthMessage");

		// Default hint used when the Intent supplies none.
		if (hint == null) {
			hint = "\ubcf4\uc548\uc785\ub825\ud544\ub4dc\uc785\ub2c8\ub2e4.";
		}

		int margin = intent.getIntExtra("mTK_SetKeypadMargin", 0);
		int topMargin = intent.getIntExtra("mTK_SetKeypadTopMargin", 0);
		int highestTopMargin = intent
				.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);

		// Margins arrive in scaled units, so 10 at a scaled density of 3.0 becomes 30 pixels.
		margin = (int) (margin * density);
		topMargin = (int) (topMargin * density);
		highestTopMargin = (int) (highestTopMargin * density);

		int editCharReduceRate = intent.getIntExtra("mTK_SetEditCharReduceRate", 40);
		// The default of 40 passes. Values below 30 or above 100 become 30, not the default.
		if (editCharReduceRate < 30 || editCharReduceRate > 100) {
			editCharReduceRate = 30;
		}

		boolean isPlayResButtonSound = intent.getBooleanExtra("mTK_PlayResButtonSound", false);
		int buttonEventListenerType = intent.getIntExtra("mTK_ButtonEventListenerType", 0);

		boolean useTalkBack = intent.getBooleanExtra("mTK_UseTalkBack", false);
		boolean supportSpeakPassword = intent.getBooleanExtra(
				"mTK_SupportSpeakPassword", false);
		boolean useShiftOption = intent.getBooleanExtra(
				"mTK_UseShiftOption", false);

		int language = intent.getIntExtra("mTK_Language", 0);

		useClearButton = intent.getBooleanExtra("mTK_Use_ClearButton", true);

		hideInputLabel = intent.getBooleanExtra("mTK_popover_inputLabel_hide", false);
		preventCapture = intent.getBooleanExtra("mTK_Prevent_Capture", false);

		hideDelay = intent.getIntExtra("mTK_Hide_Timer_Delay", 2);

		sameKeyEncrypt = intent
				.getBooleanExtra("mTK_SameKeyEncrypt", true);

		alertTitle = intent
				.getStringExtra("mTK_alertdialog_title");

		dummyString = intent.getStringExtra("mTK_use_dummy_string");
		rsaPublicKey = intent.getStringExtra("mTK_rsa_public_key");

		config.keypadType = kt;
		config.inputType = ki;
		config.label = label;
		config.currentKeypadType = kt;
		config.maxLength = max;
		config.minLength = min;
		config.keypadDataMode = descmode;
		config.disableSymbol = useSpec;
		config.disableSpace = incSpace;
		config.sequentialKey = useSeq;
		config.hint = hint;
		config.hintTextSize = mhtextSize;
		config.maxLengthMessage = maxLengthMessage;
		config.minLengthMessage = minLengthMessage;
		config.keypadMargin = margin;
		config.keypadTopMargin = topMargin;
		config.keypadHighestTopMargin = highestTopMargin;
		config.editCharReduceRate = editCharReduceRate;
		config.showCursor = showCursor;
		config.disableSymbolMessage = specMsg;
		config.playButtonSound = isPlayResButtonSound;
		config.buttonEventListenerType = buttonEventListenerType;

		config.useTalkBack = useTalkBack;
		config.supportSpeakPassword = supportSpeakPassword;
		config.useShiftOption = useShiftOption;
		config.alertTitle = alertTitle;
		config.language = language;
		config.useClearButton = useClearButton;

		int keypadMargin = config.keypadMargin;

		// Resets input, so the rebuild below finds no data right after this call.
		clearAllData();

		// The field's text size is saved before any hint size is applied, so text keys keep the
		// field's own size.
		textSize = inputField.getTextSize();
		if (config.hintTextSize > 0) {
			inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.hintTextSize);
		}

		if (config.dummyData.length() > 0) {
			if (config.inputType == 0 ||
					config.inputType == 2 ||
					config.inputType == 3 ||
					config.inputType == 4) {
				addImageKeys();
			} else {
				addTextKeys();
			}
		}

		if (clearButton != null && useClearButton) {
			clearButton.setOnClickListener(this);
		}

		// Without a clear button, the button is hidden and the scroll view gets 8-unit margins on
		// the left and right instead.
		if (!useClearButton) {
			if (clearButton != null) {
				clearButton.setVisibility(View.GONE);
			}
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollView
					.getLayoutParams();
			int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
					context.getResources().getDisplayMetrics());
			int top = 0;
			int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
					context.getResources().getDisplayMetrics());
			int bottom = 0;
			params.setMargins(left, top, right, bottom);
		}

		if (keypadView != null) {
			keypadView.setVisibility(View.INVISIBLE);
		}

		// load the key click sound
		if (config.playButtonSound) {
			initSound(context);
		}
	}

	/**
	 * Builds a new keypad for type 4, numeric, or 5 to 9, and makes it the only item in
	 * quickAction. Only types 4 and 5 record keyArrangements[0], and only types 5 to 9 update
	 * currentKeypadType. Any other type leaves the previous keypadView in place, so a first call
	 * must use a valid type.
	 */
	private void createKeypad(int type, int keypadHeight) {

		KeypadLayout.setRearrange(context, reArrange);

		if (keypadView != null) {
			keypadView.setVisibility(View.INVISIBLE);
		}

		if (type == 4) {
			keypadView = new KeypadViewPopover(context,
					4, 2, config.inputLength,
					config.sequentialKey, keypadHeight, config.playButtonSound, config.buttonEventListenerType,
					config.keypadTopMargin, config.keypadHighestTopMargin, config.useTalkBack,
					config.supportSpeakPassword, config.language);
			keypadView.setKeypadActionListener(this);
			config.keyArrangements[0] = keypadView.keyArrangement;
		} else {
			if (type == 5) {
				keypadView = new KeypadViewPopover(context,
						5, 5, config.inputLength,
						config.sequentialKey, offset, config.keypadTopMargin, config.keypadHighestTopMargin,
						config.disableSymbol, keypadHeight, config.playButtonSound, config.buttonEventListenerType,
						config.useTalkBack, config.supportSpeakPassword, shifted,
						config.language, config.keypadOption);
				keypadView.setKeypadActionListener(this);
				config.keyArrangements[0] = keypadView.keyArrangement;
			} else if (type == 6) {
				keypadView = new KeypadViewPopover(context,
						6, 5, config.inputLength,
						config.sequentialKey, offset, config.keypadTopMargin, config.keypadHighestTopMargin,
						config.disableSymbol, keypadHeight, config.playButtonSound, config.buttonEventListenerType,
						config.useTalkBack, config.supportSpeakPassword, shifted,
						config.language, config.keypadOption);
				keypadView.setKeypadActionListener(this);
			} else if (type == 7) {
				keypadView = new KeypadViewPopover(context,
						7, 5, config.inputLength,
						config.sequentialKey, offset, config.keypadTopMargin, config.keypadHighestTopMargin,
						config.disableSymbol, keypadHeight, config.playButtonSound, config.buttonEventListenerType,
						config.useTalkBack, config.supportSpeakPassword, shifted,
						config.language, config.keypadOption);
				keypadView.setKeypadActionListener(this);
			} else if (type == 8) {
				keypadView = new KeypadViewPopover(context,
						8, 5, config.inputLength,
						config.sequentialKey, offset, config.keypadTopMargin, config.keypadHighestTopMargin,
						config.disableSymbol, keypadHeight, config.playButtonSound, config.buttonEventListenerType,
						config.useTalkBack, config.supportSpeakPassword, shifted,
						config.language, config.keypadOption);
				keypadView.setKeypadActionListener(this);
			} else if (type == 9) {
				keypadView = new KeypadViewPopover(context,
						9, 5, config.inputLength,
						config.sequentialKey, offset, config.keypadTopMargin, config.keypadHighestTopMargin,
						config.disableSymbol, keypadHeight, config.playButtonSound, config.buttonEventListenerType,
						config.useTalkBack, config.supportSpeakPassword, shifted,
						config.language, config.keypadOption);
				keypadView.setKeypadActionListener(this);
			}
			keypadView.setVisibility(View.VISIBLE);
			config.currentKeypadType = keypadView.keypadType;
		}

		quickAction.removeAllActionItem();
		quickAction.addActionItem(keypadView);
	}

	public int getInputLength() {
		return config.inputLength;
	}

	@Override
	public void onClick(View v) {
		// Clearing works only while transKeyListener is set. It drops any visible toast and
		// pending mask before wiping the input.
		if (transKeyListener != null && clearButton != null && v.getId() == clearButton.getId()) {
			if (toast != null) {
				toast.cancel();
			}
			handler.removeCallbacks(hideRunnable);
			clearAllData();
			resumeCursor();
			updateHint();

			if (actionListenerEx != null) {
				actionListenerEx.input(2);
			}
		}
	}

	public Runnable hideRunnable = new HideKeyRunnable(this);


	/**
	 * resumeCursor adds a cursor pair without removing one, and removeCursor takes away only the
	 * first pair, so pause and resume must be called in pairs.
	 */
	public void pauseCursor() {
		if (config.showCursor) {
			removeCursor(container);
		}
	}

	public void resumeCursor() {
		if (config.showCursor) {
			addCursor(container, context);
		}
	}

	public void setSecureKey(byte[] secureKey) {
		cipher.setSecureKey(secureKey);
	}

	public byte[] getSecureKey() {
		return cipher.getSecureKey();
	}

	/**
	 * Derives a session key from seed with an empty salt through PBKDF2 over the HMAC chosen by
	 * HmacAlgorithmSelector. initFromIntent uses it for cryptType 1 and falls back to the Intent
	 * key if it throws.
	 */
	public byte[] generateKey(byte[] seed) throws GeneralSecurityException {
		return PBKDF.pbkdf2(HmacAlgorithmSelector.getAlgorithm(), seed, new byte[] {},
				1024, 16);
	}

	/**
	 * Two hex characters make one byte, so "1aFF" gives 0x1A and 0xFF. An odd length throws on the
	 * last pair, and a non-hex character yields -1 from Character.digit, which corrupts that byte.
	 */
	public byte[] toByteArray(String hexString) {
		int len = hexString.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4) + Character
					.digit(hexString.charAt(i + 1), 16));
		}
		return data;
	}

	/**
	 * Stores the flag and passes it on at once. createKeypad passes it again before each new
	 * keypad.
	 */
	public void setReArrangeKeapad(boolean re) {
		reArrange = re;
		KeypadLayout.setRearrange(context, reArrange);
	}

	// Accessors used by the helper listeners and views.
	public static void accessUpdateLastKeyView(TransKeyPopOver over) {
		over.updateLastKeyView();
	}

	public static void accessScrollToEnd(TransKeyPopOver over) {
		over.scrollToEnd();
	}

	public static void accessCancelWithMessage(TransKeyPopOver over, String message) {
		over.cancelWithMessage(message);
	}

	/**
	 * Lets helper listeners check whether the session was closed by done, cancel or
	 * finishTransKey.
	 */
	public static boolean accessIsFinished(TransKeyPopOver over) {
		return over.finished;
	}
}
