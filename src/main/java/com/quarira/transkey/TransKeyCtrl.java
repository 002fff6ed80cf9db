/*
 * Drives an on-screen keypad whose presses never reach the screen as plain characters. Each
 * accepted key becomes a block of keypad type and key index that is encrypted with a per-session
 * key and appended to settings.cipherData; settings.dummyText gains one random character per key.
 * Key images appear in keyContainer and are masked after a delay, with an optional cursor. The
 * caller must run one init overload, which reads the Intent, sets up the key and builds the
 * KeypadConfig, before showKeypad. showKeypad builds the keypad through switchKeypadType, after
 * which the keypad calls onKey and onDrawPopup. done, cancel or finishTransKey then hand an Intent
 * with hex ciphertext, HMAC and key data to the action listener through finishWithResult and
 * putResultExtras.
 */
package com.quarira.transkey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quarira.transkey.crypto.PublicKeyEncryptor;
import com.quarira.transkey.pattern.zhanghai.StringLookup;
import com.quarira.transkey.pbkdf.PBKDF;
import com.quarira.transkey.sha.HmacAlgorithmSelector;
import com.quarira.transkey.util.SecurityCheck;
import com.quarira.transkey.util.AppLogger;
import com.quarira.transkey.util.SecureRandomHelper;

import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

/**
 * Receives keypad callbacks through IKeypadActionListener and clear-button clicks through
 * View.OnClickListener. All input state lives in settings and the fields below, so one instance
 * serves one input field.
 */
public class TransKeyCtrl implements View.OnClickListener, IKeypadActionListener {

	/**
	 * Static and shared by every instance; addSeparator uses it as the drawable resource name of
	 * the cursor image.
	 */
	public static String lastKeyPrefix = "";
	public static final String EMPTY_STRING = "";
	/**
	 * Static drawable name of the masked key image, used by restoreKeysFromCipher,
	 * removeLastKeyView, addSeparator and display mode 3 in addKeyView.
	 */
	public static String currentKeyName = "";
	/**
	 * Static name prefixes used by restoreKeysFromCipher to build key image names: index 0 for
	 * lowercase letters, 1 for uppercase, 2 for digits and keys 10 to 20, and 3 for the remaining
	 * symbols.
	 */
	public static String[] keyNamePrefixes = {TranskeyStrings.decode(""), StringLookup.decode(""), TranskeyStrings.decode(""),
			StringLookup.decode(""), TranskeyStrings.decode("")};

	/**
	 * Created in readIntentExtras, so it is null until an init overload has run; it holds the
	 * secure key used for every block encryption and HMAC.
	 */
	public TransKeyCipher cipher;
	public EditText editText;
	public LinearLayout keyContainer;
	public HorizontalScrollView scrollView;
	public LinearLayout.LayoutParams layoutParams;
	/**
	 * Built by loadKeySound only when settings.sound is set; playKeySound plays soundId through
	 * it.
	 */
	public SoundPool soundPool;
	/**
	 * Animation resource id for the touch effect, resolved by loadKeyImages and loaded again in
	 * drawPopup for each press.
	 */
	public int animationRes;
	/**
	 * Last type passed to showKeypad or switchKeypadType; showKeypad_changeOrientation rebuilds
	 * the keypad with this value.
	 */
	public int keypadType;
	public Animation animation;
	public int soundId;
	public ITransKeyCallbackListener callbackListener;
	/**
	 * Text size of editText in pixels, captured before inputTextSize overrides it; the blank views
	 * of display mode 1 derive their size from it.
	 */
	public float textSize;
	/**
	 * Current keypad view; switchKeypadType either rearranges it in place or replaces it with a
	 * new one from KeypadLayout.
	 */
	public KeypadBase keypad;
	public Drawable specialKeyBackground;
	/**
	 * Holds the options read from the Intent as well as the live input state (cipherData,
	 * inputCount, dummyText, previousKeypadType), which most methods read and change.
	 */
	public KeypadConfig settings;
	public ITransKeyActionListener actionListener;
	/**
	 * Used as the press overlay on keypad type 4, scaled in height by scaleDrawable in portrait
	 * when keyHeightScale is set.
	 */
	public Drawable keyBackground;
	/**
	 * Background of the square touch-effect overlay, loaded only when useTouchEffect is on.
	 */
	public Drawable popupBackground;
	public FrameLayout keypadFrame;
	public ITransKeyActionListenerEx actionListenerEx;
	public ImageView naviImage;
	/**
	 * drawPopup uses deleteBackground for keyType 10, defaultBackground for keyType 0 and
	 * specialKeyBackground for every other type.
	 */
	public Drawable deleteBackground;
	public Drawable defaultBackground;
	public final String logTag = TransKeyCtrl.class.getSimpleName();
	/**
	 * Posts runnableHidePopup to mask the shown key image after maskDelay seconds; each new key or
	 * deletion removes the pending post first.
	 */
	public Handler handler = new Handler();
	public CursorRunnable cursorRunnable = new CursorRunnable(this);
	public Runnable runnableHidePopup = new HideKeypadRunnable(this);
	/**
	 * Counter passed along to ITransKeyActionListenerEx users: accepted keys and clears raise it,
	 * and the public backSpace lowers it.
	 */
	public int currentIdx = 0;
	public int cursorPos = 0;
	public boolean prefixSet = false;
	public String naviPrefix = "";
	public String currentImageName = "";
	/**
	 * Set by key -1 and cleared at the end of switchKeypadType; while set, the keypad is
	 * rearranged instead of merely switched.
	 */
	public boolean reArrangePending = false;
	public Window window = null;
	public Toast toast = null;
	public ImageButton clearButton = null;
	/**
	 * Shift lock for symbol-shift mode: when true, one character no longer sends the keypad back
	 * from type 6 or 8.
	 */
	public boolean shifted = false;
	/**
	 * Taken from the keypad after each switch and multiplied into key image and cursor sizes.
	 */
	public float scaleRate = 0.0f;
	/**
	 * Passed to KeypadLayout.setRearrange each time switchKeypadType runs.
	 */
	public boolean reArrangeKeypad = true;
	/**
	 * When true, reaching maxLength calls callbackListener.maxTextSizeCallback instead of showing
	 * a toast.
	 */
	public boolean useCallback = false;
	/**
	 * When true, too short input calls callbackListener.minTextSizeCallback instead of showing the
	 * error dialog.
	 */
	public boolean minCheck = false;
	/**
	 * Makes the first image cursor take wrap-content layout params; later cursors reuse
	 * layoutParams unless the cursor has no image.
	 */
	public boolean firstSeparator = true;
	/**
	 * Fixed from scaleRate the first time a key image is sized, so entered images keep one size
	 * after keypad switches change scaleRate.
	 */
	public float baseScale = 0.0f;
	/**
	 * Five flags that setAllDirty sets together, both on init and on orientation change.
	 */
	public boolean[] dirtyFlags = new boolean[5];
	/**
	 * When non-zero, drawPopup draws no overlay for keypad type 4; it is set only through
	 * setHeightOnKeypress.
	 */
	public int heightOnKeypress = 0;
	public int layoutHeight = 0;
	public int pendingCount = 0;
	public final String label;
	/**
	 * Gates onKey and onDrawPopup; switchKeypadType and showKeypad set it, and animateKeypadIn
	 * clears it when the keypad is hidden.
	 */
	public boolean touchEnabled;
	/**
	 * Result of SecurityCheck.verify stored by readIntentExtras; a negative value makes
	 * switchKeypadType cancel instead of showing a keypad.
	 */
	public int keyHelper;
	public final int stateNone;
	public final int stateActive;
	public Context context;
	public Resources res;
	/**
	 * Scaled density, which includes the user's font scale, used to turn inputHeight, inputMargin,
	 * inputPadding and margins into pixels.
	 */
	public float density;

	/**
	 * The context is cast to Activity here and in many methods, so it must be an Activity; the
	 * window is taken at construction.
	 */
	public TransKeyCtrl(Context cnt) {
		label = "";
		touchEnabled = false;
		keyHelper = 0;
		stateNone = 0;
		stateActive = 1;
		context = cnt;

		res = context.getResources();

		window = ((Activity) context).getWindow();

		density = cnt.getResources().getDisplayMetrics().scaledDensity;
	}

