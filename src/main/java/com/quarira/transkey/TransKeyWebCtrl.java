/*
 * Drives a secure on-screen keypad inside a host Activity and turns each key press into encrypted
 * data instead of plain text. init reads the options from an Intent and chooses or derives the
 * cipher key. showKeypad builds a KeypadView in the given container, and this object then receives
 * that view's key and popup events through IKeypadActionListener. Each accepted key becomes one
 * encrypted BLOCK_SIZE block appended to keypadState.cipherData, while dummyData gains one random
 * visible character so the two stay the same length. On done or cancel, putCipherExtras packs hex
 * cipher text, HMAC-prefixed and padded forms and an optional public-key payload into an Intent
 * for the ITransKeyActionListener. The constructor needs an Activity context, and init must run
 * before any showKeypad call.
 */
package com.quarira.transkey;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quarira.transkey.pbkdf.PBKDF;
import com.quarira.transkey.sha.HmacAlgorithmSelector;
import com.quarira.transkey.sha.Sha1Digest;
import com.quarira.transkey.util.AppLogger;
import com.quarira.transkey.util.SecureRandomHelper;
import com.quarira.transkey.util.SecurityCheck;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

@Deprecated
public class TransKeyWebCtrl implements IKeypadActionListener {

	/**
	 * Tag used for the keypad lifecycle log lines in finishWithError, cancelWithError,
	 * showKeypadOfType and showKeypad.
	 */
	public static final String logTagName = "TransKeyCtrl"; 
	
	public Context context;
	public Resources resources;
	public final String logTag;
	public Handler handler;
	public KeypadView keypadView;
	
	/**
	 * Counter kept in step with the extended listener: raised for each accepted character and each
	 * clear-all, lowered by BackSpace, and reset by showKeypad(int, int).
	 */
	public int currentIdx = 0;
	/**
	 * Top of the window's visible display frame, measured once by updateWindowTop and subtracted
	 * from key y positions so popups are placed in buttonLayer coordinates.
	 */
	public int windowTop = 0;
	public boolean windowTopMeasured = false;
	
	/**
	 * Balloon background for the popup on keypad type 4; scaled by numberHeight in portrait when
	 * that option is set.
	 */
	public Drawable specialKeyDrawable;
	/**
	 * Balloon backgrounds for other keypads, chosen by key kind in placeKeyButtons: 0 uses
	 * defaultKeyDrawable, 10 uses wideKeyDrawable, and any other kind uses altKeyDrawable.
	 */
	public Drawable defaultKeyDrawable;
	public Drawable wideKeyDrawable;
	public Drawable altKeyDrawable;

	
	/**
	 * Host layout that holds exactly one KeypadView; showKeypadOfType empties it before adding the
	 * current view.
	 */
	public FrameLayout keypadContainer; 
	
	public String naviImagePrefix;
	
	/**
	 * Last keypad type asked for, reused by showKeypad_changeOrientation to rebuild the same
	 * layout.
	 */
	public int requestedKeypadType;
	/**
	 * Image resource name for the most recent key, set by the popup and character paths.
	 */
	public String currentImageName;
	
	public int hideTimerDelay;
	/**
	 * Set by the layout-switch key (-1); while true, showKeypadOfType rearranges the existing view
	 * instead of building a new one, then clears the flag.
	 */
	public boolean keypadNeedsRebuild;
	/**
	 * All per-session options and the entered data; loadOptions replaces it, so a second init
	 * discards earlier input.
	 */
	public KeypadConfig keypadState;
	public int bottomOffset;
	/**
	 * Scale factor read from the current KeypadView and applied to every popup size in
	 * placeKeyButtons.
	 */
	public float scaleRate;

	public TransKeyCipher cipher;
	
	public ITransKeyActionListener actionListener;
	public ITransKeyActionListenerEx extendedListener;
	
	/**
	 * Receives the min and max length callbacks when useCustomMinAlert or useCustomMaxAlert is
	 * set.
	 */
	public ITransKeyCallbackListener callbackListener;
	
	/**
	 * When true, init sets the secure window flag on the Activity window.
	 */
	public boolean  secureFlagEnabled;
	public boolean popupEnabled;
	public boolean animateKeypad;
	public boolean rearrangeKeypad;
	/**
	 * When true, the container stays visible after done or cancel, and both slide animations are
	 * skipped.
	 */
	public boolean keepVisible;
	public boolean initialized;

	public Window dialogWindow;
	public String dialogTitle;
	public boolean pendingFlag;
	public boolean useCustomMaxAlert;
	public boolean useCustomMinAlert;
	public boolean dummyPending;
	public boolean visibleOnInit;
	public float keypadHeight;
	/**
	 * Extra vertical offset for popups; when nonzero, popups on keypad type 4 are not drawn at
	 * all.
	 */
	public int keypressHeight;
	public int offsetY;
	
	public final String emptyText;
	
	public Toast toast;

	/**
	 * Created only when button sounds are enabled; clickSoundId stays 0 if the sound resource is
	 * missing, and playKeySound then stays silent.
	 */
	public SoundPool soundPool;
	public int clickSoundId;
	/**
	 * Latched shift state for keypads 6 and 8 when useShiftOption is on; while false, typing one
	 * character drops back to the unshifted keypad.
	 */
	public boolean  shiftActive;
	
	/**
	 * Overlay that holds the two popup buttons, found again by their Integer tags 0 and 1.
	 */
	public RelativeLayout buttonLayer;
	public KeypadView[] keypadCache = new KeypadView[5];
	/**
	 * One refresh flag per cached keypad slot; setAllRefresh sets all five at once.
	 */
	public boolean[] refreshFlags = new boolean[5];
	
	public float scaledDensity;
	
	public static String inputPasswordName = "transkey_input_password";
	public static String cursorName = "transkey_cursor";
	/**
	 * Prefixes for key image resource names as used in loadCharDrawables: index 0 for lower case
	 * letters, 1 for upper case letters, 2 for digits and symbol indexes 10 to 20, and 3 for the
	 * other symbols.
	 */
	public static String[] labelPrefixes = {Sha1Digest.xorString(""), PopupWindows.decodeString(""), Sha1Digest.xorString(""), PopupWindows.decodeString(""), Sha1Digest.xorString("")};
	/**
	 * Shared by all instances; when true the done key (-5) clears all input instead of finishing,
	 * and filling the input to maxLength finishes on its own.
	 */
	public static boolean allowClearAll = false;
	
	public LinearLayout.LayoutParams keypadParams;
	
	@Deprecated
	public TransKeyWebCtrl(Context context) { 
		this.emptyText = ""; 
		this.logTag = TransKeyWebCtrl.class.getSimpleName(); 
		this.handler = new Handler(); 
		this.currentIdx = 0; 
		this.windowTop = 0; 
		this.windowTopMeasured = false; 
		this.specialKeyDrawable = null; 
		this.defaultKeyDrawable = null; 
		this.wideKeyDrawable = null; 
		this.altKeyDrawable = null; 
		this.naviImagePrefix = ""; 
		this.currentImageName = ""; 
		this.hideTimerDelay = 2; 
		this.keypadNeedsRebuild = false; 
		this.bottomOffset = 0; 
		this.scaleRate = 0f;
		this.secureFlagEnabled = false; 
		this.popupEnabled = true; 
		this.animateKeypad = false;
		this.rearrangeKeypad = true;
		this.keepVisible = false;
		this.initialized = false; 
		this.dialogWindow = null; 
		this.dialogTitle = ""; 
		this.pendingFlag = false; 
		this.useCustomMaxAlert = false; 
		this.useCustomMinAlert = false; 
		this.dummyPending = false; 
		this.visibleOnInit = true; 
		this.keypadHeight = 0.0f; 
		this.keypressHeight = 0; 
		this.offsetY = 0; 
		this.toast = null; 
		this.buttonLayer = null; 
		this.shiftActive = false; 
		this.keypadParams = null; 

		// The context must be an Activity, because the cast below throws ClassCastException for
		// any other Context.
		this.context = context; 
		this.resources = this.context.getResources();
		this.dialogWindow = ((Activity)this.context).getWindow(); 
		// scaledDensity turns the margin extras into pixels in loadOptions.
		this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity; 
		
	}

	/**
	 * Measures the visible frame only on the first call; later calls keep the cached top, so a
	 * later change in the frame is not picked up.
	 */
	private void updateWindowTop() {
		if (!this.windowTopMeasured) {
			this.windowTopMeasured = true;
			Rect localRect = new Rect();
			this.dialogWindow.getDecorView().getWindowVisibleDisplayFrame(localRect);
			this.windowTop = localRect.top;
		}
	}

	/**
	 * Types 5/6 and 7/8 are unshifted/shifted pairs. Shift on 5 or 7 always moves to the shifted
	 * layout. On 6 or 8 with useShiftOption, the first press latches shift and stays, and the
	 * second press unlatches and returns to 5 or 7. Without the option it simply returns. Other
	 * keypad types ignore shift.
	 */
	private void handleShiftKey() {
		switch (this.keypadView.keyPadType) {
		default:
			break;

		case 5: // '\005'
			showKeypadOfType(6); // '\006'
			return;

		case 6: // '\006'
			// Only the 5/6 pair mirrors the latch into keypadState.shiftPressed; the 7/8 pair
			// changes shiftActive alone.
			if (this.keypadState.useShiftOption) {
				if (!this.shiftActive) {
					this.shiftActive = true;
					this.keypadState.shiftPressed = true;
					showKeypadOfType(6);
					return;
				}
				this.shiftActive = false;
				this.keypadState.shiftPressed = false;
				showKeypadOfType(5);
				return;
			}

			showKeypadOfType(5);

			break;

		case 7: // '\007'
			showKeypadOfType(8); // '\b'
			return;

		case 8: // '\b'
			if (this.keypadState.useShiftOption) {
				if (!this.shiftActive) {
					this.shiftActive = true;
					showKeypadOfType(8);
					return;
				}
				this.shiftActive = false;
				showKeypadOfType(7); // '\007'
				return;
			}

			showKeypadOfType(7);

			break;
		}
	}