	/**
	 * Looks up a no-argument Context method by name through reflection and returns its int result;
	 * any failure yields 0, which matches none of the fullscreen themes checked in
	 * readIntentExtras.
	 */
	private int getThemeStyle() {
		try {
			Method method = Context.class.getMethod(StringLookup.decode(""));
			method.setAccessible(true);
			return (Integer) method.invoke(context);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Delegates to cipher, which exists only after an init overload; before that both accessors
	 * throw NullPointerException.
	 */
	public void setSecureKey(byte[] key) {
		cipher.setSecureKey(key);
	}

	public byte[] getSecureKey() {
		return cipher.getSecureKey();
	}

	/**
	 * Resets state from the Intent, and every init overload calls it. The key is chosen in this
	 * order: if the use-key flag is set and base data is present, it is derived with PBKDF2,
	 * falling back to a raw key extra on failure. If the flag is set without base data, the raw
	 * key extra is used, or a random key when that is absent. With the flag off, a random key is
	 * generated.
	 */
	private void readIntentExtras(Intent intent) {
		setAllDirty(true);

		StringBuffer sb = new StringBuffer();
		int useKey = intent.getIntExtra("", 0);
		String token = intent.getStringExtra("");
		// A missing token becomes an empty string so the cipher always gets a non-null argument.
		cipher = new TransKeyCipher(token == null ? "" : token);

		byte[] baseData = intent.getByteArrayExtra("");
		byte[] mSalt = intent.getByteArrayExtra("");
		int mIteration = intent.getIntExtra("", 0);

		if (useKey != 0) {
			if (baseData != null) {

				byte[] keyvalue = null;
				try {
					// With no salt, generateKey uses an empty salt and 1024 iterations; otherwise
					// the caller's salt and iteration count are used as given.
					if (mSalt == null || mSalt.length == 0)
						keyvalue = generateKey(baseData);
					else
						keyvalue = generateKey(baseData, mSalt, mIteration);

				} catch (NoSuchAlgorithmException e) {
					AppLogger.debug(StringLookup.decode(""), e.getStackTrace().toString());
				} catch (InvalidKeySpecException e) {
					AppLogger.debug(StringLookup.decode(""), e.getStackTrace().toString());
				} catch (Exception e) {
					AppLogger.debug(TranskeyStrings.decode(""), e.getStackTrace().toString());
				}

				// keyvalue stays null when derivation threw, so the raw key extra is used instead.
				if (keyvalue != null) {
					cipher.setSecureKey(keyvalue);
				}
				else {
					baseData = intent.getByteArrayExtra("");
					cipher.setSecureKey(baseData);
				}
			}
			else {
				baseData = intent.getByteArrayExtra("");
				if (baseData != null) {
					cipher.setSecureKey(baseData);
				}
				else {
					cipher.generateSecureKey();
				}
			}

		} else {
			cipher.generateSecureKey();
		}

		// get common extras
		settings = new KeypadConfig(intent.getExtras());

		useCallback = settings.useMaxCallback;
		minCheck = settings.useMinCallback;
		// A non-positive maximum becomes 16, so onKeyInput and the padding in putResultExtras
		// always have a positive limit.
		if (settings.maxLength <= 0)
			settings.maxLength = 16;

		if (settings.minLength < 0)
			settings.minLength = 0;

		// Any display mode outside 0 to 4 falls back to 0, which shows key images and masks none
		// of them through removeLastKeyView.
		if (settings.displayMode != 0 &&
				settings.displayMode != 1 &&
				settings.displayMode != 2 &&
				settings.displayMode != 3 &&
				settings.displayMode != 4)
			settings.displayMode = 0;

		if (settings.defaultText == null)
			settings.defaultText = EMPTY_STRING;

		// The hardware-token option ends up as 0 or 1 only; putResultExtras adds the token extras
		// only for 1.
		settings.hwOption = intent.getIntExtra("", 0);

		if (settings.hwOption != 1)
			settings.hwOption = 0;

		// These sizes arrive unscaled and are multiplied by scaled density, for example 40 at
		// density 2.0 becomes 80 pixels.
		settings.inputHeight = (int) (settings.inputHeight * density);
		settings.inputMargin = (int) (settings.inputMargin * density);
		settings.inputPadding = (int) (settings.inputPadding * density);

		// Defaults to 40; any value below 30 or above 100 becomes 30, so 20 and 120 both end up as
		// 30.
		settings.reducePercent = intent.getIntExtra("", 40);

		if ((settings.reducePercent < 30) ||
				(settings.reducePercent > 100)) {
			settings.reducePercent = 30;
		}

		// Registering here sends clear-button clicks to onClick, which clears only when an action
		// listener is set.
		if (clearButton != null)
			clearButton.setOnClickListener(this);

		// With the clear button hidden, the scroll view gets 8dp side margins so the input area is
		// not flush with the edges.
		if (!settings.showClearButton) {

			if (clearButton != null)
				clearButton.setVisibility(View.GONE);

			if (scrollView != null) {
				ViewGroup.MarginLayoutParams lparam = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
				int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						8.0f, context.getResources().getDisplayMetrics());

				lparam.setMargins(px, 0, px, 0);
			}
		}

		// Needs settings to exist, which is why it runs after the KeypadConfig is built; it
		// empties the container, cipher data, count and dummy text.
		clearAllData();

		// The original pixel size is saved before inputTextSize, given in sp, replaces it; any
		// text already in the field is deleted.
		if (editText != null) {
			textSize = editText.getTextSize();
			if (settings.inputTextSize > 0)
				editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.inputTextSize);
			editText.setHintTextColor(Color.GRAY);
			Editable editable = editText.getText();
			int length = editable.length();
			if (length > 0)
				editable.delete(0, length);
		}

		// A fullscreen framework theme forces settings.fullscreen on, whatever the extras said.
		int theme = getThemeStyle();
		if (theme == android.R.style.Theme_Black_NoTitleBar_Fullscreen ||
			theme == android.R.style.Theme_NoTitleBar_Fullscreen ||
			theme == android.R.style.Theme_Translucent_NoTitleBar_Fullscreen ||
			theme == android.R.style.Theme_Wallpaper_NoTitleBar_Fullscreen ||
			theme == android.R.style.Theme_Light_NoTitleBar_Fullscreen)
			settings.fullscreen = true;

		// Display mode 1 rebuilds blank character views; every other mode rebuilds key images from
		// the decrypted blocks.
		if (settings.dummyText.length() > 0) {
			if (settings.displayMode != 0 &&
					settings.displayMode != 2 &&
					settings.displayMode != 4 &&
					settings.displayMode != 3)
				addCharViews();
			else
				restoreKeysFromCipher();
		}

		// Both views stay invisible until showKeypad; the frame is made focusable and clickable so
		// touches on it do not pass through.
		if (keypad != null)
			keypad.setVisibility(View.INVISIBLE);

		if (keypadFrame != null) {
			keypadFrame.setVisibility(View.INVISIBLE);
			keypadFrame.setFocusable(true);
			keypadFrame.setClickable(true);
		}

		if (settings.sound) {
			loadKeySound(context);
		}

		// Runs last, so the security check sees the final checkOption; its result is only acted on
		// in switchKeypadType.
		keyHelper = (new SecurityCheck(context, settings.checkOption)).verify();
	}

	/**
	 * The pool plays up to 5 streams at once; if the resource is not found, soundId stays 0 and
	 * playKeySound stays silent.
	 */
	private void loadKeySound(Context context) {
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

		int resid = this.context.getResources()
				.getIdentifier(StringLookup.decode(""),
				TranskeyStrings.decode(""),
				context.getPackageName());
		if (resid != 0)
			soundId = soundPool.load(context, resid, 1);
	}

	/**
	 * Plays only in normal ringer mode, at full volume on both channels, with no loop and normal
	 * rate.
	 */
	private void playKeySound() {
		if (!settings.sound) {
			return;
		}
		AudioManager am = (AudioManager) context.getSystemService(TranskeyStrings.decode(""));
		int mode = am.getRingerMode();
		if (mode == AudioManager.RINGER_MODE_NORMAL) {
			AppLogger.debug(StringLookup.decode(""), TranskeyStrings.decode(""));
			if (soundId != 0) {
				float volume = 1.0f;
				soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
			}
		}
	}

	private void vibrateOnKey() {
		if (settings.vibrate)
			Utils.vibrate(context, settings.vibrateDuration, settings.vibrateAmplitude);
	}

	public void setOnTouchEnable(Boolean enable) {
		touchEnabled = enable;
	}

	private boolean isTouchEnabled() {
		return touchEnabled;
	}

	private void removeKeypadViews() {
		if (keypad != null && keypad.popupLayer != null) {
			keypad.popupLayer.removeAllViews();
		}
	}

	/**
	 * Handles every keypad press. Negative codes are controls: -8 backspace, -6 shift, -5 clear or
	 * complete, -10 cancel, -1 switch or rearrange, -2 special keypad, -3 previous keypad. -4 is
	 * space and codes from 0 up are characters. Sound and vibration happen before dispatch, except
	 * for -9, which is ignored entirely.
	 */
	@Override
	public void onKey(KeyInfo ki) {

		if (!isTouchEnabled())
			return;

		if (ki.keyCode == -9)
			return;

		playKeySound();

		vibrateOnKey();
		boolean res = true;

		switch (ki.keyCode) {
		case -8: // BackSpace
			deleteLastChar();
			if (actionListenerEx != null) {
				actionListenerEx.input(1);
			}
			break;

		case -6: // Shift
			toggleShift();
			break;

		case -5: // Clear
			// In auto-complete mode key -5 clears the input like the clear button; otherwise it
			// acts as the completion key, subject to the minimum length.
			if (settings.autoComplete) {

				if (naviImage != null)
					naviImage.setImageDrawable(null);

				if (toast != null)
					toast.cancel();

				handler.removeCallbacks(runnableHidePopup);
				clearAllData();
				resumeCursor();
				refreshHint();

				if (actionListenerEx != null) {
					currentIdx++;
					actionListenerEx.input(2);
				}
			} else if (settings.minLength > 0 && settings.inputCount < settings.minLength) {
				if (!minCheck) {
					showErrorDialog();
				}
				else if (callbackListener != null) {
					callbackListener.minTextSizeCallback();
				}
			} else {
				if (settings.showCursor)
					removeSeparator(keyContainer);

				finishWithError(null);
			}

			// Returning here skips refreshHint and the auto-complete check at the end, because
			// these paths either finished the session or handled the hint themselves.
			return;
		case -10: // Cancel
			if (settings.showCursor)
				removeSeparator(keyContainer);

			notifyCancel(null);
			return;

		// With switchNumberKeypad on, letter types 5 and 6 go to 7 and number types 7 and 8 go to
		// 5, so shift 6 becomes 7. Otherwise the same type is rebuilt with reArrangePending set,
		// which reshuffles the keys.
		case -1: // change keypad in this cycle
			reArrangePending = true;
			if (settings.switchNumberKeypad) {
				switch (keypad.keyPadType) {
				case 5:
				case 6:
					switchKeypadType(7);
					break;
				case 7:
				case 8:
					switchKeypadType(5);
					break;
				}
			} else {
				switchKeypadType(keypad.keyPadType);
			}
			break;

		case -2: // Special
			// When the special keypad is disabled, a dialog shows a custom or built-in message.
			// The button label depends on language 0 or 2, with a default for other values.
			if (settings.disableSpecialKeypad) {
				String message = TranskeyStrings.decode("");

				if (settings.specialKeyMessage != null && settings.specialKeyMessage.length() > 0) {
					message = settings.specialKeyMessage;
				}

				String button = StringLookup.decode("");
				switch (settings.language) {
				case 0:
					button = StringLookup.decode("");
					break;
				case 2:
					button = TranskeyStrings.decode("");
					break;
				default:
					break;
				}

				if (settings.dialogTitle.length() > 0) {
					(new AlertDialog.Builder(context))
					.setTitle(settings.dialogTitle)
					.setMessage(message)
					.setPositiveButton
							(button,
							new KeyCodeDialogListener(this)
					).show();
				} else {
					(new AlertDialog.Builder(context))
					.setTitle(message)
					.setPositiveButton
							(button,
							new KeyCodeDefaultDialogListener(this)
					).show();
				}
			} else {
				// Remembers the current type so key -3 can return to it; pressing this on type 9
				// itself does nothing.
				if (keypad.keyPadType != 9) {
					settings.previousKeypadType = keypad.keyPadType;
					switchKeypadType(9);
				}
			}
			break;

		case -3: // back to the previous keypad
			// A previous type of 0 means none was recorded, so key -3 falls back to type 5.
			if (settings.previousKeypadType == 0)
				settings.previousKeypadType = 5;

			switchKeypadType(settings.previousKeypadType);
			break;

		default:
			// When space is disabled, the -4 press is dropped before it reaches onKeyInput, and
			// the hint is not refreshed.
			if (settings.disableSpaceKey && ki.keyCode == -4)
				return;

			// Only accepted input raises currentIdx and notifies the extended listener; a refusal
			// at maxLength or an encryption failure returns false.
			res = onKeyInput(ki);

			if (res && actionListenerEx != null) {
				currentIdx++;
				actionListenerEx.input(0);
			}
			break;
		}

		refreshHint();

		// In auto-complete mode the session finishes as done once the count reaches maxLength;
		// with maxLength 6 the sixth accepted key completes it.
		if (settings.autoComplete && settings.maxLength == settings.inputCount) {
			if (settings.showCursor)
				removeSeparator(keyContainer);

			finishWithError(null);
		}
	}