	private int getKeypressHeight() {
		return this.keypressHeight;
	}

	/**
	 * Removes the last character by dropping its encrypted block. For example, with inputLength 3
	 * the first 2 * BLOCK_SIZE bytes are copied into a new array. Does nothing when dummyData is
	 * empty.
	 */
	private void deleteLastChar() {
		if (this.keypadState.dummyData.length() <= 0) {
			return;
		}
		try {
			if (this.keypadState.inputLength > 1) {
				// Copied into a shorter array rather than shrunk in place, so cipherData.length
				// always equals BLOCK_SIZE * inputLength.
				byte[] shortenedData = new byte[TransKeyCipher.BLOCK_SIZE * (this.keypadState.inputLength - 1)];
				System.arraycopy(this.keypadState.cipherData, 0, shortenedData, 0, TransKeyCipher.BLOCK_SIZE * (this.keypadState.inputLength - 1));
				this.keypadState.cipherData = shortenedData;
				this.keypadState.inputLength -= 1;
			} else {
				this.keypadState.cipherData = null;
				this.keypadState.inputLength = 0;
			}
		} catch (Exception e) {
			// On failure the session is finished through the done path, and dummyData is left
			// untrimmed because of the early return.
			finishWithError(e.getMessage());
			AppLogger.debug(Sha1Digest.xorString(""), e.getStackTrace().toString());
			return;
		}
		// dummyData loses one character so that its length keeps matching inputLength.
		this.keypadState.dummyData = this.keypadState.dummyData.substring(0, -1 + this.keypadState.dummyData.length());
	}

	/**
	 * Starts a fresh session: it replaces keypadState, which discards any entered data, sets up
	 * the cipher key, copies and clamps every option from the Intent, and hides any existing
	 * keypad until showKeypad runs.
	 */
	private void loadOptions(Intent intent) {
		this.keypadState = new KeypadConfig();
		
		if (this.buttonLayer != null) {
			this.buttonLayer.setBackground(null);
		}

		// Key choice: cryptType 0 always generates a random key. A nonzero cryptType with a
		// password derives the key with PBKDF2. A nonzero cryptType without a password uses the
		// mTK_secureKey extra, or a random key if that extra is absent.
		int cryptType = intent.getIntExtra("mTK_cryptType", 0);
		String cryptAlgorithm = intent.getStringExtra("mTK_cryptAlgorithm");
		if (cryptAlgorithm == null)	cryptAlgorithm = "SEED";

		this.cipher = new TransKeyCipher(cryptAlgorithm);

		byte[] password = intent.getByteArrayExtra(""); 
		byte[] salt = intent.getByteArrayExtra(""); 
		// This extra is passed to generateKey as the PBKDF2 iteration count when a salt is
		// present.
		int iter = intent.getIntExtra("mTK_Pbkdf_initalVector", 0);

		if(cryptType != 0) { 
			if (password != null) {		
				byte[] key = null; 
				try {
					// With no salt or an empty salt, the one-argument generateKey applies its own
					// empty salt and 1024 iterations, and the extra count is ignored.
					if(salt == null || salt.length == 0) { 
						key = generateKey(password);
					} else {
						key = generateKey(password, salt, iter); 
					}
				} catch (NoSuchAlgorithmException e) {
					AppLogger.debug(PopupWindows.decodeString(""), e.getStackTrace().toString());
				} catch (InvalidKeySpecException e) {
					AppLogger.debug(PopupWindows.decodeString(""), e.getStackTrace().toString());
				} catch (Exception e) {
					AppLogger.debug(Sha1Digest.xorString(""), e.getStackTrace().toString());
				}
				
				// key stays null when derivation threw, and the supplied mTK_secureKey extra is
				// then used instead.
				if(key != null) {
					this.cipher.setSecureKey(key);
				} else {
					byte[] secureKey = intent.getByteArrayExtra("mTK_secureKey"); 
					this.cipher.setSecureKey(secureKey);
				} 
			} else {
				byte[] secureKey = intent.getByteArrayExtra("mTK_secureKey"); 
				if (secureKey != null) {
					this.cipher.setSecureKey(secureKey);
				} else {
					this.cipher.generateSecureKey();
				}
			}
		} else {
			this.cipher.generateSecureKey();
		}
		
		this.keypadState.keypadType = intent.getIntExtra("mTK_keypadType", 5); 
		this.keypadState.inputType = intent.getIntExtra("mTK_inputType", 0); 
		this.keypadState.maxLength = intent.getIntExtra("mTK_maxLength", 16);
		this.keypadState.minLength = intent.getIntExtra("mTK_minLength", 0); 
		this.keypadState.label = intent.getStringExtra("mTK_label"); 
		this.keypadState.disableSymbol = intent.getBooleanExtra("mTK_disableSymbol", false); 
		this.keypadState.disableSymbolMessage = intent.getStringExtra("mTK_disableSymbolMessage"); 
		this.keypadState.disableSpace = intent.getBooleanExtra("mTK_disableSpace", false); 
		this.keypadState.sequentialKey = intent.getBooleanExtra("mTK_sequencialkey", false);		
		this.keypadState.showCursor = intent.getBooleanExtra("mTK_showCursor", false);
		this.keypadState.useAutoFocusing = intent.getBooleanExtra("mTK_use_auto_focusing", false);

		this.keypadState.useCustomCursor = intent.getBooleanExtra("mTK_use_custom_cursor", false);
		this.keypadState.qwertyButtonMargin = intent.getFloatExtra("mTK_qwerty_button_margin", 1f);
		this.keypadState.numberButtonMargin = intent.getFloatExtra("mTK_number_button_margin", 1f);
		this.keypadState.randomNumpad = intent.getBooleanExtra("mTK_random_numpad", false);

		this.hideTimerDelay = intent.getIntExtra("mTK_Hide_Timer_Delay", 2);
		
		this.useCustomMaxAlert = intent.getBooleanExtra("mTK_use_custom_max_alert", false);
		this.useCustomMinAlert = intent.getBooleanExtra("mTK_use_custom_min_alert", false);
		
		// Every cached keypad slot is marked for refresh because the options may have changed.
		setAllRefresh(true);

		// Clamps: a maxLength of zero or less becomes 16, a negative minLength becomes 0, and any
		// inputType outside 0..4 becomes 0, so later code sees only these five input types.
		if (this.keypadState.maxLength <= 0)
			this.keypadState.maxLength = 16;
		if (this.keypadState.minLength < 0) {
			this.keypadState.minLength = 0;
		}
		if ((this.keypadState.inputType != 0) && (this.keypadState.inputType != 1) && 
				(this.keypadState.inputType != 2) && (this.keypadState.inputType != 3) && (this.keypadState.inputType != 4)) {
			this.keypadState.inputType = 0;
		}
		
		if (this.keypadState.label == null) {
			this.keypadState.label = "";
		}

		this.keypadState.tokenMode = intent.getIntExtra("", 0);
		// Any value other than 1 turns token mode off, so tokenMode is always 0 or 1.
		if (this.keypadState.tokenMode != 1) {
			this.keypadState.tokenMode = 0;
		}

		this.keypadState.hint = intent.getStringExtra("mTK_setHint");
		this.keypadState.hintTextSize = intent.getIntExtra("mTK_setHintTextSize", 0);

		this.keypadState.maxLengthMessage = intent.getStringExtra("mTK_maxLengthMessage");
		this.keypadState.minLengthMessage = intent.getStringExtra("mTK_minLengthMessage");

		this.keypadState.keypadMargin = intent.getIntExtra("mTK_SetKeypadMargin", 0);
		this.keypadState.keypadTopMargin = intent.getIntExtra("mTK_SetKeypadTopMargin", 0);
		this.keypadState.keypadHighestTopMargin = intent.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);

		// The margin extras are multiplied by scaledDensity; for example, 10 at density 2.0
		// becomes 20 pixels, truncated by the int cast.
		this.keypadState.keypadMargin = (int)(this.keypadState.keypadMargin * this.scaledDensity);
		this.keypadState.keypadTopMargin = (int)(this.keypadState.keypadTopMargin * this.scaledDensity);
		this.keypadState.keypadHighestTopMargin = (int)(this.keypadState.keypadHighestTopMargin * this.scaledDensity);
		this.keypadState.editCharReduceRate = intent.getIntExtra("mTK_SetEditCharReduceRate", 40);
		// Values outside 30..100 fall back to 30, not to the default of 40; for example, 20
		// becomes 30 and 120 becomes 30.
		if ((this.keypadState.editCharReduceRate < 30) || (this.keypadState.editCharReduceRate > 100)) {
			this.keypadState.editCharReduceRate = 30;
		}

		this.keypadState.playButtonSound = intent.getBooleanExtra("mTK_PlayResButtonSound", false);
		this.keypadState.leftRightMargin = intent.getIntExtra("mTK_LeftRightMargin", 0);
		this.keypadState.useTalkBack = intent.getBooleanExtra("mTK_UseTalkBack", false);
		this.keypadState.buttonEventListenerType = intent.getIntExtra("mTK_ButtonEventListenerType", 0);
		this.keypadState.supportSpeakPassword = intent.getBooleanExtra("mTK_SupportSpeakPassword", false);

		this.keypadState.optionalFlag = intent.getBooleanExtra("", false);
		this.keypadState.language = intent.getIntExtra("mTK_Language", 0);
		this.keypadState.useClearButton = intent.getBooleanExtra("mTK_Use_ClearButton", true);
		this.keypadState.preventCapture = intent.getBooleanExtra("mTK_Prevent_Capture", false);
		this.keypadState.useKeypadAnimation = intent.getBooleanExtra("mTK_Use_Keypad_Animation", false);
		this.keypadState.sameKeyEncrypt = intent.getBooleanExtra("mTK_SameKeyEncrypt", true);
		this.keypadState.numpadUseCancelButton = intent.getBooleanExtra("mTK_NumpadUseCancelBtn", false);
		this.keypadState.alertDialogTitle = intent.getStringExtra("mTK_alertdialog_title");
		this.keypadState.disableButtonEffect = intent.getBooleanExtra("mTK_DisableButtonEffect", false);
		this.keypadState.rsaPublicKey = intent.getStringExtra("mTK_rsa_public_key");

		this.keypadState.qwertyHeight = intent.getFloatExtra("mTK_qwerty_height", 0f);
		this.keypadState.numberHeight = intent.getFloatExtra("mTK_number_height", 0f);
		
		this.keypadState.qwertyHorizontalHeight = intent.getFloatExtra("mTK_qwerty_horizontal_height", 0f);
		this.keypadState.numberHorizontalHeight = intent.getFloatExtra("mTK_number_horizontal_height", 0f);
		
		this.keypadState.useCustomDummy = intent.getBooleanExtra("mTK_use_custom_dummy", false); 
		this.keypadState.disableDragEffect = intent.getBooleanExtra("mTK_disable_drag_effect", false);
		this.keypadState.useShiftOption = intent.getBooleanExtra("mTK_UseShiftOption", false);
		
		this.keypadState.dummyString = intent.getStringExtra("mTK_use_dummy_string");
		
		this.keypadState.useVibration = intent.getBooleanExtra("mTK_keypad_use_vibration", false);
		this.keypadState.vibrationAmplitude = intent.getIntExtra("mTK_keypad_vibration_amplitude", -1); // set default amplitude
		this.keypadState.vibrationMilliseconds = intent.getIntExtra("mTK_keypad_vibration_milliseconds", 50); // 50ms 
		