	/**
	 * Stores one character press. Only codes from 0 up and -4 are handled; other codes return true
	 * and change nothing. At the limit it refuses with a toast or callback and returns false,
	 * otherwise it encrypts one block, appends it, adds a dummy character and shows the key.
	 */
	private boolean onKeyInput(KeyInfo ki) throws NullPointerException {
		AppLogger.debug(logTag, StringLookup.decode(""));

		int code = ki.keyCode;
		if (code >= 0 || code == -4) {
			if (settings.maxLength <= settings.inputCount) {
				String message = settings.maxLengthMessage;
				// With no max-length message set, refusal is silent, and popups are not cleared.
				if (message == null)
					return false;

				if (message.length() == 0)
					return false;

				if (!useCallback) {
					if (toast != null)
						toast.setText(settings.maxLengthMessage);
					else
						toast = Toast.makeText(context, settings.maxLengthMessage, Toast.LENGTH_LONG);

					// The toast sits a tenth of the keypad height above centre, for example 60
					// pixels up for a 600 pixel keypad.
					int yOffset = 0 - keypad.layoutInfo.keypadHeight / 10;
					toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, yOffset);
					toast.show();
				} else {
					if (callbackListener != null)
						callbackListener.maxTextSizeCallback();
				}

				removeKeypadViews();
				return false;
			}

			// block layout: keypad type + 1, key index + 1, then optional random filler
			byte[] block = new byte[TransKeyCipher.BLOCK_SIZE];
			// Both values are stored plus one; restoreKeysFromCipher subtracts one to recover
			// them, and padding blocks in putResultExtras use zero in these two bytes.
			block[0] = (byte) (keypad.keyPadType + 1);
			block[1] = (byte) (ki.keyCode + 1);

			// Without random padding the remaining bytes stay zero, so the same key on the same
			// keypad always yields the same plaintext block.
			if (settings.randomPadding) {
				SecureRandomHelper ran = SecureRandomHelper.getInstance();
				byte[] pad = new byte[14];
				ran.nextBytes(pad);
				System.arraycopy(pad, 0, block, 2, pad.length);
			}

			// Space is always stored as type byte 6 and index byte 37, which restoreKeysFromCipher
			// reads back as type 5, index 36, whatever keypad was showing.
			if (ki.keyCode == -4) {
				block[0] = 6;
				block[1] = 37;
			}

			// The joined buffer holds inputCount+1 blocks, so encryptData must return exactly one
			// block; with 2 stored blocks it grows to 3. A failure ends the session through
			// finishWithError, carrying the exception message.
			try {
				byte[] encrypted = cipher.encryptData(block, TransKeyCipher.BLOCK_SIZE);
				if (settings.inputCount > 0) {
					byte[] joined = new byte[(settings.inputCount + 1) * TransKeyCipher.BLOCK_SIZE];
					System.arraycopy(settings.cipherData, 0, joined, 0, settings.cipherData.length);
					System.arraycopy(encrypted, 0, joined, settings.cipherData.length, encrypted.length);
					settings.cipherData = joined;
				} else {
					settings.cipherData = encrypted;
				}
				settings.inputCount++;
			} catch (Exception e) {
				finishWithError(e.getMessage());
				AppLogger.debug(TranskeyStrings.decode(""), Arrays.toString(e.getStackTrace()));
				return false;
			}

			// The dummy character is random and never depends on the key pressed.
			char c = charForKeyIndex(ki.keyCode);
			settings.dummyText = settings.dummyText + c;

			// Display mode 1 adds a blank text view; modes 0, 2, 3 and 4 add the key image.
			if (settings.displayMode != 0 &&
					settings.displayMode != 2 &&
					settings.displayMode != 4 &&
					settings.displayMode != 3)
				addEmptyKeyView(ki);
			else
				addKeyView(ki);

			// In symbol-shift mode one character on shifted type 6 or 8 drops back to 5 or 7
			// unless shift is locked; other types return at once.
			if (settings.useSymbolShift && !shifted) {
				int next;
				if (keypad.keyPadType == 6) {
					next = 5;
				} else {
					if (keypad.keyPadType != 8)
						return true;
					next = 7;
				}
				switchKeypadType(next);
			}
		}
		return true;
	}

	/**
	 * Removes the first CursorView and the view right after it, which is the hidden image
	 * addSeparator adds when no cursor image is used. v2 is read before the removal, so it still
	 * points at that following view. Returns whether a cursor was found.
	 */
	private boolean removeSeparator(LinearLayout cont) {
		if (cont == null)
			return false;

		int childCount = cont.getChildCount();
		View v, v2;

		int i = 0;
		while (i < childCount) {
			v = cont.getChildAt(i);
			i++;
			v2 = cont.getChildAt(i);

			if (v instanceof CursorView) {
				cont.removeView(v);
				AppLogger.debug(StringLookup.decode(""), TranskeyStrings.decode(""));

				if (v2 != null) {
					cont.removeView(v2);
					((ImageView) v2).setImageDrawable(null); // for gc
					AppLogger.debug(StringLookup.decode(""), TranskeyStrings.decode(""));
				}

				return true;
			}
		}

		return false;
	}

	private boolean hasCursorView(LinearLayout cont) {
		int childCount = cont.getChildCount();
		for (int i = 0; i < childCount; i++) {
			if (cont.getChildAt(i) instanceof CursorView)
				return true;
		}
		return false;
	}

	/**
	 * Static bridges let helper views and runnables in this package reach private members.
	 */
	public static boolean removeSeparatorFrom(TransKeyCtrl transKeyCtrl, LinearLayout cont) {
		return transKeyCtrl.removeSeparator(cont);
	}

	private int getHeightOnKeypress() {
		return heightOnKeypress;
	}

	/**
	 * Draws press feedback on the keypad's popupLayer, positioned relative to rootLayout and sized
	 * by the keypad's scale. There are three styles: a centred animated square when the touch
	 * effect is on, a same-size overlay on type 4, and otherwise an enlarged bubble above the key
	 * with the key image inside.
	 */
	private void drawPopup(KeyInfo ki) {

		// The image name is updated only for character keys, so control keys show the last
		// character key's image in the bubble.
		if (ki.keyCode >= 0)
			currentImageName =
			    ITranskeyCommon.getKeyImageName(keypad.keyPadType, ki.keyCode);

		if (this.getHeightOnKeypress() != 0 && keypad.keyPadType == 4)
			return;

		View v = null;

		int[] location = new int[2]; // x, y
		ki.getLocationOnScreen(location);

		int[] parentLoc = new int[2];
		keypad.rootLayout.getLocationOnScreen(parentLoc);

		int x = location[0] - parentLoc[0];
		int y = location[1] - parentLoc[1];

		int width = (int) (ki.getWidth() *
				keypad.getScaleX());
		int height = (int) (ki.getHeight() *
				keypad.getScaleY());

		if (settings.useTouchEffect) {
			// The square uses the shorter edge and is centred on the key: a 100x80 key gets an
			// 80x80 square at x+10, y+0.
			int shortEdge = Math.min(width, height);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						shortEdge, shortEdge);
			layoutParams.setMargins(
					x + (width/2 - shortEdge/2),
					y + (height/2 - shortEdge/2), 0, 0);

			v = new View(context);
			v.setBackground(popupBackground);

			keypad.popupLayer.addView(v, layoutParams);

			Animation a = AnimationUtils.loadAnimation(context, animationRes);
			a.setFillAfter(true);
			v.startAnimation(a);
			return;
		}

		if (keypad.keyPadType == 4) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				width, height);
			layoutParams.setMargins(x, y, 0, 0);
			v = new View(context);
			v.setBackground(keyBackground);
			keypad.popupLayer.addView(v, layoutParams);
			return;
		}

		// The bubble is 1.574 times the key width and 2.0 times (portrait) or 3.3 times
		// (landscape) its height, raised by 0.7 of that height. For a portrait 100x80 key it is
		// 157 wide and 160 high, drawn 112 pixels higher.
		int extraWidth = (int) (width * 0.574);
		int targetWidth = width + extraWidth;
		double scale = 0;

		if (context.getResources().getConfiguration().orientation == 2)
			scale = 3.3;
		else
			scale = 2.0;

		int targetHeight = (int) (height * scale);
		y -= targetHeight*0.7;

		Drawable db;
		// Ordinary keys trim 7.4% off the width (157 becomes 145); delete keys also shift left by
		// extraWidth/1.3 and other key types shift by half of extraWidth.
		switch (ki.keyType) {
		case 0:
			db = defaultBackground;
			targetWidth = (int) (targetWidth - 0.074 * targetWidth);
			break;
		case 10:
			db = deleteBackground;
			targetWidth = (int) (targetWidth - 0.074 * targetWidth);
			x = (int) (x - extraWidth / 1.3);
			break;
		default:
			db = specialKeyBackground;
			x -= extraWidth / 2;
			break;
		}

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				targetWidth, targetHeight);
		layoutParams.setMargins(x, y, 0, 0);

		v = new View(context);
		v.setBackground(db);

		keypad.popupLayer.addView(v, layoutParams);

		// The inner image takes 40% of the width and 25% of the height in landscape, or 70% and
		// 30% in portrait. For a 145x160 portrait bubble that gives 101x48, offset 22 from the
		// left and 11 from the top, since the 56 pixel top margin is scaled by 0.2.
		double marginRate = 0.4;
		double heightRate;
		if (context.getResources().getConfiguration().orientation == 2) {
			width = (int) (targetWidth * 0.4);
			heightRate = 0.25;
		} else {
			marginRate = 0.2;
			width = (int) (targetWidth * 0.7);
			heightRate = 0.3;
		}
		height = (int) (targetHeight * heightRate);

		int marginLeft = (targetWidth - width) / 2;
		int marginTop = (targetHeight - height) / 2;

		layoutParams = new RelativeLayout.LayoutParams(
				width, height);

		layoutParams.setMargins(
				x + marginLeft,
				y + (int) (marginTop * marginRate),
				0, 0);

		Button b = new Button(context);
		int resid = res.getIdentifier(currentImageName, StringLookup.decode(""), context.getPackageName());
		b.setBackground(res.getDrawable(resid));

		keypad.popupLayer.addView(b, layoutParams);
	}

	@Override
	public void onDrawPopup(KeyInfo ki) {

		if (!isTouchEnabled())
			return;

		removeKeypadViews();

		if (ki == null)
			return;

		if (settings.maxLength <= settings.inputCount)
			return;

		drawPopup(ki);
	}

	// random printable character kept as the dummy text for each entered key
	private char charForKeyIndex(int index) {
		int random = SecureRandomHelper.getInstance().nextInt(93);
		return (char) (33 + random);
	}

	private String getKeyboardToken() {
		return ITranskeyCommon.getDeviceToken(context);
	}

	/**
	 * Checks the framework action bar first, then the AppCompat one; any exception, such as a cast
	 * failure on a plain Activity, counts as no action bar.
	 */
	private boolean isActionBarShowing() {
		try {
			if (((Activity) context).getActionBar() != null && ((Activity) context).getActionBar().isShowing())
				return true;
		} catch (Exception e) {
		}
		try {
			if (Class.forName(StringLookup.decode("")) == null)
				return false;
			if (((AppCompatActivity) context).getSupportActionBar() != null
					&& ((AppCompatActivity) context).getSupportActionBar().isShowing())
				return true;
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Fills the result Intent. With input, it writes the hex blocks, HMAC-prefixed hex and an
	 * optional public-key encryption. It then rewrites the HMAC-prefixed hex after padding to
	 * maxLength with encrypted filler blocks, and adds dummy text, key, count, hash strings and
	 * optional token extras. Without input, it writes empty strings, the key and a zero count.
	 */
	private void putResultExtras(Intent intent) {

		if (settings.dummyText.length() > 0) {
			String out1 = TransKeyCipher.asHexString(settings.cipherData);
			intent.putExtra("", out1);

			byte[] inencKey = cipher.getSecureKey();

			byte[] hmac = HmacAlgorithmSelector.hmac(out1.toLowerCase(), inencKey, 16);
			String hmacHex = TransKeyCipher.asHexString(hmac);
			String hmacWithSecureData = hmacHex + out1;

			intent.putExtra("", hmacWithSecureData);

			if (settings.publicKey != null && !settings.publicKey.equals("")) {
				String secundEnc = PublicKeyEncryptor.encryptPayload(settings.publicKey, hmacWithSecureData, inencKey);
				intent.putExtra("", secundEnc);
			}

			// pad up to the maximum length with encrypted dummy blocks
			int mincnt = settings.maxLength;
			if (settings.inputCount > 0 && settings.inputCount < mincnt) {
				int gapCount = mincnt - settings.inputCount;
				byte[] encrypt;
				String enc;
				for (int i = 0; i < gapCount; i++) {
					byte[] padding = new byte[TransKeyCipher.BLOCK_SIZE];
					padding[0] = (byte) 0x00;
					padding[1] = (byte) 0x00;

					if (settings.randomPadding) {
						SecureRandomHelper ran = SecureRandomHelper.getInstance();
						byte[] pad = new byte[14];
						ran.nextBytes(pad);

						System.arraycopy(pad, 0, padding, 2, pad.length);
					} else {
						byte[] pad = {};
						System.arraycopy(pad, 0, padding, 2, pad.length);
					}

					encrypt = cipher.encryptData(padding, TransKeyCipher.BLOCK_SIZE);
					enc = Utils.byteArrayToHex(encrypt);
					out1 += enc;
				}
			}

			// The HMAC is recomputed over the padded lowercase hex, so it covers the filler blocks
			// as well as the real ones.
			hmac = HmacAlgorithmSelector.hmac(out1.toLowerCase(), inencKey, 16);
			hmacHex = TransKeyCipher.asHexString(hmac);
			hmacWithSecureData = hmacHex + out1;

			intent.putExtra("", hmacWithSecureData);

			intent.putExtra("", settings.dummyText);

			intent.putExtra("", cipher.getSecureKey());
			intent.putExtra("", settings.inputCount);

			// Built from a prefix, the key hex and the unpadded cipher hex; the next extra puts
			// the cipher's encrypted timestamp hex in front of it.
			String hash = StringLookup.decode("") +
						TransKeyCipher.asHexString(cipher.getSecureKey()) +
						TransKeyCipher.asHexString(settings.cipherData);
			intent.putExtra("", hash);
			intent.putExtra("", cipher.getEncHexTimestamp() + hash);

			// In hardware-token mode the device token and its HMAC under the same key are added in
			// both branches.
			if (settings.hwOption == 1) {
				String tokenStr = getKeyboardToken();

				byte[] hmacByte = HmacAlgorithmSelector.hmac(tokenStr.toLowerCase(), inencKey, 16);
				String hmacHexStr = TransKeyCipher.asHexString(hmacByte);
				String hmacHexStrAppend = hmacHexStr + tokenStr;

				intent.putExtra("", tokenStr);
				intent.putExtra("", hmacHexStrAppend);
			}
		} else {
			intent.putExtra("", "");
			intent.putExtra("", cipher.getSecureKey());
			intent.putExtra("", "");
			intent.putExtra("", 0);
			intent.putExtra("", "");
			intent.putExtra("", "");

			if (settings.hwOption == 1) {
				byte[] inencKey = cipher.getSecureKey();
				String tokenStr = getKeyboardToken();

				byte[] hmacByte = HmacAlgorithmSelector.hmac(tokenStr.toLowerCase(), inencKey, 16);
				String hmacHexStr = TransKeyCipher.asHexString(hmacByte);
				String hmacHexStrAppend = hmacHexStr + tokenStr;

				intent.putExtra("", tokenStr);
				intent.putExtra("", hmacHexStrAppend);
			}
		}
	}

	/**
	 * Ignored when the keypad is not shown; otherwise it removes the cursor and reports
	 * cancellation with no error message.
	 */
	public void cancel() {
		if (!isShown())
			return;

		if (settings.showCursor)
			removeSeparator(keyContainer);

		notifyCancel(null);
	}

	/**
	 * Result code 0 makes finishWithResult call actionListener.cancel.
	 */
	private void notifyCancel(String errorMsg) {
		finishWithResult(0, errorMsg);
	}

	/**
	 * Result code 1 makes finishWithResult call actionListener.done; a non-empty message is
	 * attached as error extras.
	 */
	private void finishWithError(String errorMsg) {
		finishWithResult(1, errorMsg);
	}

	/**
	 * Hides the keypad unless this is a done result with keepOnDone set. It runs the slide
	 * animation, which also disables touch, and hides the frame unless keepVisible. It clears the
	 * navigation image, may hide the clear button and detaches the popup layer. keypadFrame must
	 * be non-null on that path. The listener is informed only when actionListener is set.
	 */
	private void finishWithResult(int how, String errorMsg) {
		if (keypad != null)
			AppLogger.debug("", TranskeyStrings.decode("") + keypad.keyPadType + StringLookup.decode("") + how
					+ TranskeyStrings.decode("") + keypad);

		if (how == 0 || (how == 1 && !settings.keepOnDone)) {

			if (keypadFrame.getVisibility() == View.VISIBLE) {
				animateKeypadIn(keypadFrame);
			}

			if (!settings.keepVisible)
				keypadFrame.setVisibility(View.GONE);

			if (naviImage != null)
				naviImage.setImageDrawable(null);

			if (clearButton != null) {
				if (settings.autoHideClearButton)
					clearButton.setVisibility(View.INVISIBLE);
			}

			if (keypad != null) {
				if (keypad.popupLayer != null)
					keypad.rootLayout.removeView(keypad.popupLayer);
			}
		}

		if (actionListener != null) {
			Intent intent = new Intent();

			// The error extras are added before the result extras, and only for a non-empty
			// message.
			if (errorMsg != null && errorMsg.length() > 0) {
				intent.putExtra("", 0);
				intent.putExtra("", errorMsg);
			}
			putResultExtras(intent);
			if (how == 1) {
				actionListener.done(intent);
			} else {
				actionListener.cancel(intent);
			}
		}
	}

	@Deprecated
	public void BackSpace() {
		backSpace();
	}

	/**
	 * Unlike key -8 in onKey, this public variant lowers currentIdx before notifying the extended
	 * listener.
	 */
	public void backSpace() {
		deleteLastChar();

		if (actionListenerEx != null) {
			currentIdx--;
			actionListenerEx.input(1);
		}
	}

	@Deprecated
	public void ClearAllData() {
		clearAllData();
	}

	/**
	 * Requires settings, so it cannot run before readIntentExtras has built it; it recycles the
	 * removed child views and refreshes the hint.
	 */
	public void clearAllData() {

		if (keyContainer != null &&
				keyContainer.getChildCount() > 0) {

			keyContainer.removeAllViews();
			recycleView(keyContainer);
		}

		settings.cipherData = null;

		settings.inputCount = 0;
		settings.dummyText = EMPTY_STRING;

		refreshHint();
	}

	public void clearKeypad() {
		recycleView(keypad);
	}

	/**
	 * Finishes as done only when the minimum length is met; otherwise the input is kept and a
	 * dialog or callback reports it.
	 */
	public void done() {

		removeKeypadViews();

		if (settings.minLength > 0 && settings.inputCount < settings.minLength) {
			if (!minCheck) {
				showErrorDialog();
			}
			else if (callbackListener != null) {
				callbackListener.minTextSizeCallback();
			}
		} else {

			if (settings.showCursor)
				removeSeparator(keyContainer);

			finishWithError(null);
		}
	}

	@Deprecated
	public void FinishTransKey(boolean complete) {
		finishTransKey(complete);
	}

	public boolean finishTransKey(boolean complete) {
		return finishTransKey(complete, false);
	}

	/**
	 * With minuseCheck set, too short input always shows the dialog, whatever minCheck says, and
	 * returns false without finishing. Otherwise it unlocks shift, reports done or cancel and asks
	 * KeypadLayout to rearrange on the next build.
	 */
	public boolean finishTransKey(boolean complete, boolean minuseCheck) {

		removeKeypadViews();

		if (minuseCheck && settings.minLength > 0 && settings.inputCount < settings.minLength) {
			showErrorDialog();
			return false;
		}

		shifted = false;

		if (settings.showCursor)
			removeSeparator(keyContainer);

		refreshHint();

		if (complete) {
			finishWithError(null);
		} else {
			notifyCancel(null);
		}

		KeypadLayout.setRearrange(context, true);

		return true;
	}

	/**
	 * PBKDF2 with the selected HMAC algorithm, an empty salt and 1024 iterations, giving a 16-byte
	 * key.
	 */
	public byte[] generateKey(byte[] pBase) throws GeneralSecurityException {
		String algorithm = HmacAlgorithmSelector.getAlgorithm();

		return PBKDF.pbkdf2(algorithm, pBase, new byte[]{}, 1024, 16);
	}

	/**
	 * Same derivation with the caller's salt and iteration count; readIntentExtras passes 0
	 * iterations when the extra is missing.
	 */
	public byte[] generateKey(byte[] pBase, byte[] pSalt, int pIteration) throws GeneralSecurityException {
		String algorithm = HmacAlgorithmSelector.getAlgorithm();

		return PBKDF.pbkdf2(algorithm, pBase, pSalt, pIteration, 16);
	}

	/**
	 * Returns null when nothing was entered; otherwise the hex of the stored blocks, with no HMAC
	 * and no padding.
	 */
	public String getCipherData() {

		String outstr = null;
		if (settings.dummyText.length() > 0) {
			outstr = TransKeyCipher.asHexString(settings.cipherData);
		}

		return outstr;
	}

	/**
	 * The HMAC over the lowercase hex comes first, then the hex; returns null when nothing was
	 * entered.
	 */
	public String getCipherDataEx() {

		StringBuffer buffer = null;

		// hmac + data
		if (settings.dummyText.length() > 0) {
			String outHex = TransKeyCipher.asHexString(settings.cipherData);
			byte[] inencKey = cipher.getSecureKey();

			byte[] hmac = HmacAlgorithmSelector.hmac(outHex.toLowerCase(), inencKey, 16);
			String hmacHex = TransKeyCipher.asHexString(hmac);

			buffer = new StringBuffer();
			buffer.append(hmacHex);
			buffer.append(outHex);
		}

		if (buffer != null)
			return buffer.toString();

		return null;
	}

	/**
	 * Unlike putResultExtras, filler blocks here always get random bytes whatever randomPadding
	 * says; empty input gives an empty string rather than null.
	 */
	public String getCipherDataExWithPadding() {

		StringBuilder builder = new StringBuilder();
		if (settings.dummyText.length() > 0) {
			StringBuilder outHex = new StringBuilder();
			outHex.append(TransKeyCipher.asHexString(settings.cipherData));
			byte[] inencKey = cipher.getSecureKey();

			int mincnt = settings.maxLength;
			if (settings.inputCount > 0 && settings.inputCount < mincnt) {
				int gapCount = mincnt - settings.inputCount;
				byte[] encrypt;
				String enc;
				for (int i = 0; i < gapCount; i++) {
					byte[] padding = new byte[TransKeyCipher.BLOCK_SIZE];
					padding[0] = (byte) 0x00;
					padding[1] = (byte) 0x00;

					SecureRandomHelper ran = SecureRandomHelper.getInstance();
					byte[] pad = new byte[14];
					ran.nextBytes(pad);

					System.arraycopy(pad, 0, padding, 2, pad.length);

					encrypt = cipher.encryptData(padding, TransKeyCipher.BLOCK_SIZE);
					enc = Utils.byteArrayToHex(encrypt);
					outHex.append(enc);
				}
			}

			byte[] hmac = HmacAlgorithmSelector.hmac(outHex.toString().toLowerCase(), inencKey, 16);
			String hmacHex = TransKeyCipher.asHexString(hmac);

			builder.append(hmacHex);
			builder.append(outHex);
		}

		return builder.toString();
	}

	public int getCurrentIdx() {
		return currentIdx;
	}

	public int getCurrentKeypadHeight() {
		int height = 0;

		if (keypad != null) {
			if (keypad.keypadView != null)
				height = keypad.keypadView.getHeight();
		}

		return height;
	}

	public int getInputLength() {
		return settings.inputCount;
	}

	// rebuilds the key images of the already entered input from the encrypted blocks
	private void restoreKeysFromCipher() {
		byte[] oneCipher = new byte[TransKeyCipher.BLOCK_SIZE];

		Resources r = context.getResources();
		int resid = 0;

		if (settings.inputCount > 0) {

			byte[] decrypted = null;

			for (int i = 0; i < settings.inputCount; i++) {
				if ((settings.displayMode != 2 &&
						settings.displayMode != 3 &&
						settings.displayMode != 4 &&
						settings.displayMode != 1) ||
						i == settings.inputCount - 1) {

					System.arraycopy(settings.cipherData, i * TransKeyCipher.BLOCK_SIZE, oneCipher, 0, TransKeyCipher.BLOCK_SIZE);
					decrypted = cipher.decryptData(oneCipher, TransKeyCipher.BLOCK_SIZE);

					int keypadType = decrypted[0] - 1;
					int keyIndex = decrypted[1] - 1;

					int key;
					switch (keypadType) {
					case 4:
						key = TransKeyActivity.secNumber[keyIndex];
						break;
					case 5:
						key = TransKeyActivity.qwertyLower[keyIndex];
						break;
					case 6:
						key = TransKeyActivity.qwertyUpper[keyIndex];
						break;
					case 7:
						key = TransKeyActivity.qwertyNumber[keyIndex];
						break;
					case 8:
						key = TransKeyActivity.qwertySymbol[keyIndex];
						break;
					case 9:
						key = TransKeyActivity.qwertyHalo[keyIndex];
						break;
					default:
						key = 0;
						break;
					}

					key = TransKeyCipher.DEC_WORD(key);

					char c = (char) (key);

					String keyName;
					if (Character.isLowerCase(c)) {
						keyName = keyNamePrefixes[0] + (c - 'a');
					} else if (Character.isUpperCase(c)) {
						keyName = keyNamePrefixes[1] + (c - 'A');
					} else if (Character.isDigit(c)) {
						keyName = keyNamePrefixes[2] + (keyIndex);
					} else if (Character.isWhitespace(c)) {
						keyName = StringLookup.decode("");
					} else {
						// Non-letter, non-digit keys with indexes 10 to 20 use the digit prefix;
						// indexes from 21 up are lowered by 11 before prefix 3, so 25 becomes 14.
						if (keyIndex >= 10 && keyIndex < 21)
							keyName = keyNamePrefixes[2] + (keyIndex);
						else {
							if (keyIndex >= 21)
								keyIndex = keyIndex - 11;
							keyName = keyNamePrefixes[3] + (keyIndex);
						}
					}

					currentImageName = keyName;
					resid = r.getIdentifier(keyName,
										TranskeyStrings.decode(""),
										context.getPackageName());
				} else {
					resid = r.getIdentifier(currentKeyName,
										TranskeyStrings.decode(""), context.getPackageName());
				}

				Drawable d = r.getDrawable(resid);
				ImageView iv = new ImageKeyView(this, context);

				// On API 3 or older a 7 pixel top margin is set, but the size params below replace
				// it whenever reducePercent is positive.
				if (android.os.Build.VERSION.SDK_INT <= 3) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					params.topMargin = 7;
					iv.setLayoutParams(params);
				}

				// The image shrinks by reducePercent and is then scaled: a 60x80 image with
				// reducePercent 40 and scaleRate 1.5 becomes 54x72.
				if (settings.reducePercent > 0) {

					int w = (int) (d.getIntrinsicWidth() * (100 - settings.reducePercent) / 100.0f * scaleRate);
					int h = (int) (d.getIntrinsicHeight() * (100 - settings.reducePercent) / 100.0f * scaleRate);

					iv.setLayoutParams(new LinearLayout.LayoutParams(w, h));
				}

				iv.setImageDrawable(d);
				keyContainer.addView(iv);

				// The navigation image shows the last decoded key, looked up with naviPrefix in
				// front of its name.
				if (naviImage != null) {
					AppLogger.debug(StringLookup.decode(""), StringLookup.decode("") + naviPrefix + "" + currentImageName
							+ TranskeyStrings.decode("") + context.getPackageName());
					resid = r.getIdentifier(naviPrefix + currentImageName, TranskeyStrings.decode(""), context.getPackageName());
					d = r.getDrawable(resid);
					naviImage.setImageDrawable(d);
					naviImage.setFocusable(false);
				}
			}
		}
	}

	/**
	 * Stores the navigation image before delegating; the other views come from the same Activity
	 * through their ids.
	 */
	public void init(
			Intent intent,
			int frameLayoutId, int editTextId, int scrollViewId,
			int keyContainerId, int clearButtonId, int relativeLayoutId,
			int naviImageId) {
		naviImage = (ImageView)
					((Activity) context).findViewById(naviImageId);

		init(
				intent,
				frameLayoutId, editTextId, scrollViewId,
				keyContainerId, clearButtonId, relativeLayoutId);
	}

	/**
	 * Looks up the views by id in the Activity, where the key container and scroll view must
	 * exist, since content descriptions are set on them right away. Then it reads the Intent and
	 * applies the secure-window setting.
	 */
	public void init(
			Intent intent,
			int frameLayoutId, int editTextId, int scrollViewId,
			int keyContainerId, int clearButtonId,
			int relativeLayoutId) {
		keypadFrame = (FrameLayout)
				((Activity) context).findViewById(frameLayoutId);
		editText = (EditText)
				((Activity) context).findViewById(editTextId);
		keyContainer = (LinearLayout)
				((Activity) context).findViewById(keyContainerId);
		keyContainer.setContentDescription(TranskeyStrings.decode(""));

		scrollView = (HorizontalScrollView)
				((Activity) context).findViewById(scrollViewId);
		scrollView.setContentDescription(StringLookup.decode(""));

		clearButton = (ImageButton)
				((Activity) context).findViewById(clearButtonId);

		readIntentExtras(intent);

		String log = EMPTY_STRING;
		// FLAG_SECURE keeps the window out of screenshots and out of non-secure displays while the
		// keypad is in use.
		if (settings.secureScreen) {
			if (Build.VERSION.SDK_INT >= 14)
				((Activity) this.context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
			log = TranskeyStrings.decode("");
		} else {
			log = StringLookup.decode("");
		}

		AppLogger.info("", log);
	}

	public void init(
			Intent intent,
			FrameLayout FrameLayout, EditText EditText, HorizontalScrollView HorizontalScrollView,
			LinearLayout LinearLayout, ImageButton ImageButton, RelativeLayout RelativeLayout,
			ImageView NaviImage) {

		naviImage = NaviImage;
		init(
				intent,
				FrameLayout, EditText, HorizontalScrollView,
				LinearLayout, ImageButton, RelativeLayout);
	}

	/**
	 * Same as the id-based overload, but with views supplied directly; keyContainer and scrollView
	 * must not be null.
	 */
	public void init(
			Intent intent,
			FrameLayout FrameLayout, EditText EditText, HorizontalScrollView HorizontalScrollView,
			LinearLayout LinearLayout, ImageButton ImageButton, RelativeLayout RelativeLayout) {
		keypadFrame = FrameLayout;
		editText = EditText;
		keyContainer = LinearLayout;
		keyContainer.setContentDescription(TranskeyStrings.decode(""));
		scrollView = HorizontalScrollView;
		scrollView.setContentDescription(StringLookup.decode(""));
		clearButton = ImageButton;

		readIntentExtras(intent);

		String log = EMPTY_STRING;
		if (settings.secureScreen) {
			if (Build.VERSION.SDK_INT >= 14)
				((Activity) this.context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
			log = TranskeyStrings.decode("");
		} else {
			log = StringLookup.decode("");
		}

		AppLogger.info("", log);
	}

	/**
	 * Sets only the keypad frame, so editText, keyContainer, scrollView and clearButton keep
	 * earlier values or stay null, and methods that use them skip or fail accordingly.
	 */
	public void init(
			Intent intent,
			FrameLayout FrameLayout, RelativeLayout RelativeLayout) {
		keypadFrame = FrameLayout;

		readIntentExtras(intent);

		String log = EMPTY_STRING;
		if (settings.secureScreen) {
			if (Build.VERSION.SDK_INT >= 14)
				((Activity) this.context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
			log = StringLookup.decode("");
		} else {
			log = TranskeyStrings.decode("");
		}

		AppLogger.info("", log);
	}

	/**
	 * Feeds each digit of the string to the keypad as a key press;
	 * other characters are skipped.
	 */
	public void inputTransKeyStr(String data) {
		// Digit '1' maps to key index 0 and '0' to index 9. The call goes straight to onKeyInput,
		// so touch gating, sound, listeners and auto-complete are all skipped.
		int index = 0;

		for (int i = 0; i < data.length(); i++) {
			char c = data.charAt(i);

			if (!isDigitChar(c))
				continue;

			index = Character.getNumericValue(c) - 1;

			if (index == -1)
				index = 9;

			onKeyInput(keypad.getKeyAt(index));
		}

		refreshHint();
	}

	/**
	 * A single character parses as a double only when it is an ASCII digit, so signs, dots and
	 * letters return false.
	 */
	private boolean isDigitChar(char c) {
		try {
			Double.parseDouble(Character.toString(c));
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	public boolean isShown() {
		boolean res = false;

		if (keypad != null)
			res = keypad.isShown();

		return res;
	}

	/**
	 * Nothing happens without an action listener, even though clearing does not use it; the clear
	 * steps match key -5 in auto-complete mode.
	 */
	@Override
	public void onClick(View view) {
		if (actionListener == null)
			return;

		if ((clearButton != null) && (view.getId() == clearButton.getId())) {

			if (naviImage != null)
				naviImage.setImageDrawable(null);

			if (toast != null)
				toast.cancel();

			handler.removeCallbacks(runnableHidePopup);
			clearAllData();
			resumeCursor();
			refreshHint();

			if (actionListenerEx != null) {
				currentIdx++;
				actionListenerEx.input(2);
			}
		}
	}

	public void pauseCursor() {
		if (settings.showCursor)
			removeSeparator(keyContainer);
	}

	public void resumeCursor() {
		if (settings.showCursor)
			addSeparator(keyContainer, context);
	}

	/**
	 * Removes the cursor and the last child of keyContainer, then puts the cursor back. Display
	 * modes 1 and 4 take the second branch, which also requests a garbage collection. After that
	 * the last cipher block and dummy character are dropped, but only if some input exists.
	 */
	private void deleteLastChar() {

		if (settings.displayMode == 0 ||
				settings.displayMode == 2 ||
				settings.displayMode == 3) {
			handler.removeCallbacks(runnableHidePopup);

			if (settings.showCursor)
				removeSeparator(keyContainer);

			int count = 0;
			if (keyContainer != null)
				count = keyContainer.getChildCount();

			if (count > 0) {
				keyContainer.removeViewAt(count-1);

				if (settings.showCursor)
					addSeparator(keyContainer, context);

				scrollToEnd();
			} else if (count == 0) {
				if (settings.showCursor) {
					addSeparator(keyContainer, context);
				}
			}
		} else {
			handler.removeCallbacks(runnableHidePopup);

			if (settings.showCursor)
				removeSeparator(keyContainer);

			int cnt = keyContainer.getChildCount();

			if (cnt > 0) {
				keyContainer.removeViewAt(cnt-1);

				if (settings.showCursor)
					addSeparator(keyContainer, context);

				scrollToEnd();
			} else if (cnt == 0) {
				if (settings.showCursor)
					addSeparator(keyContainer, context);
			}

			System.gc();
		}

		if (settings.dummyText.length() > 0) {
			try {
				// With 3 blocks stored, the first 2 are copied into a new array; with a single
				// block, data and count return to null and 0.
				if (settings.inputCount > 1) {
					byte naTmp[] =
								new byte[(settings.inputCount-1) * TransKeyCipher.BLOCK_SIZE];

					System.arraycopy(
							settings.cipherData, 0, naTmp, 0,
							(settings.inputCount-1) * TransKeyCipher.BLOCK_SIZE);

					settings.cipherData = naTmp;
					settings.inputCount--;
				} else {
					settings.cipherData = null;
					settings.inputCount = 0;
				}
			} catch (Exception e) {
				finishWithError(e.getMessage());
				AppLogger.debug(TranskeyStrings.decode(""), Arrays.toString(e.getStackTrace()));
				return;
			}

			settings.dummyText = settings.dummyText.substring(0, settings.dummyText.length()-1);
		}

		if (naviImage != null)
			naviImage.setImageDrawable(null);
	}

	private void scrollToEnd() {
		scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
	}

	public static void scrollToEndOf(TransKeyCtrl transKeyCtrl) {
		transKeyCtrl.scrollToEnd();
	}

	public void setCompleteBtnHide(boolean hideBtn) {
		keypad.setCompleteButtonHidden(hideBtn);
	}

	public void setCustumNaviImagePrefix(String naviPrefix) {
		setCustomNaviImagePrefix(naviPrefix);
	}

	/**
	 * A null or empty prefix clears it; any other prefix gets a fixed suffix added and is put in
	 * front of navigation image names.
	 */
	public void setCustomNaviImagePrefix(String naviPrefix) {
		if (naviPrefix == null || naviPrefix.length() == 0)
			this.naviPrefix = EMPTY_STRING;
		else
			this.naviPrefix = naviPrefix + TranskeyStrings.decode("");
	}

	@Deprecated
	public void setReArrangeKeapad(boolean rearrange) {
		setReArrangeKeypad(rearrange);
	}

	/**
	 * Sets whether the keys are rearranged when the keypad is shown.
	 */
	public void setReArrangeKeypad(boolean rearrange) {

		// The value is passed to KeypadLayout at once, and switchKeypadType passes it again on
		// each build.
		reArrangeKeypad = rearrange;
		KeypadLayout.setRearrange(context,
				reArrangeKeypad);
	}

	private void setAllDirty(boolean dirty) {
		for (int i = 0; i < 5; i++)
			dirtyFlags[i] = dirty;
	}

	public void setHeightOnKeypress(int heightOnKeypress) {
		AppLogger.debug(TranskeyStrings.decode(""),
				StringLookup.decode("") + heightOnKeypress + TranskeyStrings.decode("") + this);
		this.heightOnKeypress = heightOnKeypress;
	}

	public void setPadding(int left, int top, int right, int bottom) {
		keypadFrame.setPadding(left, top, right, bottom);
	}

	public void setTransKeyListener(ITransKeyActionListener listener) {
		actionListener = listener;
	}

	public void setTransKeyListenerCallback(ITransKeyCallbackListener listener) {
		callbackListener = listener;
	}

	public void setTransKeyListenerEx(ITransKeyActionListenerEx listener) {
		actionListenerEx = listener;
	}

	/**
	 * Recycles the view tree through RecycleUtils and then asks the runtime for a garbage
	 * collection.
	 */
	private void recycleView(View v) {
		RecycleUtils.recursiveRecycle(v);
		System.gc();
	}

	private void logKeyPopup(KeyInfo ki) {
		if (!settings.sound)
			AppLogger.debug(StringLookup.decode(""), TranskeyStrings.decode(""));
	}

	@SuppressLint({ "NewApi" })
	private void switchKeypadType(int type) {

		if (keyHelper < 0) {
			notifyCancel(TranskeyStrings.decode("") + keyHelper);

			Toast.makeText(context, StringLookup.decode("") + keyHelper, Toast.LENGTH_LONG).show();
			return;
		}

		setOnTouchEnable(true);
		keypadType = type;
		settings.currentKeypadType = type;

		if (keypad != null)
			keypad.setVisibility(View.INVISIBLE);

		KeypadLayout.setRearrange(context, reArrangeKeypad);

		if ((keypad != null) && reArrangePending
				&& !settings.switchNumberKeypad
				&& type != 4) {
			keypad.reArrangeKey();
		} else {
			recycleView(keypad);
			keypad = KeypadLayout.create(settings.theme, context, settings, reArrangePending, null);
			keypad.keyPadType = type;
			keypad.setKeypadActionListener(this);
		}

		loadKeyImages();
		scaleRate = keypad.getScaleRate();

		keypadFrame.removeAllViews();
		keypadFrame.addView(keypad);

		// Announces the first key as focused so accessibility services start reading at the new
		// keypad.
		keypad.keyViews[0].sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);

		reArrangePending = false;

		keypad.setVisibility(View.VISIBLE);

		// In landscape, with scaleInLandscape on and outside type 4, the keypad shrinks to 70%;
		// otherwise a companion view found by resource name is reset and portraitScaleX applied.
		if (settings.scaleInLandscape &&
				context.getResources().getConfiguration().orientation == 2 &&
				keypad.keyPadType != 4)
			scaleKeypad(0.7f);
		else {
			try {
				int id = context.getResources().getIdentifier(
						TranskeyStrings.decode(""), StringLookup.decode(""), context.getPackageName());
				View iv = ((Activity) context).findViewById(id);

				if (iv != null) {
					iv.setScaleX(1.0f);
					iv.setScaleY(1.0f);
					iv.setY(0);
					iv.setX(0);

					if (context.getResources().getConfiguration().orientation == 1
							&& settings.portraitScaleX != 1.0f) {
						keypad.setScaleX(settings.portraitScaleX);
						iv.setScaleX(settings.portraitScaleX);

						iv.setX(keypad.getX());
					}
				}
			} catch (Exception e) {
			}
		}

		AppLogger.debug(EMPTY_STRING,
				TranskeyStrings.decode("") + type + StringLookup.decode("") + keypad);
	}

	/**
	 * Scales around the view centre, then moves down by (h - 0.7h)/2 so the bottom edge stays in
	 * place; with h 600 that is 90 pixels. The move happens only while Y is 0, so repeated calls
	 * do not shift it further.
	 */
	private void scaleKeypad(float scale) {
		keypad.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		float h = keypad.getMeasuredHeight();

		keypad.setScaleX(scale);
		keypad.setScaleY(scale);

		if (keypad.getY() == 0) {
			keypad.setY(keypad.getY() + (h - h * scale) / 2.0f);

			int id = context.getResources().getIdentifier(
					StringLookup.decode(""),
					TranskeyStrings.decode(""), context.getPackageName());
			View iv = ((Activity) context).findViewById(id);
			iv.setScaleX(scale);
			iv.setScaleY(scale);
			// The companion view is placed relative to the shrunken keypad: with Y 90 and h 600
			// its Y is 270 minus its own height.
			iv.setY(keypad.getY() + h * (1.0f - scale) - iv.getHeight());

			iv.setX(keypad.getX());
		}
	}

	/**
	 * Resolves the drawables drawPopup uses, adding a suffix when the keypad asks for alternate
	 * images. Theme 2 uses a fixed key background. The special-key background falls back to other
	 * names when the lookup fails. The touch-effect background and animation are loaded only when
	 * that effect is on.
	 */
	private void loadKeyImages() {
		String toAdd = EMPTY_STRING;
		if (keypad.useAlternateImages())
			toAdd = StringLookup.decode("");

		String packageName = context.getPackageName();

		int resid;
		if (settings.theme == 2)
			resid = res.getIdentifier(TranskeyStrings.decode(""), StringLookup.decode(""), packageName);
		else
			resid = res.getIdentifier(TranskeyStrings.decode("") + toAdd, StringLookup.decode(""), packageName);

		keyBackground = res.getDrawable(resid);

		if (res.getConfiguration().orientation != 2
				&& settings.keyHeightScale != 0.0f) {
			keyBackground = scaleDrawable(keyBackground);
		}

		resid = res.getIdentifier(
				TranskeyStrings.decode("") + toAdd,
				StringLookup.decode(""), packageName);

		defaultBackground = res.getDrawable(resid);
		resid = res.getIdentifier(
				TranskeyStrings.decode("") + toAdd,
				StringLookup.decode(""), packageName);

		if (resid == 0) {
			resid = res.getIdentifier(
					TranskeyStrings.decode("") + toAdd,
					StringLookup.decode(""), packageName);
		}

		try {
			specialKeyBackground = res.getDrawable(resid);
		} catch (Exception e) {
			resid = res.getIdentifier(TranskeyStrings.decode("") + toAdd,
					StringLookup.decode(""), packageName);
			specialKeyBackground = res.getDrawable(resid);
		}

		resid = res.getIdentifier(TranskeyStrings.decode("") + toAdd,
				StringLookup.decode(""), packageName);
		deleteBackground = res.getDrawable(resid);

		if (settings.useTouchEffect) {
			resid = res.getIdentifier(TranskeyStrings.decode(""), StringLookup.decode(""), packageName);
			popupBackground = res.getDrawable(resid);

			animationRes = res.getIdentifier(TranskeyStrings.decode(""), StringLookup.decode(""), packageName);
			AnimationUtils.loadAnimation(context, animationRes);
		}
	}

	/**
	 * The drawable must be a BitmapDrawable; only the height is scaled, so a 120x80 bitmap with
	 * keyHeightScale 1.25 becomes 120x100.
	 */
	private Drawable scaleDrawable(Drawable d) {
		BitmapDrawable bmpDrawable = (BitmapDrawable) d;
		Bitmap resizedBmp = bmpDrawable.getBitmap();
		Bitmap b = Bitmap.createScaledBitmap(
				resizedBmp,
				resizedBmp.getWidth(),
				Math.round(resizedBmp.getHeight() * settings.keyHeightScale), false);
		d = new BitmapDrawable(res, b);
		return d;
	}

	public static void refreshKeys(TransKeyCtrl transKeyCtrl) {
		transKeyCtrl.removeLastKeyView();
	}

	public static Context getContext(TransKeyCtrl transKeyCtrl) {
		return transKeyCtrl.context;
	}

	public static EditText getEditText(TransKeyCtrl transKeyCtrl) {
		return transKeyCtrl.editText;
	}

	public static LinearLayout getKeyContainer(TransKeyCtrl transKeyCtrl) {
		return transKeyCtrl.keyContainer;
	}

	public static CursorRunnable getCursorRunnable(TransKeyCtrl transKeyCtrl) {
		return transKeyCtrl.cursorRunnable;
	}

	// replaces the last shown key image with the masked image
	private void removeLastKeyView() {
		if (settings.displayMode == 2 ||
				settings.displayMode == 3 ||
				settings.displayMode == 4) {

			boolean removed = settings.showCursor ? removeSeparator(keyContainer) : false;

			int cnt = 0;
			if (keyContainer != null)
				cnt = keyContainer.getChildCount();

			if (cnt > 0) {
				cnt--;
				keyContainer.removeViewAt(cnt);

				int resid = context.getResources().getIdentifier(
						currentKeyName,
						StringLookup.decode(""), context.getPackageName());

				Drawable d = context.getResources().getDrawable(resid);
				ImageView iv = new RemoveKeyImageView(this, context);

				if (baseScale == 0)
					baseScale = scaleRate;

				// The masked image is sized like key images and capped at 75% of the edit text
				// height: 120x160 in a 100 pixel field becomes 56x75.
				if (settings.reducePercent > 0) {
					int w = (int) (d.getIntrinsicWidth() * (100 - settings.reducePercent) / 100.0f * baseScale);
					int h = (int) (d.getIntrinsicHeight() * (100 - settings.reducePercent) / 100.0f * baseScale);

					float ch = editText.getHeight();
					float fh = h;
					if (fh > ch) {
						float rate = (float) (ch * 0.75 / h);
						w = (int) (w * rate);
						h = (int) (rate * fh);
					}

					iv.setLayoutParams(new LinearLayout.LayoutParams(w, h));
				}

				if (android.os.Build.VERSION.SDK_INT <= 3) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);

					params.topMargin = 7;
					iv.setLayoutParams(params);
				}

				iv.setImageDrawable(d);
				if (settings.displayMode == 4)
					keyContainer.addView(iv, cnt);
				else
					keyContainer.addView(iv);

				if (settings.showCursor && removed)
					addSeparator(keyContainer, context);
			}
		}

		removeKeypadViews();
	}

	/**
	 * Display mode 1 adds a blank text view instead of an image. Its size comes from the saved
	 * text size: 48 with reducePercent 40 and scaleRate 1.0 gives 21.6. The cursor stays last, and
	 * masking is scheduled unless the mode is 4 or masking is immediate.
	 */
	private void addEmptyKeyView(KeyInfo ki) {

		if (settings.showCursor)
			removeSeparator(keyContainer);

		TextView tv = new EmptyKeyTextView(this, context);

		tv.setText(EMPTY_STRING);
		tv.setTextColor(Color.BLACK);
		float tSize = textSize;

		if (settings.reducePercent > 0)
			tSize = (float) (tSize * (100 - settings.reducePercent) / 100.0f * scaleRate * 0.75);

		tv.setTextSize(tSize);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		params.rightMargin = (int) (3 * density);
		params.gravity = Gravity.CENTER;

		tv.setLayoutParams(params);
		keyContainer.addView(tv);

		int resid = context.getResources().getIdentifier(
									EMPTY_STRING,
									TranskeyStrings.decode(""), context.getPackageName());
		Resources r = context.getResources();
		Drawable d = r.getDrawable(resid);

		if (naviImage != null) {
			naviImage.setImageDrawable(d);
			naviImage.setFocusable(false);
		}

		if (settings.showCursor)
			addSeparator(keyContainer, context);

		removeKeypadViews();

		if (!settings.maskImmediately) {
			handler.removeCallbacks(runnableHidePopup);

			if (settings.displayMode != 4)
				handler.postDelayed(runnableHidePopup,
						settings.maskDelay * 1000);
		}
	}

	/**
	 * Appends a cursor view. If the edit text has not been laid out (height 0), a retry thread is
	 * started instead. With a cursor image, the image is the cursor background. Without one, a 2
	 * pixel cursor is followed by a hidden masked image, which removeSeparator removes together
	 * with the cursor.
	 */
	private void addSeparator(LinearLayout beforeConnerView, Context context) {

		if (editText == null)
			return;

		float height = editText.getHeight();
		if (height == 0) {
			(new LayoutRetryThread(this)).start();
			return;
		}

		CursorView sep = new CursorView(context);
		ImageView imgSep = new ImageView(context);

		if (firstSeparator && settings.useCursorImage) {
			layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
		} else if (!settings.useCursorImage) {
			layoutParams = new LinearLayout.LayoutParams(
					2,
					LinearLayout.LayoutParams.MATCH_PARENT);
		}

		sep.setLayoutParams(layoutParams);

		if (settings.useCursorImage) {
			sep.imageCursor = true;
			int resid = context.getResources().getIdentifier(lastKeyPrefix, StringLookup.decode(""), context.getPackageName());
			Drawable d = context.getResources().getDrawable(resid);
			sep.setBackgroundDrawable(d);

			if (settings.reducePercent > 0) {
				int h = (int) (d.getIntrinsicHeight() * (100 - settings.reducePercent) / 100.0f * scaleRate);
				float fh = h;
				// A cursor taller than the field height minus 20 is resized to 65% of the field
				// height, so 120 in a 100 pixel field becomes 65; a height of 0 falls back to the
				// container height.
				if (fh > height - 20.0f) {
					double dh = height;
					if (dh != 0.0)
						h = (int) ((float) (dh * 0.65 / h) * fh);
				}

				layoutHeight = beforeConnerView.getHeight();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						2, (h == 0) ? layoutHeight : h);
				params.gravity = Gravity.CENTER;
				sep.setLayoutParams(params);
			}
		} else {
			sep.imageCursor = false;
			int resid = this.context.getResources().getIdentifier(
					currentKeyName, TranskeyStrings.decode(""), this.context.getPackageName());
			Drawable d = this.context.getResources().getDrawable(resid);
			imgSep.setImageDrawable(d);

			if (settings.reducePercent > 0) {
				int h = (int) (d.getIntrinsicHeight() * (100 - settings.reducePercent) / 100.0f * scaleRate);
				float fh = h;
				if (fh > height - 20.0f) {
					double dh = height;
					if (dh != 0.0)
						h = (int) ((float) (dh * 0.65 / h) * fh);
				}

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						2, h);
				params.gravity = Gravity.CENTER;
				sep.setLayoutParams(params);

				imgSep.setLayoutParams(params);
			}

			imgSep.setVisibility(View.INVISIBLE);
		}

		beforeConnerView.addView(sep);
		if (!settings.useCursorImage)
			beforeConnerView.addView(imgSep);

		firstSeparator = false;
	}

	public static void addSeparatorTo(TransKeyCtrl transKeyCtrl, LinearLayout beforeConnerView, Context context) {
		transKeyCtrl.addSeparator(beforeConnerView, context);
	}

	/**
	 * Masks the previous key first, then appends the new key's image and shows its real image in
	 * the navigation view, even in display mode 3, where the container gets the masked image.
	 * Finally it masks at once or schedules masking, and puts the cursor back at the end.
	 */
	private void addKeyView(KeyInfo ki) {

		removeLastKeyView();

		int keyCode = ki.keyCode;

		Resources r = context.getResources();
		Drawable d = null;

		String currentImageName =
				    ITranskeyCommon.getKeyImageName(keypad.keyPadType, keyCode);
		this.currentImageName = currentImageName;

		int resid = context.getResources().getIdentifier(
						currentImageName,
						StringLookup.decode(""), context.getPackageName());
		d = r.getDrawable(resid);

		if (settings.displayMode == 3) {
			resid = context.getResources().getIdentifier(
					currentKeyName,
					TranskeyStrings.decode(""), context.getPackageName());
			r = context.getResources();
			d = r.getDrawable(resid);
		}

		if (settings.showCursor)
			removeSeparator(keyContainer);

		ImageView iv = new PopupKeyImageView(this, context);

		if (android.os.Build.VERSION.SDK_INT <= 3) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			params.topMargin = 7;
			iv.setLayoutParams(params);
		}

		if (editText != null &&
				settings.reducePercent > 0) {

			// As in removeLastKeyView, the image is shrunk by reducePercent and capped at 75% of
			// the edit text height, using the fixed baseScale.
			if (baseScale == 0)
				baseScale = scaleRate;

			int w = (int) (d.getIntrinsicWidth() * (100 - settings.reducePercent) / 100.0f * baseScale);
			int h = (int) (d.getIntrinsicHeight() * (100 - settings.reducePercent) / 100.0f * baseScale);
			float ch = editText.getHeight();
			float fh = h;
			if (fh > ch) {
				float rate = (float) (ch * 0.75 / h);
				w = (int) (w * rate);
				h = (int) (rate * fh);
			}

			iv.setLayoutParams(new LinearLayout.LayoutParams(w, h));
		}

		iv.setImageDrawable(d);

		if (keyContainer != null)
			keyContainer.addView(iv);

		if (naviImage != null) {
			resid = context.getResources().getIdentifier(naviPrefix + currentImageName, StringLookup.decode(""), context.getPackageName());
			d = r.getDrawable(resid);
			naviImage.setImageDrawable(d);
			naviImage.setFocusable(false);
		}

		if (settings.maskImmediately) {
			removeLastKeyView();
		} else {
			handler.removeCallbacks(runnableHidePopup);

			if (settings.displayMode != 4)
				handler.postDelayed(runnableHidePopup,
						settings.maskDelay * 1000);
		}

		if (settings.showCursor)
			addSeparator(keyContainer, context);
	}

	/**
	 * Shift moves type 5 to 6 and 7 to 8. On 6 or 8 in symbol-shift mode, the first press locks
	 * shift and rebuilds the same type, and the second unlocks it and returns to 5 or 7. Without
	 * symbol shift it returns at once. Other types ignore shift.
	 */
	private void toggleShift() {

		switch (keypad.keyPadType) {
		case 5:
			switchKeypadType(6);
			break;
		case 6:
			if (settings.useSymbolShift) {
				if (!shifted) {
					shifted = true;
					settings.symbolShifted = true;
					switchKeypadType(6);
				} else {
					shifted = false;
					settings.symbolShifted = false;
					switchKeypadType(5);
				}
			} else {
				switchKeypadType(5);
			}
			break;
		case 7:
			switchKeypadType(8);
			break;
		case 8:
			if (settings.useSymbolShift) {
				if (!shifted) {
					shifted = true;
					settings.symbolShifted = true;
					switchKeypadType(8);
				} else {
					shifted = false;
					settings.symbolShifted = false;
					switchKeypadType(7);
				}
			} else {
				switchKeypadType(7);
			}
			break;
		}
	}

	@SuppressLint({"InlinedApi", "NewApi"})
	private void refreshHint() {

		if (settings.inputCount == 0) {
			if (editText != null) {
				editText.setHint(settings.hint);
				editText.setContentDescription(settings.hint);
			}

			if (clearButton != null) {
				if (settings.autoHideClearButton)
					clearButton.setVisibility(View.INVISIBLE);
			}

			if (clearButton != null) {
				if (!settings.autoHideClearButton)
					clearButton.setVisibility(settings.showClearButton ? View.VISIBLE : View.INVISIBLE);
			}

		} else {
			if (editText != null) {
				editText.setHint(EMPTY_STRING);
				editText.setContentDescription(settings.hint);
			}

			if (clearButton != null) {
				if (settings.autoHideClearButton)
					clearButton.setVisibility(View.VISIBLE);
				else
					clearButton.setVisibility(settings.showClearButton ? View.VISIBLE : View.INVISIBLE);
			}
		}

		if (settings.maxLength > settings.inputCount) {
			updateCompleteButton();
		}
	}

	/**
	 * The complete button is made unclickable only when the input is full on a keypad other than
	 * type 4.
	 */
	private void updateCompleteButton() {
		if (keypad != null && settings != null) {
			if (keypad.keyPadType != 4
					&& settings.maxLength == settings.inputCount) {
				ImageView iv = keypad.getCompleteButton();

				if (iv != null)
					iv.setClickable(false);
			} else {
				ImageView iv = keypad.getCompleteButton();
				if (iv != null)
					iv.setClickable(true);
			}
		}
	}

	@SuppressLint("NewApi")
	public void showKeypad(
		int keypadType, int currentIdx) {
		this.currentIdx = currentIdx;
		showKeypad(keypadType);
	}

	@SuppressLint("NewApi")
	public void showKeypad(int keypadType) {
		removeKeypadViews();

		setOnTouchEnable(true);
		this.keypadType = keypadType;

		// check cipher.
		byte[] inencKey = cipher.getSecureKey();
		if (inencKey == null || inencKey.length == 0)
			cipher.generateSecureKey();

		animateKeypadOut(keypadFrame);

		if (keypadFrame != null)
			keypadFrame.setVisibility(View.VISIBLE);

		if (keypad != null)
			keypad.setVisibility(View.VISIBLE);

		clearAllData();
		switchKeypadType(keypadType);
		refreshHint();
		resumeCursor();
	}

	@SuppressLint("NewApi")
	private void animateKeypadIn(ViewGroup keypadLayout) {

		AppLogger.debug(logTag, TranskeyStrings.decode(""));

		setOnTouchEnable(false);

		if (settings.useAnimation &&
				!settings.keepVisible) {

			AnimationSet anim = new AnimationSet(true);
			TranslateAnimation t1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);

			t1.setDuration(300);
			anim.addAnimation(t1);

			keypadLayout.startAnimation(anim);
		}
	}

	@SuppressLint("NewApi")
	private void animateKeypadOut(ViewGroup keypadLayout) {
		if (settings.useAnimation &&
				!settings.keepVisible) {

			AppLogger.debug(logTag, StringLookup.decode(""));

			setOnTouchEnable(true);
			AnimationSet anim = new AnimationSet(true);

			TranslateAnimation t1 = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
					Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

			t1.setDuration(300);
			anim.addAnimation(t1);

			keypadLayout.startAnimation(anim);
		}
	}

	/**
	 * The message is the minimum length with a fixed suffix unless a custom message is set; the
	 * button label follows the language, as for the special-key dialog.
	 */
	private void showErrorDialog() {
		String message = settings.minLength + TranskeyStrings.decode("");
		if (settings.minLengthMessage != null && settings.minLengthMessage.length() > 0)
			message = settings.minLengthMessage;

		String button = StringLookup.decode("");
		switch (settings.language) {
		case 0:
			button = StringLookup.decode("");
			break;
		case 2:
			button = TranskeyStrings.decode("");
			break;
		default:
			break;
		}

		if (settings.dialogTitle == null ||
				settings.dialogTitle.length() <= 0) {
			(new AlertDialog.Builder(context))
			.setTitle(message)
			.setPositiveButton(
					button,
					new DefaultDialogListener(this)
			).show();
		} else {
			(new AlertDialog.Builder(context))
			.setTitle(settings.dialogTitle)
			.setMessage(message)
			.setPositiveButton(
					button,
					new TitledDialogListener(this)
			).show();
		}

		removeKeypadViews();
	}

	@SuppressLint("NewApi")
	public void showKeypad_changeOrientation() {
		setAllDirty(true);

		if (isShown()) {
			// check cipher.
			byte[] inencKey = cipher.getSecureKey();
			if (inencKey == null || inencKey.length == 0)
				cipher.generateSecureKey();

			if (keypadFrame != null)
				keypadFrame.setVisibility(View.VISIBLE);

			switchKeypadType(keypadType);
			refreshHint();
		}
	}

	public void setOption(String helpText, String toastMessage) {
		settings.hint = helpText;
		settings.maxLengthMessage = toastMessage;

		refreshHint();
	}

	/**
	 * Adds one blank text view per dummy character, sized like those of addEmptyKeyView, then
	 * appends the cursor when enabled.
	 */
	private void addCharViews() {

		if (settings.dummyText.length() > 0) {
			TextView tv;

			for (int i = 0; i < settings.dummyText.length(); i++) {
				tv = new CharTextView(this, context);
				tv.setText(EMPTY_STRING);
				tv.setTextColor(Color.BLACK);
				float tSize = textSize;

				if (settings.reducePercent > 0)
					tSize = (float) (tSize * (100 - settings.reducePercent) / 100.0f * scaleRate * 0.75);

				tv.setTextSize(tSize);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);

				params.rightMargin = (int) (3 * density);
				params.gravity = Gravity.CENTER;

				tv.setLayoutParams(params);
				keyContainer.addView(tv);

				int resid = context.getResources().getIdentifier(
											EMPTY_STRING,
											TranskeyStrings.decode(""), context.getPackageName());
				Resources r = context.getResources();
				Drawable d = r.getDrawable(resid);

				if (naviImage != null) {
					naviImage.setImageDrawable(d);
					naviImage.setFocusable(false);
				}
			}

			if (settings.showCursor)
				addSeparator(keyContainer, context);
		}
	}

	/**
	 * Each pair of hex digits becomes one byte, so "0aFF" gives 0x0a and 0xff; an odd length
	 * throws when the last digit has no partner.
	 */
	public byte[] toByteArray(String hex) {
		int length = hex.length();
		byte[] bytes = new byte[length / 2];
		for (int i = 0; i < length; i += 2) {
			bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
		}
		return bytes;
	}

}