		// Any keypad left from an earlier session stays hidden until showKeypad makes it visible
		// again.
		if (this.keypadView != null) {
			this.keypadView.setVisibility(View.INVISIBLE);
		}
		if (this.keypadContainer != null) {
			this.keypadContainer.setVisibility(View.INVISIBLE);
		}
		if (this.keypadState.playButtonSound)
			initSoundPool(this.context);
	}

	/**
	 * Moves the view from its place down by its own height (RELATIVE_TO_SELF, 0 to 1.0) over 300
	 * ms; used when the keypad closes.
	 */
	@SuppressLint("NewApi")
	private void slideInFromBottom(ViewGroup viewGroup) {
		if (this.animateKeypad && !this.keepVisible) {
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 0.0F, 1, 1.0F);
			translateAnimation.setDuration(300L);
			animationSet.addAnimation(translateAnimation);
			viewGroup.startAnimation(animationSet);
		}
	}

	/**
	 * Plays only when the ringer mode is normal (2) and button sounds are on; left and right
	 * volume are 1.0, with no loop and normal rate.
	 */
	private void playKeySound(KeyInfo keyInfo) {
		if ((((AudioManager)context.getSystemService(PopupWindows.decodeString(""))).getRingerMode() != 2) || !this.keypadState.playButtonSound) 
			return;
		AppLogger.debug(Sha1Digest.xorString(""), PopupWindows.decodeString(""));
		if (this.clickSoundId != 0)
			this.soundPool.play(this.clickSoundId, 1.0F, 1.0F, 0, 0, 1.0F);
	}

	/**
	 * Closes the keypad on the done path, both after a normal finish (null message) and after a
	 * cipher failure. It adds the error extras only for a non-empty message, adds all cipher
	 * extras, and hands the Intent to actionListener.done. It does nothing when no KeypadView
	 * exists.
	 */
	private void finishWithError(String errorMessage) {
		if (this.keypadView == null)
			return;

		AppLogger.debug(logTagName, new StringBuilder().insert(0, PopupWindows.decodeString("")).append(this.keypadView.keyPadType).append(Sha1Digest.xorString("")).append(this.keypadView).toString());
		
		// The slide-out animation starts before the container is hidden, so with animation on the
		// view animates and then goes GONE unless keepVisible is set.
		slideInFromBottom(this.keypadContainer);
		if (!this.keepVisible) {
			this.keypadContainer.setVisibility(View.GONE);
		}

		if (this.actionListener != null) {
			Intent intent = new Intent();

			if ((errorMessage != null) && (errorMessage.length() > 0)) {
				intent.putExtra("mTK_error", 0);
				intent.putExtra("mTK_errorMessage", errorMessage);
			}

			putCipherExtras(intent);
			this.actionListener.done(intent);
		}
	}

	/**
	 * Works out an image resource per entered character. For input types 1 to 4, every character
	 * but the last uses the masked password image. Otherwise the block is decrypted to recover the
	 * keypad type and key index, and the key's word is decoded to a character that picks a prefix
	 * and index. Each drawable is fetched, and the last computed name stays in currentImageName.
	 */
	private void loadCharDrawables() {
		byte[] encryptedBlock = new byte[TransKeyCipher.BLOCK_SIZE];

		if (this.keypadState.inputLength > 0) {
			for (int i = 0; i < this.keypadState.inputLength; i++) {
				int drawableId;
				String imgResName;
				if (((this.keypadState.inputType == 2) || (this.keypadState.inputType == 3) || (this.keypadState.inputType == 4) || (this.keypadState.inputType == 1)) && 
						(i != this.keypadState.inputLength - 1)) {					
					drawableId = context.getResources().getIdentifier(inputPasswordName, PopupWindows.decodeString(""), context.getPackageName());
				} else {
					System.arraycopy(this.keypadState.cipherData, i * TransKeyCipher.BLOCK_SIZE, encryptedBlock, 0, TransKeyCipher.BLOCK_SIZE);
					byte[] plainBlock = this.cipher.decryptData(encryptedBlock, TransKeyCipher.BLOCK_SIZE);

					// onCharKey stores both values plus one, so a decrypted block of {6, 13} means
					// keypad 5 and key index 12.
					int storedKeypadType = plainBlock[0]; // keypad type + 1
					int keypadType = storedKeypadType - 1;
					int storedKeyIndex = plainBlock[1]; // key index + 1
					int keyIndex = storedKeyIndex - 1;

					int encodedWord = 0;
					// Keypad types outside 4..9 leave encodedWord at 0.
					switch (keypadType) {
					default: 
						break;
					case 4: 
						encodedWord = TransKeyActivity.type4Words[keyIndex]; 
						break;
					case 5: 
						encodedWord = TransKeyActivity.type5Words[keyIndex]; 
						break;
					case 6: 
						encodedWord = TransKeyActivity.type6Words[keyIndex]; 
						break;
					case 7: 
						encodedWord = TransKeyActivity.type7Words[keyIndex]; 
						break;
					case 8:
						encodedWord = TransKeyActivity.type8Words[keyIndex]; 
						break;
					case 9: 
						encodedWord = TransKeyActivity.type9Words[keyIndex]; 
						break;
					}

					int charCode = (char) TransKeyCipher.DEC_WORD(encodedWord);
					char c = (char)charCode;
					String prefix;
					StringBuilder builder;

					if (Character.isLowerCase(c)) {
						// Letters are indexed from 'a' or 'A', so 'c' (99) gives index 2.
						int letterIndex = charCode - 97;
						builder = new StringBuilder();
						prefix = labelPrefixes[0];
						imgResName = builder.insert(0, prefix).append(letterIndex).toString();
					} else {
						if (Character.isUpperCase(c)) {
							int letterIndex = charCode - 65;
							builder = new StringBuilder();
							prefix = labelPrefixes[1];
							imgResName = builder.insert(0, prefix).append(letterIndex).toString();
						} else {
							if (Character.isDigit(c)) {
								builder = new StringBuilder();
								prefix = labelPrefixes[2];
								imgResName = builder.insert(0, prefix).append(keyIndex).toString();
							} else {
								if (Character.isWhitespace(c)) { // SPACE WORD
									imgResName = Sha1Digest.xorString("");
								}
								else {
									// Symbol indexes 10 to 20 share the digit prefix; indexes 21
									// and up move back by 11 under the symbol prefix, so index 25
									// becomes 14.
									if ((keyIndex >= 10) && (keyIndex < 21)) {
										builder = new StringBuilder();
										prefix = labelPrefixes[2];
										imgResName = builder.insert(0, prefix).append(keyIndex).toString();
									} else {
										if (keyIndex >= 21) 
											keyIndex -= 11; 
										builder = new StringBuilder().insert(0, labelPrefixes[3]);
										imgResName = builder.append(keyIndex).toString();
									}									
								}
							}
						}
					}
					this.currentImageName = imgResName;
					drawableId = context.getResources().getIdentifier(imgResName, PopupWindows.decodeString(""), context.getPackageName());					
				}
				context.getResources().getDrawable(drawableId);
			}
		}
		return;
	}

	/**
	 * Shows the below-minimum alert. The default text is minLength plus a fixed suffix, replaced
	 * by minLengthMessage when that is set. Language 0 and 2 choose their own confirm text. With a
	 * dialogTitle the message goes in the body; otherwise the message itself becomes the title.
	 */
	private void showErrorDialog() {
		String msg = this.keypadState.minLength + PopupWindows.decodeString("");

		if ((this.keypadState.minLengthMessage != null) && (this.keypadState.minLengthMessage.length() > 0)) {
			msg = this.keypadState.minLengthMessage; 
		}
		String confirm = Sha1Digest.xorString("");
		switch (this.keypadState.language) {
		case 0:
			confirm = Sha1Digest.xorString("");
			break;
		case 2: 
			confirm = PopupWindows.decodeString("");
		}

		if ((this.dialogTitle != null) && (this.dialogTitle.length() > 0)) {
			new AlertDialog.Builder(this.context).setTitle(this.dialogTitle).setMessage(msg)
			.setPositiveButton(confirm, new TitledCloseListener(this)).show();
		} else {
			new AlertDialog.Builder(this.context).setTitle(msg)
			.setPositiveButton(confirm, new ConfirmClickListener(this)).show();
		}
	}

	/**
	 * Writes its log line only when button sounds are off.
	 */
	private void logKeyEvent(KeyInfo keyInfo) {
		if (!this.keypadState.playButtonSound)
			AppLogger.debug(Sha1Digest.xorString(""), PopupWindows.decodeString("")); 
	}

	/**
	 * The done button is made unclickable only when a non-type-4 keypad holds exactly maxLength
	 * characters; in every other case it is made clickable. It does nothing before a view and
	 * state exist.
	 */
	private void updateDoneButton() {
		if ((this.keypadView != null) && (this.keypadState != null)) {
			if ((this.keypadView.keyPadType != 4) && (this.keypadState.maxLength == this.keypadState.inputLength)) {
				ImageView doneButton = this.keypadView.getDoneButton();
				if (doneButton != null) {
					doneButton.setClickable(false);
					return;
				}
			}
			else {
				ImageView doneButton = this.keypadView.getDoneButton();
				if (doneButton != null) {
					doneButton.setClickable(true);
				}
			}
		}
	}

	@SuppressLint({"InlinedApi", "NewApi"})
	private void checkInputFull() {
		// Returns early once input reaches maxLength, so updateDoneButton is reached only below
		// the limit, where it takes its clickable branch.
		if (this.keypadState.maxLength <= this.keypadState.inputLength) {
			return;
		}
		updateDoneButton();
	}

	/**
	 * Picks uniformly among 93 values offset by 33, so the result always lies in '!' (33) to '}'
	 * (125); returns '\0' when the random algorithm is unavailable.
	 */
	private char randomChar(int keyCode) {
		int i;
		try {
			i = SecureRandom.getInstance(Sha1Digest.xorString("")).nextInt(93);
		} catch (NoSuchAlgorithmException e) {
			AppLogger.debug(PopupWindows.decodeString(""), e.getStackTrace().toString());
			return '\0';
		}

		return (char)(i + 33);
	}

	/**
	 * Left edge of the visible frame, subtracted from key x positions in placeKeyButtons to get
	 * margins in buttonLayer coordinates.
	 */
	private int getWindowLeft() {
		Rect rect = new Rect();
		this.dialogWindow.getDecorView().getWindowVisibleDisplayFrame(rect);
		return rect.left;
	}

	/**
	 * Keeps the bitmap width and multiplies its height by numberHeight, so a 100-pixel-high image
	 * with numberHeight 1.2 becomes 120. The drawable must be a BitmapDrawable, or the cast
	 * throws.
	 */
	private Drawable scaleDrawable(Drawable drawable) {
		Bitmap sourceBitmap = ((BitmapDrawable)drawable).getBitmap();
		int width = sourceBitmap.getWidth();
		int height = sourceBitmap.getHeight();
		Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap, width, 
				Math.round(height * this.keypadState.numberHeight), false);
		return new BitmapDrawable(this.resources, scaledBitmap);
	}

	private String getKeypadToken() {
		return ITranskeyCommon.generateToken(this.context);
	}

	/**
	 * Each character is a lower case letter or a digit, chosen by a coin flip; a length of zero or
	 * less gives an empty string.
	 */
	private String randomString(int length)	{
		SecureRandomHelper random = SecureRandomHelper.getInstance();
		StringBuffer randomText = new StringBuffer();

		for (int i = 0; i < length; i++) {
			if (random.nextBoolean()) {
				int letter = random.nextInt(26) + 'a';
				randomText.append((char)letter);
			}
			else {
				int digit = random.nextInt(10);
				randomText.append(digit);
			}
		}
		return randomText.toString();
	}

	/**
	 * Encrypts secureKey with the public key from rsaPublicKey (Base64, X.509) and lays out: a
	 * 4-character key length, the encoded key, random padding that fills the key field to 256
	 * characters, a 4-character data length, then cipherDataEx. For example, a 172-character key
	 * gets 84 padding characters. On any exception it returns the exception message in place of a
	 * payload.
	 */
	private String buildEncryptedPayload(String cipherDataEx, byte[] secureKey)
	{
		try {
			PublicKey publicKey = KeyFactory.getInstance(PopupWindows.decodeString("")).generatePublic(new X509EncodedKeySpec(Base64.decode(this.keypadState.rsaPublicKey, Base64.DEFAULT))); 
			Cipher rsaCipher = Cipher.getInstance(Sha1Digest.xorString(""));
			// Mode 1 is Cipher.ENCRYPT_MODE.
			rsaCipher.init(1, publicKey);
			byte[] encryptedKey = rsaCipher.doFinal(secureKey);
			String encodedKey = String.format(PopupWindows.decodeString(""), Base64.encodeToString(encryptedKey, 0)).replace(Sha1Digest.xorString(""), "");
			String randomPadding = randomString(256 - encodedKey.length());
			String keyLength = String.valueOf(encodedKey.length());
			String dataLength = String.valueOf(cipherDataEx.length());
			// Both length fields are left-padded with a fixed filler to exactly four characters;
			// for example, a data length of 96 gets two filler characters.
			int keyLengthPadding = 4 - keyLength.length();
			int dataLengthPadding = 4 - dataLength.length();
			for (int k = 0; k < keyLengthPadding; k++) {
				keyLength = new StringBuilder().insert(0, PopupWindows.decodeString("")).append(keyLength).toString();
			}
			for (int n = 0; n < dataLengthPadding; n++) {
				dataLength = new StringBuilder().insert(0, Sha1Digest.xorString("")).append(dataLength).toString();
			}
			return new StringBuilder().insert(0, keyLength).append(encodedKey).append(randomPadding).append(dataLength)
					.append(cipherDataEx).toString();
		} catch (Exception e) {
			e.printStackTrace();
			return e.getMessage();
		}
	}

	private void vibrateIfEnabled() {
		if (this.keypadState.useVibration) {
			Utils.vibrate(this.context, this.keypadState.vibrationMilliseconds, this.keypadState.vibrationAmplitude);
		}
	}

	/**
	 * Builds and shows one keypad layout. If the license check returns a negative code, it shows
	 * that code in a toast and leaves the current keypad unchanged. Otherwise it records the type,
	 * reloads the popup drawables, and then either builds a new KeypadView, recycling the old one,
	 * or, when keypadNeedsRebuild is set, only rearranges the keys of the existing view.
	 */
	private void showKeypadOfType(int keypadType) {
		int i = new SecurityCheck(this.context, this.keypadState.licenseKey).verify();
		if (i < 0) {
			Toast.makeText(this.context, new StringBuilder().insert(0, Sha1Digest.xorString("")).append(i).toString(), Toast.LENGTH_LONG).show();
			return;
		}

		this.requestedKeypadType = keypadType;
		this.keypadState.keypadType = keypadType;
		loadKeyDrawables();

		if (this.keypadView != null) {
			this.keypadView.setVisibility(View.INVISIBLE);
		} 
		// The rearrange setting is applied before the view is built, so the new KeypadView picks
		// it up.
		KeypadLayout.setReArrange(this.context, this.rearrangeKeypad);

		if (!this.keypadNeedsRebuild) {
			recycleView((View) this.keypadView);
			this.keypadView = new KeypadView(this.context, this.keypadState, this.keypadNeedsRebuild, null);
			this.keypadView.setKeypadActionListener(this);
		} else if (this.keypadView != null) {
			this.keypadView.reArrangeKey();
		}

		// scaleRate must be read after the view exists, because placeKeyButtons sizes every popup
		// with it.
		this.scaleRate = this.keypadView.getScaleRate(); 
		
		this.keypadContainer.removeAllViews();
		this.keypadContainer.addView(this.keypadView);

		// The flag is cleared here, so only the single call right after a -1 key rearranges in
		// place.
		this.keypadNeedsRebuild = false;
		this.keypadView.setVisibility(View.VISIBLE);
		AppLogger.debug(logTagName, new StringBuilder().insert(0, PopupWindows.decodeString("")).append(keypadType).append(Sha1Digest.xorString(""))
				.append(this.keypadView).toString());
	}

	/**
	 * Draws the key press popup as two buttons in buttonLayer. Tag 0 is the balloon background and
	 * tag 1 is the key image. Both are reused when they already exist and created on first use.
	 * Popups are skipped on keypad type 4 when a keypress height is set.
	 */
	private void placeKeyButtons(int imgID, KeyInfo key) {
		if ((getKeypressHeight() != 0) && (this.keypadView.keyPadType == 4)) {
			return;
		}
		int x = key.centerX;
		int y = key.top;
		int type = key.keyKind;
		Drawable keyDrawable;
		if (this.keypadView.keyPadType == 4) {
			keyDrawable = this.specialKeyDrawable;
		} else {
			// Kind 0 is left-aligned to the key, kind 10 is right-aligned, and every other kind is
			// centred on key.centerX.
			if (type == 0) {
				keyDrawable = this.defaultKeyDrawable;
			} else if (type == 10) {
				keyDrawable = this.wideKeyDrawable;
			} else {
				keyDrawable = this.altKeyDrawable;
			}
		}

		int count = this.buttonLayer.getChildCount();

		Button button1 = null;
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				View view = this.buttonLayer.getChildAt(i);
				Object tag = view.getTag();
				if ((tag != null) && ((Integer)tag).intValue() == 0) {
					button1 = (Button)view;
					button1.setVisibility(View.VISIBLE);
				}
			}
		}

		if(button1 == null) {
			button1 = new Button(this.context); 
			button1.setTag(0);
		}

		if(keyDrawable != null) {
			button1.setBackgroundDrawable(keyDrawable);
		} else {
			// Without a balloon drawable no popup is shown, although a tag-0 child found above has
			// already been made visible.
			return;
		}

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
		int drawableWidth = keyDrawable.getIntrinsicWidth();
		int drawableHeight = keyDrawable.getIntrinsicHeight();

		int w = (int)(drawableWidth * this.scaleRate);
		int h = (int)(drawableHeight * this.scaleRate);

		// The balloon sits 0.8 of its height above the key top. For example, key top 1500, h 200,
		// windowTop 60 and keypressHeight 0 give 1500 - 160 - 60 = 1280.
		int top = y - (int)(0.8 * h) - this.windowTop + getKeypressHeight();	
		int left;
		if(type == 0) {
			left = key.left;
		}
		else if(type == 10) {
			left = key.right - w;
		} else {
			left = x - w / 2;
		}

		// Keypad type 4 gets only the balloon, placed at the key's left edge and top, with no
		// image button.
		if (this.keypadView.keyPadType == 4) {
			int width = key.left;
			int height = y - this.windowTop;
			params.width = w;
			params.height = h;
			params.setMargins(width, height, 0, 0);

			if(count == 0) {
				this.buttonLayer.addView(button1, params);
			} else {
				button1.setLayoutParams(params);
			}
			return;
		}

		int leftMargin = left - getWindowLeft();
		params.width = w;
		params.height = h;
		params.setMargins(leftMargin, top, 0, 0);
		if(count == 0) {
			this.buttonLayer.addView(button1, params);
		} else {
			button1.setLayoutParams(params);
		}

		// The count is read again so that a balloon added just now is included; a count of 1
		// further down means only the balloon exists yet, so the image button must be added.
		count = this.buttonLayer.getChildCount();

		Button button2 = null;
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				View view = this.buttonLayer.getChildAt(i);
				Object tag = view.getTag();
				if ((tag != null) && ((Integer)tag).intValue() == 1) {
					button2 = (Button)view;
					button2.setVisibility(View.VISIBLE);
				}
			}
		}

		if(button2 == null) {
			button2 = new Button(this.context);
			button2.setTag(1);
		}

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(-2, -2);
		Drawable imageDrawable = this.resources.getDrawable(imgID);
		button2.setBackgroundDrawable(imageDrawable);
		int imageWidth = imageDrawable.getIntrinsicWidth();
		// The key image is drawn at 1.5 times its intrinsic size before scaleRate is applied.
		imageWidth = (int) (imageWidth * 1.5);
		int imageHeight = imageDrawable.getIntrinsicHeight();
		imageHeight = (int) (imageHeight * 1.5);

		imageWidth = (int)(imageWidth * this.scaleRate);
		imageHeight = (int)(imageHeight * this.scaleRate);

		params2.width = imageWidth;
		params2.height = imageHeight;

		double topScale = 1.5d;
		double xScale;
		double yScale;
		// Landscape uses a smaller top factor and different horizontal factors than portrait, so
		// the image stays inside the balloon.
		if (this.context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			topScale = 1.1d;
			xScale = 0.7d;
			yScale = 0.3d;
		} else {
			xScale = 0.65d;
			yScale = 0.38d;
		}

		int els = 0;
		// For default and wide balloons, the image is centred within xScale of the balloon width;
		// for other balloons, within the full width. Wide balloons are also shifted right by
		// yScale of the width.
		if ((keyDrawable == this.defaultKeyDrawable) || (keyDrawable == this.wideKeyDrawable)) {
			els = (int)(w * xScale - imageWidth) / 2;
		} else {
			els = (w - imageWidth) / 2;
		}		

		// The vertical inset reuses the horizontal difference between balloon and image width,
		// scaled by topScale.
		int topadj = (w - imageWidth) / 2;

		if(keyDrawable == this.wideKeyDrawable) {
			els = leftMargin + els + (int)(w * yScale);
		} else {
			els = leftMargin + els;
		}
		params2.setMargins(els, top + (int)(topadj * topScale), 0, 0);


		if (count == 1) {
			this.buttonLayer.addView(button2, params2);
		} else {
			button2.setLayoutParams(params2);
		}
	}

	/**
	 * A pool of at most 5 streams on stream type 3 (music). The click sound is looked up by name,
	 * and a zero id leaves clickSoundId at 0.
	 */
	private void initSoundPool(Context myContext) {
		this.soundPool = new SoundPool(5, 3, 0);
		int resId = this.context.getResources().getIdentifier(PopupWindows.decodeString(""), Sha1Digest.xorString(""), myContext.getPackageName());
		if (resId == 0)
			return;
		this.clickSoundId = this.soundPool.load(myContext, resId, 1);
	}

	/**
	 * Fills the result Intent. With input it adds: the hex cipher text; the same text prefixed by
	 * its HMAC checksum (key = secureKey, 16 as the length argument, over the lower case hex); an
	 * optional public-key payload; a version padded to maxLength and given its own checksum; the
	 * dummy text, the key and the length; and, in token mode, a token and its checksummed form.
	 * Without input it adds empty values and the key.
	 */
	private void putCipherExtras(Intent intent) {
		byte[] secureKey = null;
		if (this.keypadState.dummyData.length() > 0) {
			String dataStr = TransKeyCipher.asHexString(this.keypadState.cipherData);
			intent.putExtra("mTK_cipherData", dataStr);
			secureKey = cipher.getSecureKey();			
			byte[] checksum = HmacAlgorithmSelector.hmac(dataStr.toLowerCase(), secureKey, 16);
			String checksumStr = TransKeyCipher.asHexString(checksum);
			String cipherDataEx = new StringBuilder().insert(0, checksumStr).append(dataStr).toString();
			intent.putExtra("mTK_cipherDataEx", cipherDataEx);		
			if((this.keypadState.rsaPublicKey != null) && (!this.keypadState.rsaPublicKey.equals(""))) {
				String formattedCipherDataEx = buildEncryptedPayload(cipherDataEx, secureKey);
				intent.putExtra("mTK_rsa_data_format", formattedCipherDataEx);
			}
			int dataLength = this.keypadState.inputLength;
			// Filler blocks bring the data up to maxLength; for example, maxLength 16 with 4
			// characters adds 12 encrypted blocks. Their first two bytes are zero, unlike
			// entered-key blocks, whose first byte holds the keypad type plus one.
			if(dataLength > 0 && dataLength < this.keypadState.maxLength) {
				int padCount = this.keypadState.maxLength - dataLength;
				for(int i=0; i<padCount ; i++) {
					byte[] padData = new byte[TransKeyCipher.BLOCK_SIZE];
					padData[0] = 0;
					padData[1] = 0;
					byte[] randomSeed = {};
					// Random filler bytes are used only when sameKeyEncrypt is set; otherwise the
					// rest of each filler block stays zero.
					if (this.keypadState.sameKeyEncrypt) {
						SecureRandomHelper random = SecureRandomHelper.getInstance();
						randomSeed = new byte[TransKeyCipher.BLOCK_SIZE-2];
						random.nextBytes(randomSeed);
					}
					System.arraycopy(randomSeed, 0, padData, 2, randomSeed.length);
					byte[] encryptedPad = cipher.encryptData(padData, TransKeyCipher.BLOCK_SIZE);
					String padDataStr = Utils.byteArrayToHex(encryptedPad);
					dataStr = new StringBuilder().insert(0, dataStr).append(padDataStr).toString();
				}
			}

			// The checksum is computed again over the padded text, so the padded output carries
			// its own checksum, separate from mTK_cipherDataEx.
			checksum = HmacAlgorithmSelector.hmac(dataStr.toLowerCase(), secureKey, 16);
			checksumStr = TransKeyCipher.asHexString(checksum);
			String cipherDataExPadding = new StringBuilder().insert(0, checksumStr).append(dataStr).toString();
			intent.putExtra("mTK_cipherDataExPadding", cipherDataExPadding);			
			intent.putExtra("mTK_dummyData", this.keypadState.dummyData);
			intent.putExtra("mTK_secureKey", cipher.getSecureKey());
			intent.putExtra("mTK_dataLength", this.keypadState.inputLength);

			String secureData = new StringBuilder().insert(0, Sha1Digest.xorString("")).append(TransKeyCipher.asHexString(cipher.getSecureKey()
					))
					.append(TransKeyCipher.asHexString(this.keypadState.cipherData))
					.toString();
			intent.putExtra("mTK_secureData", secureData);
			if(this.keypadState.tokenMode == 1){
				String tokenData = getKeypadToken();
				byte[] tokenChecksum = HmacAlgorithmSelector.hmac(tokenData.toLowerCase(), secureKey, 16);
				String tokenChecksumStr = TransKeyCipher.asHexString(tokenChecksum);
				String tokenCipherDataEx = new StringBuilder().insert(0, tokenChecksumStr).append(tokenData).toString();
				intent.putExtra("", tokenData);
				intent.putExtra("", tokenCipherDataEx);
				// The token extras are the last step, so returning here skips nothing.
				return;
			}
		} else {
			intent.putExtra("mTK_cipherData", "");
			intent.putExtra("mTK_secureKey", cipher.getSecureKey());
			intent.putExtra("mTK_dummyData", "");
			intent.putExtra("mTK_dataLength", 0);
			intent.putExtra("mTK_secureData", "");
			intent.putExtra("mTK_cipherDataEx", "");
			if(this.keypadState.tokenMode == 1){
				secureKey = cipher.getSecureKey();
				String tokenData = getKeypadToken();
				byte[] checksum = HmacAlgorithmSelector.hmac(tokenData.toLowerCase(), secureKey, 16);
				String checksumStr = TransKeyCipher.asHexString(checksum);
				String tokenCipherDataEx = new StringBuilder().insert(0, checksumStr).append(tokenData).toString();
				intent.putExtra("", tokenData);
				intent.putExtra("", tokenCipherDataEx);
			}
		}
	}

	/**
	 * Recycles the view tree and then asks for garbage collection; the keypadView field still
	 * refers to the recycled view afterwards.
	 */
	private void recycleView(View view)
	{
		RecycleUtils.recursiveRecycle(view);
		System.gc();
	}

	@SuppressLint("NewApi")
	private void slideInFromTop(ViewGroup viewGroup) {
		if (this.animateKeypad && !this.keepVisible) {
			AnimationSet animationSet = new AnimationSet(true);
			TranslateAnimation translateAnimation = new TranslateAnimation(1, 0.0F, 1, 0.0F, 1, 1.0F, 1, 0.0F);
			translateAnimation.setDuration(300L);
			animationSet.addAnimation(translateAnimation);
			viewGroup.startAnimation(animationSet);
		}
	}

	/**
	 * After loadOptions limits inputType to 0..4, this runs only for input type 1, and it just
	 * hides the popup.
	 */
	private void handleUnknownKey(KeyInfo key) {
		AppLogger.debug(logTag, PopupWindows.decodeString(""));
		hideButtons();
	}

	/**
	 * Cancel counterpart of finishWithError: same hiding and extras, but delivered through
	 * actionListener.cancel. Unlike finishWithError, it has no null check on keypadView before
	 * logging.
	 */
	private void cancelWithError(String errorMessage) {
		AppLogger.debug(logTagName, new StringBuilder().insert(0, Sha1Digest.xorString("")).append(this.keypadView.keyPadType).append(PopupWindows.decodeString(""))
				.append(this.keypadView).toString());
		slideInFromBottom(this.keypadContainer);
		if (!this.keepVisible) {
			this.keypadContainer.setVisibility(View.GONE);
		}

		if (this.actionListener != null) {
			Intent intent = new Intent();

			if ((errorMessage != null) && (errorMessage.length() > 0)) {
				intent.putExtra("mTK_error", 0);
				intent.putExtra("mTK_errorMessage", errorMessage);
			}

			putCipherExtras(intent);

			this.actionListener.cancel(intent);
		}
	}

	private void setAllRefresh(boolean refresh) {
		for (int i = 0; i < 5; i++) {
			this.refreshFlags[i] = refresh;
		}
	}

	/**
	 * Handles only keys with code 0 or above and space (-4); any other code returns true with no
	 * change. Returns false when input is full or encryption fails, so onKey then does not notify
	 * the extended listener.
	 */
	private boolean onCharKey(KeyInfo keyInfo) throws NullPointerException {
		AppLogger.debug(this.logTag, new StringBuilder().insert(0, PopupWindows.decodeString("")).append(keyInfo.keyCode).toString());
		AppLogger.debug(this.logTag, new StringBuilder().insert(0, Sha1Digest.xorString("")).append(this.keypadState.maxLength).append(PopupWindows.decodeString(""))
				.append(this.keypadState.inputLength).toString());

		if ((keyInfo.keyCode >= 0) || (keyInfo.keyCode == -4)) { // -4 : SPACE
			hideButtons();

			// At maxLength, a message is shown only when maxLengthMessage is set: through a single
			// reused Toast placed a tenth of a key height above the centre line, or through the
			// callback when custom max alerts are on.
			if (this.keypadState.maxLength <= this.keypadState.inputLength) {
				if ((this.keypadState.maxLengthMessage == null) || (this.keypadState.maxLengthMessage.length() == 0)) {
					return false;
				}
				if (!this.useCustomMaxAlert) {
					if (this.toast != null) {
						this.toast.setText(this.keypadState.maxLengthMessage);
					} else {
						this.toast = Toast.makeText(this.context, this.keypadState.maxLengthMessage, Toast.LENGTH_LONG);
					}
					int yOff = 0 - this.keypadView.layoutInfo.keyHeight / 10;
					this.toast.setGravity(1, 0, yOff);
					this.toast.show();
				} else {
					if(this.callbackListener != null) {
						this.callbackListener.maxTextSizeCallback();
					}
				}
				return false;				
			} 

			// Plain block layout: byte 0 is keypad type plus 1, byte 1 is key code plus 1, and the
			// rest is random when sameKeyEncrypt is set, otherwise zero. For example, key 12 on
			// keypad 5 gives {6, 13, ...}.
			byte[] plainBlock = new byte[TransKeyCipher.BLOCK_SIZE];
			plainBlock[0] = (byte)(this.keypadView.keyPadType + 1);
			plainBlock[1] = (byte)(keyInfo.keyCode + 1);
			byte[] randomSeed = {};
			if (this.keypadState.sameKeyEncrypt) {
				SecureRandomHelper random = SecureRandomHelper.getInstance();
				randomSeed = new byte[TransKeyCipher.BLOCK_SIZE-2];
				random.nextBytes(randomSeed);
			}
			System.arraycopy(randomSeed, 0, plainBlock, 2, randomSeed.length);

			// Space is always stored as the same fixed pair, whatever keypad is showing.
			if (keyInfo.keyCode == -4) { // -4 : SPACE
				plainBlock[0] = 6; 
				plainBlock[1] = 0x25;
			}			

			try {
				byte[] encryptedBlock = this.cipher.encryptData(plainBlock, TransKeyCipher.BLOCK_SIZE);
				// The new block is appended by copying into a larger array, which keeps
				// cipherData.length equal to BLOCK_SIZE * inputLength.
				if (this.keypadState.inputLength > 0) {
					byte[] joinedData = new byte[TransKeyCipher.BLOCK_SIZE * (1 + this.keypadState.inputLength)];
					System.arraycopy(this.keypadState.cipherData, 0, joinedData, 0, this.keypadState.cipherData.length);
					System.arraycopy(encryptedBlock, 0, joinedData, this.keypadState.cipherData.length, encryptedBlock.length);
					this.keypadState.cipherData = joinedData;
				} else {
					this.keypadState.cipherData = encryptedBlock;
				}
				this.keypadState.inputLength += 1;
			} catch (Exception e) {
				finishWithError(e.getMessage());
				AppLogger.debug(Sha1Digest.xorString(""), e.getStackTrace().toString());
				return false;
			}
			logKeyEvent(keyInfo);
			char randomValue = randomChar(keyInfo.keyCode);
			KeypadConfig state = this.keypadState;
			// One random visible character per accepted key keeps dummyData as long as the entered
			// data without revealing it.
			state.dummyData = state.dummyData + randomValue;

			boolean showsImage = (this.keypadState.inputType == 0) || (this.keypadState.inputType == 2);
			if (showsImage || (this.keypadState.inputType == 4) || (this.keypadState.inputType == 3)) {
				updateCurrentImage(keyInfo);
			} else {
				handleUnknownKey(keyInfo);
			}

			// Without a latched shift, a shifted keypad (6 or 8) is one-shot and returns to 5 or 7
			// after a single character.
			if (this.keypadState.useShiftOption && (!this.shiftActive)) {
				int keypadType = this.keypadView.keyPadType;
				if (keypadType == 6) {
					showKeypadOfType(5);
				} else { 
					if(keypadType == 8) {
						showKeypadOfType(7);
					}
				}
			}
			return true;
		}

		return true;
	}

	/**
	 * Hides every child of buttonLayer, which removes both popup buttons without detaching them so
	 * placeKeyButtons can reuse them.
	 */
	private void hideButtons() {
		int childCount = this.buttonLayer.getChildCount();
		AppLogger.debug(this.logTag, new StringBuilder().insert(0, PopupWindows.decodeString("")).append(childCount).toString());
		for (int i = 0; i < childCount; i++) {
			AppLogger.debug(this.logTag, Sha1Digest.xorString(""));
			View view = this.buttonLayer.getChildAt(i);
			view.setVisibility(View.GONE);
		}
	}

	/**
	 * Only records the image name for the key; nothing is drawn here.
	 */
	private void updateCurrentImage(KeyInfo key) {
		int keyPadType = this.keypadView.keyPadType;
		String name = ITranskeyCommon.getKeyImageName(keyPadType, key.keyCode);
		this.currentImageName = name;
	}

	/**
	 * Reloads all four popup balloon drawables for the current orientation. The special one is
	 * scaled in portrait when numberHeight is set, and the alt one falls back to a second resource
	 * name when the first lookup returns 0.
	 */
	private void loadKeyDrawables() {
		String packagePath = this.context.getPackageName();
		int buttonId = this.resources.getIdentifier(PopupWindows.decodeString(""), Sha1Digest.xorString(""), packagePath);
		this.specialKeyDrawable = this.resources.getDrawable(buttonId);
		int orientation = this.resources.getConfiguration().orientation;
		if (orientation != Configuration.ORIENTATION_LANDSCAPE && this.keypadState.numberHeight != 0.0F)
			this.specialKeyDrawable = scaleDrawable(this.specialKeyDrawable);

		buttonId = this.resources.getIdentifier(PopupWindows.decodeString(""), Sha1Digest.xorString(""), packagePath);
		this.defaultKeyDrawable = this.resources.getDrawable(buttonId);

		buttonId = this.resources.getIdentifier(PopupWindows.decodeString(""), Sha1Digest.xorString(""), packagePath);
		if(buttonId == 0)
			buttonId = this.resources.getIdentifier(PopupWindows.decodeString(""), Sha1Digest.xorString(""), packagePath);
		this.altKeyDrawable = this.resources.getDrawable(buttonId);

		buttonId = this.resources.getIdentifier(PopupWindows.decodeString(""), Sha1Digest.xorString(""), packagePath);
		this.wideKeyDrawable = this.resources.getDrawable(buttonId);
	}

	/**
	 * Public delete: removes the last character, then moves currentIdx back by one and reports
	 * input(1), but only when an extended listener is set.
	 */
	public void BackSpace() {
		deleteLastChar();
		if(this.extendedListener != null) {
			currentIdx--;
			this.extendedListener.input(1); 
		}
	}

	/**
	 * Clears all entered data in place without touching the key or options, then refreshes the
	 * done button state.
	 */
	public void ClearAllData() {
		this.keypadState.cipherData = null;
		this.keypadState.inputLength = 0;
		this.keypadState.dummyData = "";
		checkInputFull();
	}

	public void cancel() {
		cancelWithError(null);
	}

	/**
	 * Recycles the current view tree; a later showKeypad builds a new view when no rearrange is
	 * pending.
	 */
	public void clearKeypad() {
		recycleView((View) this.keypadView);
	}

	/**
	 * Public done: below minLength it shows the min-length alert or calls the callback; otherwise
	 * it closes and delivers the done Intent. The done sound plays in both cases.
	 */
	public void done() {
		if((this.keypadState.minLength > 0) && (this.keypadState.inputLength < this.keypadState.minLength)) {
			if(!this.useCustomMinAlert) {
				showErrorDialog();
			} else {
				if(this.callbackListener != null) {
					this.callbackListener.minTextSizeCallback();
				}
			}
		} else {
			slideInFromBottom(this.keypadContainer);
			finishWithError(null);
		}

		this.playKeySound(new KeyInfo(this.context, -5)); // DONE
	}

	/**
	 * Resets the shift latch, delivers the result through done or cancel, and then puts the shared
	 * rearrange setting back to true for the next keypad.
	 */
	public void finishTransKey(boolean done)
	{
		this.shiftActive = false;
		checkInputFull();
		if (done)
			finishWithError(null);
		else {
			cancelWithError(null);
		} 
		KeypadLayout.setReArrange(this.context, true);
	}

	/**
	 * PBKDF2 with HmacSHA1 over the given bytes, an empty salt, 1024 iterations and 16 as the
	 * length argument.
	 */
	public byte[] generateKey(byte[] secureKey) throws GeneralSecurityException {
		byte[] emptySalt = {};
		int iter = 1024; 
		return PBKDF.pbkdf2("HmacSHA1", secureKey, emptySalt, iter, 16);
	}

	public byte[] generateKey(byte[] secureKey, byte[] salt, int iter) throws GeneralSecurityException {
		return PBKDF.pbkdf2("HmacSHA1", secureKey, salt, iter, 16);
	}

	/**
	 * Returns null rather than an empty string when nothing has been entered.
	 */
	public String getCipherData() {
		String cipherData = null;
		if (this.keypadState.dummyData.length() > 0) {
			cipherData = TransKeyCipher.asHexString(this.keypadState.cipherData);
		}
		return cipherData;
	}

	/**
	 * Returns the HMAC checksum hex followed by the cipher hex, the same value as the
	 * mTK_cipherDataEx extra, or null when nothing has been entered.
	 */
	public String getCipherDataEx()
	{
		StringBuffer cipherDataEx = null;
		if (this.keypadState.dummyData.length() > 0) {
			String dataStr = TransKeyCipher.asHexString(this.keypadState.cipherData);
			byte[] secureKey = this.cipher.getSecureKey();
			byte[] checksum = HmacAlgorithmSelector.hmac(dataStr.toLowerCase(), secureKey, 16);
			String checksumStr = TransKeyCipher.asHexString(checksum);
			cipherDataEx = new StringBuffer();
			cipherDataEx.append(checksumStr);
			cipherDataEx.append(dataStr);
		}
		if (cipherDataEx != null) {
			return cipherDataEx.toString();
		}
		return null;
	}

	/**
	 * Like mTK_cipherDataExPadding, but the filler bytes are always random whatever sameKeyEncrypt
	 * says. Returns an empty string when nothing has been entered. At exactly maxLength no filler
	 * is added, and the checksum covers the plain hex.
	 */
	public String getCipherDataExWithPadding()
	{
		StringBuffer cipherDataExPadding = new StringBuffer();

		if (this.keypadState.dummyData.length() > 0) {
			StringBuffer paddedData = new StringBuffer();	
			String dataStr = TransKeyCipher.asHexString(this.keypadState.cipherData);
			paddedData.append(dataStr);

			byte[] secureKey = cipher.getSecureKey();
			int dataLength = this.keypadState.inputLength;
			if(dataLength > 0 && dataLength < this.keypadState.maxLength) {
				int padCount = this.keypadState.maxLength - dataLength;
				for(int i=0; i<padCount ; i++) {
					byte[] padData = new byte[TransKeyCipher.BLOCK_SIZE];
					padData[0] = 0;
					padData[1] = 0;
					SecureRandomHelper random = SecureRandomHelper.getInstance();
					byte[] randomSeed = new byte[TransKeyCipher.BLOCK_SIZE-2];
					random.nextBytes(randomSeed);
					System.arraycopy(randomSeed, 0, padData, 2, randomSeed.length);
					byte[] encryptedPad = cipher.encryptData(padData, TransKeyCipher.BLOCK_SIZE);
					String padDataStr = Utils.byteArrayToHex(encryptedPad);
					paddedData.append(padDataStr);
				}
				dataStr = paddedData.toString();
			}			
			byte[] checksum = HmacAlgorithmSelector.hmac(dataStr.toLowerCase(), secureKey, 16);
			String checksumStr = TransKeyCipher.asHexString(checksum);
			cipherDataExPadding.append(checksumStr);
			cipherDataExPadding.append(paddedData);
		}

		return cipherDataExPadding.toString();
	}

	public int getCurrentIdx() {
		return this.currentIdx;
	}

	/**
	 * Measures with a zero-size UNSPECIFIED spec in both directions, so the keypad body reports
	 * its natural height.
	 */
	public int getCurrentKeypadHeight() {
		this.keypadView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		return this.keypadView.keypadBody.getMeasuredHeight();
	}

	public int getInputLength() {
		return this.keypadState.inputLength;
	}

	public byte[] getSecureKey() {
		return this.cipher.getSecureKey();
	}

	@Deprecated
	public void init(Intent intent, FrameLayout keypadContainer, RelativeLayout buttonLayer) {
		this.keypadContainer = keypadContainer;
		this.buttonLayer = buttonLayer;
		loadOptions(intent);

		String secureFlag = Sha1Digest.xorString("");
		// 8192 is the window's secure flag, applied only on API 14 and up; the log text records
		// whether it was set.
		if (this.secureFlagEnabled) {
			if (Build.VERSION.SDK_INT >= 14) { // ICE_CREAM_SANDWICH
				((Activity) this.context).getWindow().setFlags(8192, 8192);
			}
			secureFlag = PopupWindows.decodeString("");
		}
		AppLogger.info(logTagName, secureFlag);
	}

	public boolean isShown() {
		boolean result = false;
		if(this.keypadView != null) {
			result = this.keypadView.isShown();
		}
		return result;
	}

	@Override
	public void onDrawPopup(KeyInfo keyInfo) {
		updateWindowTop();		
		hideButtons();
		if (keyInfo == null) 
			return;

		if (this.keypadState.maxLength <= this.keypadState.inputLength)
			return;

		String imagePrefix = ITranskeyCommon.getKeyImageName(this.keypadView.keyPadType, keyInfo.keyCode);
		this.currentImageName = imagePrefix;
		int imageId = this.resources.getIdentifier(imagePrefix, PopupWindows.decodeString(""), this.context.getPackageName());
		placeKeyButtons(imageId, keyInfo);
	}

	@Override
	public void onKey(KeyInfo key) {
		if (key.keyCode == -9) {
			return;
		}
		if (key.keyCode == -8) { // -8 DELETE 
			deleteLastChar();
			if(this.extendedListener != null)
				this.extendedListener.input(1); // DELETE 
		} else if (key.keyCode == -6) { // shift
			handleShiftKey();
		} else if (key.keyCode == -5) { // -5 DONE
			if(allowClearAll) {
				if (this.toast != null) this.toast.cancel();
				ClearAllData();
				checkInputFull();
				if(this.extendedListener != null) {
					currentIdx++;
					this.extendedListener.input(2); // CLEARALL
				}
			} else {
				if((this.keypadState.minLength > 0) && (this.keypadState.inputLength < this.keypadState.minLength)) {
					if(!this.useCustomMinAlert) {
						showErrorDialog();
					} else {
						if(this.callbackListener != null) {
							this.callbackListener.minTextSizeCallback();
						}
					}
				} else {
					slideInFromBottom(this.keypadContainer);
					finishWithError(null);
				}
			}
			this.playKeySound(key);
			return;
		} else if(key.keyCode == -10) { // CLOSE
			cancelWithError(null);
			return;
		} else if(key.keyCode == -1) { // switch keypad layout
			// Makes the next showKeypadOfType call rearrange the existing view instead of building
			// a new one.
			this.keypadNeedsRebuild = true;
			// With sequentialKey, -1 moves between the 5/6 and 7/8 groups, always landing on the
			// unshifted layout; without it, the keys of the same layout are rearranged.
			if (this.keypadState.sequentialKey) {
				int type = this.keypadView.keyPadType;
				if ((type == 5) || (type == 6)) {
					showKeypadOfType(7);
				} else if ((type == 7) || (type == 8)) {
					showKeypadOfType(5);
				}
			} else {
				showKeypadOfType(this.keypadView.keyPadType);
			}
		} else if (key.keyCode == -2) { // -2 SYMBOL
			if (this.keypadState.disableSymbol) {
				String message = Sha1Digest.xorString("");
				if ((this.keypadState.disableSymbolMessage != null) && (this.keypadState.disableSymbolMessage.length() > 0)) {
					message = this.keypadState.disableSymbolMessage;
				}
				String buttonText = PopupWindows.decodeString("");
				switch (this.keypadState.language) {
				case 0:
					buttonText = PopupWindows.decodeString("");
					break;
				case 2: 
					buttonText = Sha1Digest.xorString("");
				}
				if (this.dialogTitle.length() > 0) {
					new AlertDialog.Builder(context).setTitle(this.dialogTitle).setMessage(message)
					.setPositiveButton(buttonText, new TitledDismissListener(this)).show();
				} else {
					new AlertDialog.Builder(context).setTitle(message)
					.setPositiveButton(buttonText, new DismissClickListener(this)).show();
				}
			} else {
				// The keypad that was showing is remembered so that BACK (-3) can return to it;
				// pressing symbols again while on keypad 9 changes nothing.
				if (this.keypadView.keyPadType != 9) {
					this.keypadState.previousKeypadType = this.keypadView.keyPadType;
					showKeypadOfType(9);
				}
			}
		} else if(key.keyCode == -3) { // BACK
			// With no remembered keypad, BACK falls back to type 5.
			if (this.keypadState.previousKeypadType == 0)
				this.keypadState.previousKeypadType = 5;
			int type = this.keypadState.previousKeypadType;
			showKeypadOfType(type);
		} else if ((this.keypadState.disableSpace) && (key.keyCode == -4)) {
			return;
		} else {
			if(onCharKey(key)) {
				if(this.extendedListener != null) {
					this.currentIdx++;
					this.extendedListener.input(0); 
				}
			}
		}

		playKeySound(key);
		vibrateIfEnabled();

		checkInputFull();
		// With allowClearAll, reaching exactly maxLength closes the keypad and delivers the done
		// Intent without a done key.
		if(allowClearAll) {
			if(this.keypadState.maxLength == this.keypadState.inputLength) {
				slideInFromBottom(this.keypadContainer);
				finishWithError(null);
			}
		}

	}

	public void setCompleteBtnHide(boolean hide) {
		this.keypadView.setCompleteBtnHide(hide);
	}

	public void setCustomNaviImagePrefix(String prefix) {
		// Null or empty clears the prefix; anything else gets a fixed suffix appended.
		if ((prefix == null) || (prefix.length() == 0))
			this.naviImagePrefix = "";
		else
			this.naviImagePrefix = new StringBuilder().insert(0, prefix).append(PopupWindows.decodeString("")).toString();
	}

	public void setCustumNaviImagePrefix(String prefix)
	{
		this.setCustomNaviImagePrefix(prefix);
	}

	/**
	 * A nonzero value turns off popups on keypad type 4 and moves all other popups by this many
	 * pixels.
	 */
	public void setHeightOnKeypress(int height) {
		AppLogger.debug(Sha1Digest.xorString(""), new StringBuilder().insert(0, PopupWindows.decodeString("")).append(height).append(Sha1Digest.xorString("")).append(this).toString());
		this.keypressHeight = height;
	}

	/**
	 * Changes only the hint and max-length text for the running session; nothing is rebuilt.
	 */
	public void setOption(String hint, String maxLengthMessage)
	{
		this.keypadState.hint = hint;
		this.keypadState.maxLengthMessage = maxLengthMessage;

		checkInputFull();
	}

	public void setReArrangeKeapad(boolean reArrange) {
		this.setReArrangeKeypad(reArrange);
	}

	/**
	 * Stores the choice and pushes it to KeypadLayout at once; showKeypadOfType pushes it again
	 * before each build.
	 */
	public void setReArrangeKeypad(boolean reArrange)
	{
		this.rearrangeKeypad = reArrange;
		KeypadLayout.setReArrange(this.context, this.rearrangeKeypad);
	}

	public void setSecureKey(byte[] secureKey) {
		this.cipher.setSecureKey(secureKey);
	}

	public void setTransKeyListener(ITransKeyActionListener actionListener) {
		this.actionListener = actionListener;
	}

	public void setTransKeyListenerCallback(ITransKeyCallbackListener callbackListener) {
		this.callbackListener = callbackListener;
	}

	public void setTransKeyListenerEx(ITransKeyActionListenerEx listener) {
		this.extendedListener = listener;
	}

	@SuppressLint("NewApi")
	public void showKeypad(int keypadType) {
		this.requestedKeypadType = keypadType;
		byte[] secureKey = this.cipher.getSecureKey();
		if ((secureKey == null) || (secureKey.length == 0)) {
			this.cipher.generateSecureKey();
		}
		slideInFromTop(this.keypadContainer);

		if (this.keypadContainer != null) {
			this.keypadContainer.setVisibility(View.VISIBLE);
		}

		if (this.keypadView != null) {
			this.keypadView.setVisibility(View.VISIBLE);
		}

		// Input is cleared before the keypad is built, so the new layout always starts empty.
		ClearAllData();
		showKeypadOfType(keypadType);
		checkInputFull();
	}

	@SuppressLint("NewApi")
	public void showKeypad(int keypadType, int startIdx) { 
		if(this.keypadView != null && this.keypadView.keyPadType == 4) {
			AppLogger.debug(logTagName, new StringBuilder().insert(0, PopupWindows.decodeString("")).append(this.keypadView).toString());
		} else {
			AppLogger.debug(logTagName, new StringBuilder().insert(0, Sha1Digest.xorString("")).append(this.keypadView).toString());
		}
		this.requestedKeypadType = keypadType;
		this.currentIdx = startIdx;

		byte[] secureKey = this.cipher.getSecureKey();
		if ((secureKey == null) || (secureKey.length == 0)) {
			this.cipher.generateSecureKey();
		}
		slideInFromTop(this.keypadContainer);

		if (this.keypadContainer != null) {
			this.keypadContainer.setVisibility(View.VISIBLE);
		}

		if (this.keypadView != null) {
			this.keypadView.setVisibility(View.VISIBLE);
		}

		ClearAllData();
		showKeypadOfType(keypadType);
		checkInputFull();
	}

	@SuppressLint("NewApi")
	public void showKeypad_changeOrientation() {
		setAllRefresh(true);
		if (isShown()) {
			byte[] secureKey = this.cipher.getSecureKey();
			if ((secureKey == null) || (secureKey.length == 0)) {
				this.cipher.generateSecureKey();
			}

			if (this.keypadContainer != null) {
				this.keypadContainer.setVisibility(View.VISIBLE);
			}

			showKeypadOfType(this.requestedKeypadType);
			checkInputFull();
		}
	}

	/**
	 * Decodes two hex digits per byte, so "0aff" gives {0x0A, (byte) 0xFF}. The input must have an
	 * even length, or charAt(i + 1) throws on the last character.
	 */
	public byte[] toByteArray(String encodedChars) {
		int len = encodedChars.length();
		byte[] bytes = new byte[len / 2];

		for (int i = 0; i < len; i += 2) {
			bytes[(i / 2)] = ((byte)((Character.digit(encodedChars.charAt(i), 16) << 4) + 
					Character.digit(encodedChars.charAt(i + 1), 16)));
		}

		return bytes;
	}

}
