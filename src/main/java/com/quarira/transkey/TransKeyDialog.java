/*
 * Runs a dialog-hosted on-screen keypad that keeps each accepted key only in encrypted form. Each
 * key is packed into a block holding its keypad type, key index and random filler, encrypted with
 * TransKeyCipher and appended to settings.cipherData, while settings.dummyData gets one random
 * printable character per key so its length tracks the count. init reads the intent into a
 * KeypadConfig and picks or derives the cipher key; showKeypad then sizes the keypad and calls
 * show(), after which onCreate binds the layout views and onStart builds the keypad view for the
 * stored type. Keypad callbacks arrive in onKey, which dispatches shift, symbol, delete, space,
 * complete and cancel codes and redraws the row of key images, masks or text views in dotsLayout.
 * On completion or cancel the dialog reports to the ITransKeyActionListener, and putResultExtras
 * packs hex cipher data, HMAC-prefixed and padded forms and the secure key into the result Intent.
 */
package com.quarira.transkey;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarira.transkey.pbkdf.PBKDF;
import com.quarira.transkey.crypto.PublicKeyEncryptor;
import com.quarira.transkey.sha.HmacAlgorithmSelector;
import com.quarira.transkey.util.AppLogger;
import com.quarira.transkey.util.SecureRandomHelper;
import com.quarira.transkey.util.SecurityCheck;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class TransKeyDialog extends Dialog implements IKeypadActionListener, View.OnClickListener {
    public final String tag = TransKeyDialog.class.getSimpleName();

    /**
     * Text given to every PlaceholderTextView built by addPlaceholderViews.
     */
    public final String placeholder = "";
    public Context context;
    public Resources resources;
    public float scaledDensity;
    /**
     * Shift lock state. It becomes true only on a second shift press while keypad 6 or 8 is shown
     * with useShiftOption set; while it is false, handleKeyInput drops keypad 6 back to 5 and 8
     * back to 7 after one character.
     */
    public boolean shiftOn = false;
    /**
     * When true, bytes 2 to 15 of each plaintext key block are filled with random bytes, so
     * pressing the same key twice yields different plaintext blocks; when false those bytes stay
     * zero and repeated keys give identical plaintext blocks.
     */
    public boolean sameKeyEncrypt = true;
    /**
     * Pixel text size read from inputField. It is the base that addCharView and
     * addPlaceholderViews scale by reduceRate and the keypad text scale.
     */
    public float textSize;
    /**
     * Copied from settings.useClearButton in readIntentConfig; it gates whether hideButton is
     * shown, wired to onClick and toggled by updateHint.
     */
    public boolean showHideButton = true;
    /**
     * Set from the intent; init applies it to the window only on API 14 and above.
     */
    public boolean preventCapture = false;
    /**
     * Delay in seconds before hideRunnable runs; multiplied by 1000 where it is posted to the
     * Handler.
     */
    public int hideTimerDelay = 2;
    /**
     * Passed to KeypadLayout.setRearrange before every keypad build in showKeypadWithType.
     */
    public boolean rearrangeKeypad = true;
    /**
     * Read by onCreate to enable and show the complete button; setCompleteNaviBtnEnable also
     * applies it to an already bound button.
     */
    public boolean completeEnabled = false;
    public boolean cancelEnabled = false;
    /**
     * Null until readIntentConfig creates it. Nearly every method reads it without a null check,
     * so init must run before the dialog is shown or any key arrives.
     */
    public KeypadConfig settings = null;
    public ITransKeyActionListener actionListener;
    public ITransKeyActionListenerEx actionListenerEx;
    public DialogListener dialogListener;
    public ITransKeyCallbackListener callbackListener;
    public TransKeyCipher cipher;
    /**
     * Kept so that repeated max-length presses update and reshow one Toast instead of stacking new
     * ones; onClick cancels it when input is cleared.
     */
    public Toast toast = null;
    /**
     * Keypad width in pixels. Zero means showKeypad computes it from the screen; showKeypadType
     * reuses it for every keypad switch.
     */
    public int keypadWidth = 0;
    /**
     * Upper width bound in dp for the auto-sized keypad; showKeypad clamps it to 200–400 for
     * keypad type 4 and 500–1000 otherwise.
     */
    public int dialogWidth = 0;
    public static final String EMPTY = "";
    /**
     * Row that shows one view per typed key, plus a cursor view and its invisible spacer when
     * settings.showCursor is on.
     */
    public LinearLayout dotsLayout;
    public FrameLayout keypadContainer;
    public EditText inputField;
    /**
     * Clicking this button clears all input in onClick; it is looked up by resource name in
     * bindViews and may stay null.
     */
    public ImageButton hideButton = null;
    public HorizontalScrollView scrollView;
    public KeypadViewDialog keypadDialog;
    /**
     * The Handler runs hideRunnable hideTimerDelay seconds after a key view is added; the callback
     * is removed on delete, clear, finish and cancel so a stale timer cannot fire on later input.
     */
    public Handler handler = new Handler();
    public Runnable hideRunnable = new HideRunnable(this);
    public SoundPool soundPool;
    public int soundId;
    /**
     * Set to true right before the dialog is dismissed; cancelInput clears stored input only when
     * it is set, and showKeypad resets it after show().
     */
    public boolean dismissed = false;
    public View.OnClickListener cancelClickListener = new CancelClickListener(this);
    public View.OnClickListener completeClickListener = new CompleteClickListener(this);
    public String titleText = "";
    /**
     * Drawable name for a masked character and for the invisible spacer behind the cursor. It is
     * static, so it is shared by every instance.
     */
    public static String maskImageName = "transkey_input_password";
    public String rawInput = null;
    public String previousValue = null;
    public String hintText = null;
    public int keypadType;
    public int keyMargin = 0;
    public View cancelButton = null;
    public View completeButton = null;
    public int spare = 0;
    /**
     * Prefixes for drawable names built in addMaskImages: index 0 for lowercase letters, 1 for
     * uppercase, 2 for digits and key indices 10–20, 3 for the remaining keys.
     */
    public static String[] charPrefixes = {SecurityCheck.decode(""), SecurityCheck.decode(""),
            SecurityCheck.decode(""), SecurityCheck.decode(""),
            SecurityCheck.decode("")};
    public final int maxWidth = 600;
    public final int minWidth = 300;
    /**
     * When non-null and non-empty, putResultExtras adds a payload encrypted with this key under
     * mTK_rsa_data_format.
     */
    public String rsaPublicKey = "";
    /**
     * Raw input for generateKey; it is used only when the intent selects cryptType 1.
     */
    public byte[] keyMaterial = null;
    /**
     * Static and overwritten by every readIntentConfig call; it is null when the intent lacks the
     * extra.
     */
    public static String dummyString = "";

    /**
     * Captures only context-derived values. settings and cipher stay unset until init(Intent), so
     * init must come before showKeypad, onCreate or onStart.
     */
    public TransKeyDialog(Context context)
    {
        super(context);

        this.context = context;
        resources = context.getResources();
        // scaledDensity converts the intent's keypad margins and the 3-unit right margin of text
        // entries to pixels.
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        settings = null;
        keyMargin = spare = 0;
    }


    /**
     * Scrolls horizontal scroll view to end
     */
    private void scrollToEnd()
    {
        scrollView.fullScroll(View.FOCUS_RIGHT);
    }

    /**
     * Shown when the complete key is pressed with fewer than settings.minLength keys; onKey
     * returns right after it, so the dialog stays open and keeps its input.
     */
    private void showInputLengthAlert()
    {
        String ok = SecurityCheck.decode("");
        // Picks the OK button label by settings.language: 0 and 2 replace the default label, while
        // 1 and any other value keep it.
        switch (settings.language) {
          case 0:
            ok = SecurityCheck.decode("");
            break;

          case 1:
            break;

          case 2:
            ok = SecurityCheck.decode("");
        }

        // The default message is the minimum length followed by a fixed suffix; a non-empty
        // settings.minLengthMessage replaces it entirely.
        String msg = settings.minLength + SecurityCheck.decode("");

        if (settings.minLengthMessage != null && settings.minLengthMessage.length() > 0) {
            msg = settings.minLengthMessage;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(titleText)
                .setMessage(msg)
                .setPositiveButton(ok, new AlertOkListener(this))
                .show();
    }

    /**
     * Switches between the paired keypads 5/6 and 7/8. Trace with useShiftOption: from 5 a press
     * shows 6 with shiftOn false, which acts as a one-shot shift; a second press on 6 sets shiftOn
     * and redraws 6 as a lock; a third clears it and returns to 5. Without useShiftOption, 6 and 8
     * always return to 5 and 7.
     */
    private void toggleShift()
    {
        switch (keypadDialog.keypadType) {
            case 5:
                showKeypadType(6);
                break;

            case 6:
                if (settings.useShiftOption) {
                    if(!shiftOn){
                        shiftOn = true;
                        settings.shiftOn = true;
                        showKeypadType(6);
                    }else{
                        shiftOn = false;
                        settings.shiftOn = false;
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
                if (settings.useShiftOption) {
                    if(!shiftOn){
                        shiftOn = true;
                        settings.shiftOn = true;
                        showKeypadType(8);
                    }else{
                        shiftOn = false;
                        settings.shiftOn = false;
                        showKeypadType(7);
                    }
                } else {
                    showKeypadType(7);
                }
                break;
        }
    }

    /**
     * Encrypts and stores one character key and adds its view. Returns false when the key is
     * refused (length limit reached or encryption failure) and true otherwise, including for
     * negative key codes other than space, which skip storage but still reach the shift fallback.
     */
    private boolean handleKeyInput(KeyInfo key)
    {
        // Key codes 0 and up are character keys, and -4 is space; all other negative codes are
        // control keys handled in onKey.
        if (key.keyCode >= 0 || key.keyCode == -4) {
            // At the limit the key is dropped. A toast appears only when maxLengthMessage is set
            // and non-empty; either way false is returned, so onKey sends no input callback.
            if (settings.maxLength <= settings.inputLength) {
                if (this.settings.maxLengthMessage == null) {
                    return false;
                }
                if (this.settings.maxLengthMessage.length() == 0) {
                    return false;
                }
                if (this.toast != null)
                {
                    this.toast.setText(this.settings.maxLengthMessage);
                }
                else {
                    this.toast = Toast.makeText(this.context, this.settings.maxLengthMessage, Toast.LENGTH_LONG);
                }
                // Shifts the toast up by a tenth of the keypad height; for example, a 600-pixel
                // keypad gives an offset of -60.
                int yOffset = 0 - this.keypadDialog.layoutSize.height / 10;
                this.toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, yOffset);
                this.toast.show();

                return false;
            }
            // keypad type and key code, followed by random bytes
            byte[] buffer = new byte[TransKeyCipher.BLOCK_SIZE];
            // Both bytes are stored plus one, so addMaskImages subtracts one to recover them; for
            // example keypad 5 and key 12 are stored as 6 and 13.
            buffer[0] = (byte)(keypadDialog.keypadType + 1);
            buffer[1] = (byte)(key.keyCode + 1);

            // The 14 random bytes fill positions 2 to 15, so this copy needs BLOCK_SIZE to be at
            // least 16.
            if (sameKeyEncrypt)
            {
                SecureRandomHelper random = SecureRandomHelper.getInstance();
                byte[] rand = new byte[14];
                random.nextBytes(rand);
                System.arraycopy(rand, 0, buffer, 2, rand.length);
            }

            // space key
            if (key.keyCode == -4)
            {
                // Space is always stored as 6 and 37, whichever keypad is shown, which
                // addMaskImages reads back as keypad type 5, key index 36.
                buffer[0] = 6;
                buffer[1] = 37;
            }

            try
            {
                // The new block is appended after earlier ones. The array is sized as inputLength
                // plus one blocks, which assumes the encrypted block is exactly BLOCK_SIZE bytes;
                // with BLOCK_SIZE 16 and two stored keys, a 48-byte array gets the old 32 bytes
                // followed by the new block at offset 32.
                byte[] encrypted = cipher.encryptData(buffer, buffer.length);
                if (this.settings.inputLength > 0)
                {
                    byte[] joined = new byte[(this.settings.inputLength + 1) * TransKeyCipher.BLOCK_SIZE];
                    System.arraycopy(this.settings.cipherData, 0, joined, 0, this.settings.cipherData.length);
                    System.arraycopy(encrypted, 0, joined, this.settings.cipherData.length, encrypted.length);
                    this.settings.cipherData = joined;
                }
                else {
                    this.settings.cipherData = encrypted;
                }
                // inputLength is advanced only after a successful encryption, so a failure leaves
                // cipherData and the count unchanged.
                this.settings.inputLength = (this.settings.inputLength + 1);
            }
            catch (Exception e)
            {
                // An encryption failure ends the session through finishWithResult, which reports
                // the message through mTK_errorMessage to the action listener.
                finishWithResult(e.getMessage());
                AppLogger.debug(SecurityCheck.decode(""), e.getStackTrace().toString());
                return false;
            }

            logKeyEvent(key);

            // The character is random and independent of the key, so dummyData reveals only how
            // many keys were typed; its length is what putResultExtras and deleteLastChar use to
            // tell whether input exists.
            char c = randomChar(key.keyCode);
            this.settings.dummyData = this.settings.dummyData + c;

            // Input types 0, 2, 3 and 4 show key images, and type 1 shows text views;
            // readIntentConfig limits inputType to 0–4, so the default branch is reached only for
            // type 1.
            switch (this.settings.inputType) {
                case 0:
                case 2:
                case 3:
                case 4:
                    addKeyView(key);
                    break;

                default:
                    addCharView(key);
            }
        }

        // One-shot shift: after any key on the upper keypads 6 or 8, if shift is not locked, the
        // keypad drops back to 5 or 7.
        if (this.settings.useShiftOption && !shiftOn) {
            if (keypadDialog.keypadType == 6)
                showKeypadType(5);
            else if (keypadDialog.keypadType == 8)
                showKeypadType(7);
        }

        return true;
    }

    /**
     * Syncs the hint and clear button with the input count: with no input, the hint shows in gray
     * and the clear button is hidden; with input, the hint is blanked and the button shown.
     */
    private void updateHint()
    {
        if (this.settings.inputLength == 0)
        {
            if (this.inputField != null)
            {
                this.inputField.setHint(this.settings.hint);
                this.inputField.setVisibility(View.VISIBLE);
                this.inputField.setHintTextColor(Color.GRAY);
            }
            if ((this.hideButton != null) && (this.showHideButton)) {
                this.hideButton.setVisibility(View.INVISIBLE);
            }
        } else {
            if (this.inputField != null) {
                this.inputField.setHint(TransKeyDialog.EMPTY);
            }
            if ((this.hideButton != null) && (this.showHideButton)) {
                this.hideButton.setVisibility(View.VISIBLE);
            }
        }

        // At or past maxLength, updateKeypadButton is not called here, so the input key's
        // clickable state is left as it was.
        if (this.settings.maxLength <= this.settings.inputLength) {
            return;
        }
        updateKeypadButton();
    }

    /**
     * Static entry that lets other classes in the package mask the newest character of a given
     * dialog.
     */
    public static void addMaskImageOf(TransKeyDialog dialog) {
        dialog.addMaskImage();
    }

    /**
     * Removes the first CursorView together with the view right after it, which is the spacer
     * addCursorView adds, and reports whether a cursor was found.
     */
    private boolean removeCursorView(LinearLayout layout)
    {
        int n = layout.getChildCount();
        for (int i = 0; i < n; i++) {
            View v = layout.getChildAt(i);
            // The next child is read before any removal, so it is still the spacer after the
            // cursor; getChildAt returns null past the last index, which the null check covers.
            View vtext = layout.getChildAt(i + 1);
            if ((v instanceof CursorView)) {
                layout.removeView(v);
                if (vtext != null) {
                    layout.removeView(vtext);
                }
                return true;
            }

        }

        return false;
    }

    /**
     * Appends a 2-pixel-wide, full-height cursor and then an invisible mask image. The spacer has
     * the size of a masked character, so the row keeps the height and spacing of a real entry.
     */
    private void addCursorView(LinearLayout layout, Context context)
    {
        ImageView iv = new CursorView(context);
        LinearLayout.LayoutParams layoutParam2;
        layoutParam2 = new LinearLayout.LayoutParams(2, ViewGroup.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(layoutParam2);
        layout.addView(iv);

        int nResource = this.context.getResources().getIdentifier(maskImageName, SecurityCheck.decode(""), this.context.getPackageName());
        Drawable mask = this.context.getResources().getDrawable(nResource);
        ImageView maskImage = new ImageView(context);
        maskImage.setImageDrawable(mask);

        if (settings.reduceRate > 0)
        {
            // Scaled size is intrinsic × (100 − reduceRate) / 100 × image scale. Example: a 40×60
            // drawable with reduceRate 40 and scale 1 gives 24×36; a 30-pixel-high input field
            // then triggers the clamp with rate 0.75 × 30 / 36 = 0.625, giving 15×22.
            int width = (int)(mask.getIntrinsicWidth() * (100 - settings.reduceRate) / 100.0F * keypadDialog.getImageScale());
            int height = (int)(mask.getIntrinsicHeight() * (100 - settings.reduceRate) / 100.0F * keypadDialog.getImageScale());

            float inputFieldHeight = inputField.getHeight();

            // Images taller than the input field are shrunk to 75% of its height. Before layout,
            // getHeight() is 0, so the rate and the resulting size become 0.
            if (height > inputFieldHeight)
            {
                float rate = (float)(inputFieldHeight * 0.75 / height);
                width = (int)(width * rate);
                height = (int)(height * rate);
            }

            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, height);
            maskImage.setLayoutParams(layoutParam);
        }

        // INVISIBLE rather than GONE, so the spacer still takes up layout space.
        maskImage.setVisibility(View.INVISIBLE);

        layout.addView(maskImage);
    }

    /**
     * Adds a text entry for input type 1. The cursor is removed first and added back afterwards,
     * so it always stays the last child in the row.
     */
    private void addCharView(KeyInfo key)
    {
        if (this.settings.showCursor) {
            removeCursorView(this.dotsLayout);
        }

        TextView tv = new KeyTextView(this, this.context);
        tv.setText(EMPTY);
        tv.setTextColor(Color.BLACK);

        float rate = textSize;
        if (this.settings.reduceRate > 0)
        {
            // Same reduction as the images but with the keypad text scale; with textSize 30,
            // reduceRate 40 and scale 1, the size becomes 18.
            rate = textSize * (100 - this.settings.reduceRate) / 100.0F * keypadDialog.getTextScale();
        }
        tv.setTextSize(rate);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 3-unit right margin scaled by scaledDensity separates entries; at density 2.0 that is
        // 6 pixels.
        llp.rightMargin = ((int)(this.scaledDensity * 3.0F));
        tv.setLayoutParams(llp);

        this.dotsLayout.addView(tv);
        if (this.settings.showCursor) {
            addCursorView(this.dotsLayout, this.context);
        }

        // Without immediate masking, the hide timer restarts on each key, so it fires
        // hideTimerDelay seconds after the last key; input type 4 never schedules it.
        if (!this.settings.maskImmediately)
        {
            this.handler.removeCallbacks(this.hideRunnable);
            if (this.settings.inputType != 4)
                this.handler.postDelayed(this.hideRunnable, this.hideTimerDelay * 1000);
        }
    }

    /**
     * Adds the key image for the new character. Calling addMaskImage first masks the previously
     * newest character, so for input types 2, 3 and 4 only the latest key is shown unmasked.
     */
    private void addKeyView(KeyInfo key)
    {
        addMaskImage();

        int keyCode = key.keyCode;
        // The image name comes from the current keypad type and key code, then is resolved to a
        // drawable resource in this package at runtime.
        String keyName = ITranskeyCommon.getKeyImageName(keypadDialog.keypadType, keyCode);
        int imageIdentifier = context.getResources().getIdentifier(keyName, SecurityCheck.decode(""), context.getPackageName());
        Drawable keyDrawable = context.getResources().getDrawable(imageIdentifier);
        // Input type 3 never shows the real key; it uses the mask drawable right away.
        if (settings.inputType == 3)
        {
            int maskImageIdentifier = context.getResources().getIdentifier(TransKeyDialog.maskImageName, SecurityCheck.decode(""), context.getPackageName());
            keyDrawable = context.getResources().getDrawable(maskImageIdentifier);
        }


        if (this.settings.showCursor)
            removeCursorView(this.dotsLayout);

        ImageView keyImage = new KeyImageView(this, context);
        // On API level 3 and below, image entries get a fixed 7-pixel top margin; a reduceRate
        // above 0 then replaces these layout params.
        if (Build.VERSION.SDK_INT <= 3) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 7;
            keyImage.setLayoutParams(lp);
        }

        if (settings.reduceRate > 0)
        {
            int width = (int)(keyDrawable.getIntrinsicWidth() * (100 - settings.reduceRate) / 100.0F * keypadDialog.getImageScale());
            int height = (int)(keyDrawable.getIntrinsicHeight() * (100 - settings.reduceRate) / 100.0F * keypadDialog.getImageScale());

            float inputFieldHeight = inputField.getHeight();

            if (height > inputFieldHeight)
            {
                float rate = (float)(inputFieldHeight * 0.75 / height);
                width = (int)(width * rate);
                height = (int)(height * rate);
            }

            LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, height);
            keyImage.setLayoutParams(layoutParam);
        }

        keyImage.setImageDrawable(keyDrawable);

        dotsLayout.addView(keyImage);

        // With maskImmediately, the image just added is replaced by a mask at once; otherwise the
        // hide timer is restarted as in addCharView.
        if (this.settings.maskImmediately)
        {
            addMaskImage();
        }
        else
        {
            this.handler.removeCallbacks(this.hideRunnable);
            if (this.settings.inputType != 4)
                this.handler.postDelayed(this.hideRunnable, this.hideTimerDelay * 1000);
        }

        if (this.settings.showCursor)
            addCursorView(this.dotsLayout, this.context);
    }

    /**
     * Drops every view and all stored input: cipherData becomes null, the count 0 and dummyData
     * empty, then the hint is refreshed. settings must already exist.
     */
    public void clearAllData()
    {
        if ((this.dotsLayout != null) && (this.dotsLayout.getChildCount() > 0)) {
            this.dotsLayout.removeAllViews();
        }
        this.settings.cipherData = null;
        this.settings.inputLength = 0;
        this.settings.dummyData = "";

        updateHint();
    }

    /**
     * Rebuilds one placeholder text view per dummyData character for input type 1, then appends
     * the cursor if it is enabled.
     */
    private void addPlaceholderViews()
    {
        if (settings.dummyData.length() > 0)
        {
            for (int i = 0; i < settings.dummyData.length(); i++)
            {
                TextView tv = new PlaceholderTextView(this, context);
                tv.setText(placeholder);
                tv.setTextColor(Color.BLACK);

                float rate = textSize;
                if (settings.reduceRate > 0)
                {
                    rate = textSize * (100 - settings.reduceRate) / 100.0F * keypadDialog.getTextScale();
                }

                tv.setTextSize(rate);
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llp.rightMargin = ((int)(scaledDensity * 3.0F));
                tv.setLayoutParams(llp);

                dotsLayout.addView(tv);
            }

            if (settings.showCursor)
            {
                addCursorView(dotsLayout, context);
            }
        }
    }

    /**
     * Rebuilds the image row from the stored encrypted blocks, one image per block. Each block is
     * decrypted to find which key it holds and which drawable to show.
     */
    private void addMaskImages()
    {
        byte[] encryptedBlock = new byte[TransKeyCipher.BLOCK_SIZE];

        if (this.settings.inputLength > 0)
        {
            for (int n = 0; n < this.settings.inputLength; n++) {
                int nResource;
                // For input types 2 and 3, only the last block is decrypted and shown; earlier
                // ones get the mask image. Other input types decrypt and show every block.
                if (((this.settings.inputType != 2) && (this.settings.inputType != 3)) ||
                        (n == this.settings.inputLength - 1))
                {
                    // Block n starts at byte n × BLOCK_SIZE; with 16-byte blocks, the third key (n
                    // = 2) is copied from offset 32.
                    System.arraycopy(this.settings.cipherData, n * TransKeyCipher.BLOCK_SIZE, encryptedBlock, 0, TransKeyCipher.BLOCK_SIZE);
                    byte[] plainBlock = this.cipher.decryptData(encryptedBlock, TransKeyCipher.BLOCK_SIZE);
                    // Undoes the plus-one encoding from handleKeyInput: byte 0 gives the keypad
                    // type and byte 1 the key index.
                    int keypadType = plainBlock[0] - 1;
                    int keyIndex = plainBlock[1] - 1;
                    int value;

                    // Each keypad type 4–9 has its own value table in TransKeyActivity indexed by
                    // key position; any other type yields 0.
                    switch (keypadType) {
                        case 4:
                            value = TransKeyActivity.numberKeyValues[keyIndex];
                            break;

                        case 5:
                            value = TransKeyActivity.lowerKeyValues[keyIndex];
                            break;

                        case 6:
                            value = TransKeyActivity.upperKeyValues[keyIndex];
                            break;

                        case 7:
                            value = TransKeyActivity.secondLowerKeyValues[keyIndex];
                            break;

                        case 8:
                            value = TransKeyActivity.secondUpperKeyValues[keyIndex];
                            break;

                        case 9:
                            value = TransKeyActivity.symbolKeyValues[keyIndex];
                            break;

                        default:
                            value = 0;
                            break;
                    }
                    int ch = (char)TransKeyCipher.DEC_WORD(value);

                    String imageName;
                    // Letters map to a prefix plus their alphabet offset, so 'c' gives prefixes[0]
                    // + "2" and 'C' gives prefixes[1] + "2"; digits use the key index, not the
                    // digit value.
                    if (Character.isLowerCase((char) ch))
                    {
                        ch -= 97;
                        imageName = new StringBuilder().insert(0, charPrefixes[0]).append(ch).toString();
                    }
                    else if (Character.isUpperCase((char) ch))
                    {
                        ch -= 65;
                        imageName = new StringBuilder().insert(0, charPrefixes[1]).append(ch).toString();
                    }
                    else if (Character.isDigit((char) ch))
                    {
                        imageName = new StringBuilder().insert(0, charPrefixes[2]).append(keyIndex).toString();
                    }
                    else if (Character.isSpace((char) ch))
                    {
                        imageName = SecurityCheck.decode("");
                    }
                    else if ((keyIndex >= 10) && (keyIndex < 21))
                    {
                        imageName = new StringBuilder().insert(0, charPrefixes[2]).append(keyIndex).toString();
                    }
                    else
                    {
                        // Key indices from 21 upward are shifted down by 11 before naming, so
                        // index 25 gives prefixes[3] + "14"; lower indices keep their value.
                        keyIndex = keyIndex >= 21 ? keyIndex - 11 : keyIndex;

                        imageName = new StringBuilder().insert(0, charPrefixes[3]).append(keyIndex).toString();
                    }

                    nResource = context.getResources().getIdentifier(imageName, SecurityCheck.decode(""), this.context.getPackageName());
                }
                else
                {
                    nResource = context.getResources().getIdentifier(maskImageName, SecurityCheck.decode(""), this.context.getPackageName());
                }
                Drawable mask = context.getResources().getDrawable(nResource);
                ImageView maskImage = new MaskImageView(this, context);
                if (Build.VERSION.SDK_INT <= 3) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, -2);
                    lp.topMargin = 7;
                    maskImage.setLayoutParams(lp);
                }

                // Here the size is only scaled by reduceRate; unlike the other image paths, there
                // is no clamp to the input field height.
                if (this.settings.reduceRate > 0)
                {
                    int width = (int)(mask.getIntrinsicWidth() * (100 - this.settings.reduceRate) / 100.0F * keypadDialog.getImageScale());
                    int height = (int)(mask.getIntrinsicHeight() * (100 - this.settings.reduceRate) / 100.0F * keypadDialog.getImageScale());

                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, height);
                    maskImage.setLayoutParams(layoutParam);
                }

                maskImage.setImageDrawable(mask);

                dotsLayout.addView(maskImage);
            }
        }
    }

    /**
     * Returns a random printable ASCII character that does not depend on the key. If the
     * SecureRandom algorithm is unavailable, it returns '\0', which still counts as one character
     * in dummyData.
     */
    private char randomChar(int key) {
        char ch = '\000';
        try {
            SecureRandom sr = SecureRandom.getInstance(SecurityCheck.decode(""));
            // nextInt(93) gives 0–92, and adding 33 gives character codes 33–125, that is '!'
            // through '}'.
            int n = sr.nextInt(93);
            ch = (char)(n + 33);
        } catch (NoSuchAlgorithmException e) {
            AppLogger.debug(SecurityCheck.decode(""), e.getStackTrace().toString());
        }

        return ch;
    }

    /**
     * Replaces the newest entry in the row with a mask image. It acts only for input types 2, 3
     * and 4; for types 0 and 1 it does nothing.
     */
    private void addMaskImage()
    {
        int nResource = 0;

        if ((this.settings.inputType == 2) || (this.settings.inputType == 3) || (this.settings.inputType == 4))
        {
            boolean cursor = false;
            if (this.settings.showCursor) {
                // The cursor and its spacer are removed first so that the last child is the newest
                // character; the flag records whether a cursor must be put back.
                cursor = removeCursorView(this.dotsLayout);
            }
            int n = this.dotsLayout.getChildCount();
            if (n > 0) {
                if (this.settings.inputType == 4) {
                    if (n >= 1)
                        this.dotsLayout.removeViewAt(n - 1);
                }
                else {
                    this.dotsLayout.removeViewAt(n - 1);
                }
                nResource = context.getResources().getIdentifier(maskImageName, SecurityCheck.decode(""), context.getPackageName());
                Drawable mask = context.getResources().getDrawable(nResource);
                ImageView maskImage = new DummyImageView(this, context);
                if (settings.reduceRate > 0)
                {
                    int width = (int)(mask.getIntrinsicWidth() * (100 - settings.reduceRate) / 100.0F * keypadDialog.getImageScale());
                    int height = (int)(mask.getIntrinsicHeight() * (100 - settings.reduceRate) / 100.0F * keypadDialog.getImageScale());

                    float inputFieldHeight = inputField.getHeight();

                    if (height > inputFieldHeight)
                    {
                        float rate = (float)(inputFieldHeight * 0.75 / height);
                        width = (int)(width * rate);
                        height = (int)(height * rate);
                    }

                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, height);
                    maskImage.setLayoutParams(layoutParam);
                }

                if (Build.VERSION.SDK_INT <= 3) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.topMargin = 7;
                    maskImage.setLayoutParams(lp);
                }
                maskImage.setImageDrawable(mask);

                // For type 4 the mask goes back at index n − 1, which is the position of the view
                // just removed.
                if (settings.inputType == 4)
                {
                    if (n >= 1)
                        dotsLayout.addView(maskImage, n - 1);
                }else{
                    dotsLayout.addView(maskImage);
                }

                // The cursor is re-added only if one was removed, so this call never adds a cursor
                // that was not there.
                if ((this.settings.showCursor) && (cursor))
                    addCursorView(this.dotsLayout, this.context);
            }
        }
    }

    /**
     * Creates a SoundPool with up to 5 streams on the music stream and loads the key-click
     * resource if it exists; soundId stays 0 when it does not, and playKeySound checks for that.
     */
    private void loadKeySound(Context context)
    {
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

        int id = this.context.getResources().getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());
        if (id != 0) {
            soundId = soundPool.load(context, id, 1);
        }
    }

    /**
     * Builds settings from the intent, sets up the cipher key, copies all keypad options into
     * settings, then resets the display. It must run before the dialog is shown, because onCreate
     * and onStart read settings and cipher.
     */
    private void readIntentConfig(Intent intent)
    {
        this.settings = new KeypadConfig(intent.getExtras());

        int cryptType = intent.getIntExtra("mTK_cryptType", 0);

        // Only crypt types 0 and 1 are recognised; any other value is treated as 0.
        if ((cryptType != 0) && (cryptType != 1)) {
            cryptType = 0;
        }

        String algorithm = intent.getStringExtra("mTK_cryptAlgorithm");
        if (algorithm == null) {
            algorithm = "SEED";
        }
        cipher = new TransKeyCipher(algorithm);

        keyMaterial = intent.getByteArrayExtra("");

        // Key choice: cryptType 1 with key material derives the key through generateKey and falls
        // back to the mTK_secureKey extra if derivation throws; cryptType 1 without material uses
        // mTK_secureKey or generates one; cryptType 0 always generates a fresh key.
        if ((cryptType != 0) && (keyMaterial != null))
        {
            byte[] key = null;
            try {
                key = generateKey(keyMaterial);
            } catch (Exception e) {
                AppLogger.debug(SecurityCheck.decode(""), e.getStackTrace().toString());
            }

            if (key != null) {
                cipher.setSecureKey(key);
            } else {
                byte[] secureKey = intent.getByteArrayExtra("mTK_secureKey");
                cipher.setSecureKey(secureKey);
            }
        } else if (cryptType != 0) {
            byte[] secureKey = intent.getByteArrayExtra("mTK_secureKey");
            if (secureKey != null)
                cipher.setSecureKey(secureKey);
            else
                cipher.generateSecureKey();
        }
        else {
            cipher.generateSecureKey();
        }

        // Defaults when extras are absent: keypad type 5, input type 0, maximum length 16, minimum
        // length 0.
        int keypadType = intent.getIntExtra("mTK_keypadType", 5);
        int inputType = intent.getIntExtra("mTK_inputType", 0);
        int maxLength = intent.getIntExtra("mTK_maxLength", 16);
        int minLength = intent.getIntExtra("mTK_minLength", 0);
        String label = intent.getStringExtra("mTK_label");
        boolean disableSymbol = intent.getBooleanExtra("mTK_disableSymbol", false);
        String disableSymbolMessage = intent.getStringExtra("mTK_disableSymbolMessage");
        boolean disableSpace = intent.getBooleanExtra("mTK_disableSpace", false);
        boolean sequencialKey = intent.getBooleanExtra("mTK_sequencialkey", false);
        boolean showCursor = intent.getBooleanExtra("mTK_showCursor", false);
        this.rsaPublicKey = intent.getStringExtra("mTK_rsa_public_key");

        // A non-positive maximum length becomes 16 and a negative minimum becomes 0; inputType
        // outside 0–4 becomes 0.
        if (maxLength <= 0) {
            maxLength = 16;
        }

        if (minLength < 0) {
            minLength = 0;
        }

        if ((inputType != 0) && (inputType != 1) && (inputType != 2) && (inputType != 3) && (inputType != 4)) {
            inputType = 0;
        }

        if (label == null) {
            label = TransKeyDialog.EMPTY;
        }

        // Only 1 enables the key-id extras in putResultExtras; every other value becomes 0.
        int naviBar = intent.getIntExtra("", 0);
        if (naviBar != 1) {
            naviBar = 0;
        }

        String noticeMsg = intent.getStringExtra("mTK_setHint");
        int hintSize = intent.getIntExtra("mTK_setHintTextSize", 0);
        String maxMsg = intent.getStringExtra("mTK_maxLengthMessage");
        String minMsg = intent.getStringExtra("mTK_minLengthMessage");

        // A missing hint is replaced by the built-in default hint text.
        if (noticeMsg == null) {
            noticeMsg = "\ubcf4\uc548\uc785\ub825\ud544\ub4dc\uc785\ub2c8\ub2e4.";
        }

        int marginLeftKeypad = intent.getIntExtra("mTK_SetKeypadMargin", 0);
        int topMarginKeypad = intent.getIntExtra("mTK_SetKeypadTopMargin", 0);
        int highestTopMarginKeypad = intent.getIntExtra("mTK_SetKeypadHighestTopMargin", 0);
        // Margins arrive in scaled units and are converted to pixels here; a margin of 10 at
        // scaledDensity 2.0 becomes 20 pixels.
        marginLeftKeypad = (int)(marginLeftKeypad * scaledDensity);
        topMarginKeypad = (int)(topMarginKeypad * scaledDensity);
        highestTopMarginKeypad = (int)(highestTopMarginKeypad * scaledDensity);

        // reduceRate defaults to 40, and any value outside 30–100 becomes 30 (for example 20 or
        // 150 becomes 30). It therefore stays above 0, so the reduceRate > 0 branches always run
        // after init.
        int reduceRate = intent.getIntExtra("mTK_SetEditCharReduceRate", 40);
        if ((reduceRate < 30) || (reduceRate > 100)) {
            reduceRate = 30;
        }

        boolean playResKeySound = intent.getBooleanExtra("mTK_PlayResButtonSound", false);

        int buttonEventListenerType = intent.getIntExtra("mTK_ButtonEventListenerType", 0);

        boolean useTalkBack = intent.getBooleanExtra("mTK_UseTalkBack", false);
        boolean speakingPassword = intent.getBooleanExtra("mTK_SupportSpeakPassword", false);


        boolean useShiftOption = intent.getBooleanExtra("mTK_UseShiftOption", false);
        int language = intent.getIntExtra("mTK_Language", 0);
        boolean useClearButton = intent.getBooleanExtra("mTK_Use_ClearButton", true);
        preventCapture = intent.getBooleanExtra("mTK_Prevent_Capture", false);
        hideTimerDelay = intent.getIntExtra("mTK_Hide_Timer_Delay", 2);
        // The default bound is 300 for keypad type 4 and 600 otherwise; showKeypad(int, int)
        // clamps it again later.
        dialogWidth = intent.getIntExtra("mTK_Dialog_Keypad_Width", keypadType == 4 ? 300 : 600);
        sameKeyEncrypt = intent.getBooleanExtra("mTK_SameKeyEncrypt", true);
        dummyString = intent.getStringExtra("mTK_use_dummy_string");

        titleText = intent.getStringExtra("mTK_alertdialog_title");
        settings.alertTitle = titleText;
        settings.keypadType = keypadType;
        settings.inputType = inputType;
        settings.label = label;
        settings.currentKeypadType = keypadType;
        settings.maxLength = maxLength;
        settings.minLength = minLength;
        settings.naviBar = naviBar;
        settings.disableSymbol = disableSymbol;
        settings.disableSpace = disableSpace;
        settings.sequentialKey = sequencialKey;
        settings.hint = noticeMsg;
        settings.hintTextSize = hintSize;
        settings.maxLengthMessage = maxMsg;
        settings.minLengthMessage = minMsg;
        settings.keypadMargin = marginLeftKeypad;
        settings.keypadTopMargin = topMarginKeypad;
        settings.keypadHighestTopMargin = highestTopMarginKeypad;
        settings.reduceRate = reduceRate;
        settings.showCursor = showCursor;
        settings.disableSymbolMessage = disableSymbolMessage;
        settings.playSound = playResKeySound;
        settings.buttonEventListenerType = buttonEventListenerType;
        settings.useTalkBack = useTalkBack;
        settings.supportSpeakPassword = speakingPassword;
        settings.useShiftOption = useShiftOption;
        settings.language = language;
        settings.useClearButton = useClearButton;

        keyMargin = settings.keypadMargin;
        showHideButton = settings.useClearButton;
        // Clearing after the fields are set discards any input from an earlier session. It needs
        // settings to exist, and its call into updateKeypadButton returns early while keypadDialog
        // is null.
        clearAllData();

        // inputField is null if init runs before onCreate has bound the views, in which case
        // textSize is taken later in resetDisplay.
        if (this.inputField != null) {
            textSize = this.inputField.getTextSize();
            if (settings.hintTextSize > 0) {
                this.inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.hintTextSize);
            }
        }
        if (settings.dummyData.length() > 0) {
            switch (settings.inputType) {
                case 0:
                case 2:
                case 3:
                case 4:
                    addMaskImages();
                    break;

                default:
                    addPlaceholderViews();
            }

        }
        if ((this.hideButton != null) && (showHideButton)) {
            this.hideButton.setOnClickListener(this);
        }
        if (!showHideButton)
        {
            if(hideButton != null)
                hideButton.setVisibility(View.GONE);
        }
        // The keypad stays hidden until onStart makes it visible and rebuilds it.
        if (keypadDialog != null)
            keypadDialog.setVisibility(View.INVISIBLE);

        if (settings.playSound)
        {
            loadKeySound(context);
        }
    }

    /**
     * Plays the click only in normal ringer mode, with sound enabled and a loaded sample, at full
     * volume with no loop and normal rate.
     */
    private void playKeySound(KeyInfo key)
    {
        AudioManager audioManager = (AudioManager)context.getSystemService(SecurityCheck.decode(""));

        if ((audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) &&
                (settings.playSound) &&
                (soundId != 0)) {
            soundPool.play(soundId, 1.0F, 1.0F, 0, 0, 1.0F);
        }
    }

    /**
     * Reports completion, or an error when the message is non-empty, to actionListener.done with
     * the result extras; it is also the error path for encryption failures.
     */
    private void finishWithResult(String error)
    {
        if (this.settings.showCursor)
            removeCursorView(this.dotsLayout);
        // The cursor is removed and the newest character masked before reporting, so no key image
        // stays visible after input ends.
        addMaskImage();

        this.handler.removeCallbacks(this.hideRunnable);
        if ((this.hideButton != null) && (this.showHideButton)) {
            this.hideButton.setVisibility(View.INVISIBLE);
        }

        if (this.actionListener != null) {
            Intent data = new Intent();
            // Error extras are added only for a non-empty message, and the result extras follow in
            // both cases.
            if ((error != null) && (error.length() > 0)) {
                data.putExtra("mTK_error", 0);
                data.putExtra("mTK_errorMessage", error);
            }
            putResultExtras(data);
            this.actionListener.done(data);
        }
    }


    /**
     * Public way to close the dialog: it refreshes the hint, marks the dialog dismissed before
     * dismissing it, then reports success through finishWithResult or cancellation through
     * cancelInput, which then clears the input.
     */
    public void finishTransKey(boolean success)
    {
        updateHint();

        dismissed = true;
        dismiss();

        if (success)
            finishWithResult(null);
        else
            cancelInput(null);
    }

    /**
     * Fills the result Intent. With input, it adds the hex cipher data, an HMAC-prefixed form, a
     * form padded to maxLength blocks, dummyData, the secure key and the count; without input, it
     * adds empty values but still the key.
     */
    private void putResultExtras(Intent result)
    {
        if (this.settings.dummyData.length() > 0)
        {
            // A non-empty dummyData means at least one key is stored, since both grow and shrink
            // together with cipherData.
            String cipherData = TransKeyCipher.asHexString(this.settings.cipherData);
            result.putExtra("mTK_cipherData", cipherData);

            byte[] key = this.cipher.getSecureKey();

            // The HMAC is computed over the lowercased hex string with the secure key, and its hex
            // form is put in front: cipherDataEx is hmacHex followed by cipherHex.
            String hash = TransKeyCipher.asHexString(
                    HmacAlgorithmSelector.hmac(cipherData.toLowerCase(), key, 16));
            String cipherDataEx = new StringBuilder().insert(0, hash).append(cipherData).toString();

            result.putExtra("mTK_cipherDataEx", cipherDataEx);

            if ((this.rsaPublicKey != null) && !this.rsaPublicKey.equals("")) {
                result.putExtra("mTK_rsa_data_format", PublicKeyEncryptor.encryptPayload(this.rsaPublicKey, cipherDataEx, key));
            }

            // pad with encrypted random blocks up to the maximum length
            if ((this.settings.inputLength > 0) && (this.settings.inputLength < this.settings.maxLength)) {
                // One padding block is added for each unused position; with 3 keys typed and
                // maxLength 16, 13 encrypted blocks are appended. When the count reaches
                // maxLength, the padded form equals the unpadded one.
                int count = this.settings.maxLength - this.settings.inputLength;
                for (int i = 0; i < count; i++)
                {
                    byte[] dummyBlock = new byte[TransKeyCipher.BLOCK_SIZE];
                    // Padding blocks start with two zero bytes, while stored key blocks start with
                    // keypad type plus one, so the two kinds can be told apart after decryption.
                    dummyBlock[0] = 0;
                    dummyBlock[1] = 0;
                    SecureRandomHelper random = SecureRandomHelper.getInstance();
                    byte[] rand = new byte[14];
                    random.nextBytes(rand);
                    System.arraycopy(rand, 0, dummyBlock, 2, rand.length);
                    String paddingData = Utils.byteArrayToHex(this.cipher.encryptData(dummyBlock, TransKeyCipher.BLOCK_SIZE));
                    cipherData = new StringBuilder().insert(0, cipherData).append(paddingData).toString();
                }
            }

            // The padded string gets its own HMAC prefix, computed the same way as for
            // cipherDataEx.
            hash = TransKeyCipher.asHexString(HmacAlgorithmSelector.hmac(cipherData.toLowerCase(), key, 16));
            result.putExtra("mTK_cipherDataExPadding", new StringBuilder().insert(0, hash).append(cipherData).toString());

            result.putExtra("mTK_dummyData", this.settings.dummyData);
            result.putExtra("mTK_secureKey", this.cipher.getSecureKey());
            result.putExtra("mTK_dataLength", this.settings.inputLength);
            // secureData joins a fixed prefix, the key in hex and the unpadded cipher data in hex,
            // read from settings.cipherData rather than the padded string.
            String secureData = new StringBuilder().insert(0, SecurityCheck.decode("")).append(TransKeyCipher.asHexString(this.cipher.getSecureKey())).append(TransKeyCipher.asHexString(this.settings.cipherData)).toString();
            result.putExtra("mTK_secureData", secureData);

            // With naviBar 1, the key id and an HMAC-prefixed copy of it are added as well.
            if (settings.naviBar == 1)
            {
                String keyId = getKeyId( );

                String signedKeyId = new StringBuilder().insert(0, TransKeyCipher.asHexString(HmacAlgorithmSelector.hmac(keyId.toLowerCase(), key, 16))).append(keyId).toString();
                result.putExtra("", keyId);
                result.putExtra("", signedKeyId);
            }
        }
        else {
            result.putExtra("mTK_cipherData", "");
            result.putExtra("mTK_secureKey", this.cipher.getSecureKey());
            result.putExtra("mTK_dummyData", "");
            result.putExtra("mTK_dataLength", 0);
            result.putExtra("mTK_secureData", "");
            result.putExtra("mTK_cipherDataEx", "");

            if (settings.naviBar == 1)
            {
                byte[] key = this.cipher.getSecureKey();
                String keyId = getKeyId( );

                String signedKeyId = new StringBuilder().insert(0, TransKeyCipher.asHexString(HmacAlgorithmSelector.hmac(keyId.toLowerCase(), key, 16))).append(keyId).toString();
                result.putExtra("", keyId);
                result.putExtra("", signedKeyId);
            }
        }
    }

    private String getKeyId() {
        return ITranskeyCommon.getKeyId(context);
    }

    private void logKeyEvent(KeyInfo key)
    {
        boolean play = settings.playSound;
    }

    /**
     * Reports cancellation to actionListener.cancel, with error extras only for a non-empty
     * message. Stored input is cleared only when the dialog was marked dismissed, so a cancel
     * while still open keeps it.
     */
    private void cancelInput(String error)
    {
        if (settings.showCursor) {
            removeCursorView(dotsLayout);
        }
        handler.removeCallbacks(hideRunnable);
        if ((hideButton != null) && (showHideButton)) {
            hideButton.setVisibility(View.INVISIBLE);
        }
        if (actionListener != null) {
            Intent data = new Intent();
            if ((error != null) && (error.length() > 0)) {
                data.putExtra("mTK_error", 0);
                data.putExtra("mTK_errorMessage", error);
            }
            actionListener.cancel(data);
        }
        if (dismissed)
            clearAllData();
    }

    /**
     * Finds the row, input field, scroll view, clear button and keypad container by resource name
     * at runtime; any of them may be null if the layout lacks that id.
     */
    private void bindViews() {
        int resId = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());
        dotsLayout = ((LinearLayout)findViewById(resId));

        resId = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());
        inputField = ((EditText)findViewById(resId));

        resId = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());
        scrollView = ((HorizontalScrollView)findViewById(resId));

        resId = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());
        hideButton = ((ImageButton)findViewById(resId));
        // The clear button is wired only when its resource exists. When the clear button is
        // disabled, it is hidden and the scroll view gets 8 dp horizontal margins in its place.
        if (resId != 0)
        {
            if ((hideButton != null) && (showHideButton))
            {
                hideButton.setOnClickListener(this);
            }

            if (!showHideButton)
            {
                if (hideButton != null)
                    hideButton.setVisibility(View.GONE);

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)scrollView.getLayoutParams();
                int margin = (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8.0F, context.getResources().getDisplayMetrics());
                params.setMargins(margin, 0, margin, 0);
            }
        }

        resId = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());
        keypadContainer = ((FrameLayout)findViewById(resId));
    }

    /**
     * Display part of readIntentConfig, rerun once views are bound in onCreate: it clears input,
     * takes the text size and applies the hint size. It needs inputField, since its text size is
     * read before the null check.
     */
    private void resetDisplay()
    {
        clearAllData();
        textSize = this.inputField.getTextSize();
        if (settings.hintTextSize > 0)
        {
            if (inputField != null)
            {
                inputField.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.hintTextSize);
            }
        }
        if (settings.dummyData.length() > 0) {
            switch (settings.inputType) {
                case 0:
                case 2:
                case 3:
                case 4:
                    addMaskImages();
                    break;

                default:
                    addPlaceholderViews();
            }
        }
        if (keypadDialog != null)
            keypadDialog.setVisibility(View.INVISIBLE);

        if (settings.playSound)
        {
            loadKeySound(context);
        }
    }

    /**
     * Entry point to call before showKeypad; it loads all configuration from the intent.
     */
    public void init(Intent intent)
    {
        readIntentConfig(intent);

        if ((preventCapture) && (Build.VERSION.SDK_INT >= 14)) {
            // 8192 is WindowManager.LayoutParams.FLAG_SECURE, which keeps the window out of
            // screenshots and non-secure displays; it is applied only when preventCapture is set
            // and the API level is 14 or higher.
            getWindow().setFlags(8192, 8192);
        }
    }

    /**
     * pauseCursor and resumeCursor remove and append the cursor; resumeCursor appends without
     * checking, so calls should be paired.
     */
    public void pauseCursor()
    {
        if (this.settings.showCursor)
            removeCursorView(this.dotsLayout);
    }

    public void resumeCursor()
    {
         if (this.settings.showCursor)
            addCursorView(this.dotsLayout, this.context);
    }

    public boolean isShowKeypad()
    {
        return isShowing();
    }

    /**
     * Reports whether the keypad view itself is shown, which can differ from isShowKeypad, since
     * that asks whether the dialog is showing.
     */
    public boolean isShown()
    {
        if (this.keypadDialog != null)
            return this.keypadDialog.isShown();
        return false;
    }

    /**
     * Stores the flag for onCreate and applies it at once if the button is already bound;
     * visibility is set only in onCreate.
     */
    public void setCompleteNaviBtnEnable(boolean enable)
    {
        this.completeEnabled = enable;
        if (this.completeButton != null)
            this.completeButton.setEnabled(enable);
    }

    public void setCancelNaviBtnEnable(boolean enable)
    {
        this.cancelEnabled = enable;
        if (this.cancelButton != null)
            this.cancelButton.setEnabled(enable);
    }

    public int getInputLength()
    {
        return this.settings.inputLength;
    }

    /**
     * Derives a 16-byte key with PBKDF2 using the selected HMAC algorithm, a zero-length salt and
     * 1024 iterations, so the same key material always yields the same key.
     */
    public byte[] generateKey(byte[] keyMaterial) throws GeneralSecurityException
    {
        byte[] salt = new byte[0];
        int iterations = 1024;
        int keyLength = 16;
        byte[] key = PBKDF.pbkdf2(HmacAlgorithmSelector.getAlgorithm(), keyMaterial, salt, iterations, keyLength);

        return key;
    }

    public void setSecureKey(byte[] secureKey)
    {
        this.cipher.setSecureKey(secureKey);
    }

    public byte[] getSecureKey()
    {
        return this.cipher.getSecureKey();
    }

    public void setTransKeyListener(ITransKeyActionListener listener)
    {
        this.actionListener = listener;
    }

    public void setTransKeyListenerEx(ITransKeyActionListenerEx listener)
    {
        this.actionListenerEx = listener;
    }

    public void setTransKeyListenerCallback(ITransKeyCallbackListener listener)
    {
        this.callbackListener = listener;
    }

    public void setTransKeyDialogListener(DialogListener listener)
    {
        this.dialogListener = listener;
    }

    /**
     * Dispatches keypad events. Control codes change keypads, delete, complete or cancel;
     * character keys go to handleKeyInput. After any case that breaks, it plays the click,
     * vibrates and refreshes the hint.
     */
    @Override
    public void onKey(KeyInfo key)
    {
        AppLogger.debug(tag, SecurityCheck.decode(""));
        int inputStatus = 1;
        switch (key.keyCode)
        {
            // Cancel key: it marks the dialog dismissed before dismissing, so cancelInput clears
            // the input, and it returns before the click sound and hint update.
            case -10: {
                if (this.settings.showCursor)
                {
                    removeCursorView(this.dotsLayout);
                }
                this.dismissed = true;
                dismiss();

                cancelInput(null);
                return;
            }


            // Delete removes the newest entry and notifies the extended listener with status 1;
            // status 0 means a key was added and 2 means all input was cleared.
            case -8: {
                deleteLastChar();
                if (this.actionListenerEx != null)
                {
                    this.actionListenerEx.input(inputStatus);
                }
                break;
            }

            case -6: {
                toggleShift();
                break;
            }

            // Complete is refused while the count is below minLength; for example, with minLength
            // 4 and 3 keys typed, the alert shows and the dialog stays open.
            case -5: {
                if (this.settings.minLength > 0)
                {
                    if (this.settings.inputLength < this.settings.minLength)
                    {
                        showInputLengthAlert();
                        return;
                    }
                }
                if (this.settings.showCursor) {
                    removeCursorView(this.dotsLayout);
                }
                this.dismissed = true;
                dismiss();

                // Results are reported after dismiss, and the click sound plays last; vibration
                // and hint update are skipped by the return.
                finishWithResult(null);

                playKeySound(key);
                return;
            }

            // With sequentialKey, the key switches between letter sets, from 5 or 6 to 7 and from
            // 7 or 8 to 5; otherwise it rebuilds the current keypad type.
            case -1: {
                if (this.settings.sequentialKey)
                {
                    switch (this.keypadDialog.keypadType) {
                        case 5:
                        case 6:
                            showKeypadType(7);
                            break;

                        case 7:
                        case 8:
                            showKeypadType(5);
                            break;

                        default:
                            break;

                    }

                }
                else
                {
                    showKeypadType(keypadDialog.keypadType);
                }
                break;
            }

            case -2: {
                // When symbols are disabled, an alert is shown instead; its message is replaced by
                // disableSymbolMessage when that is non-empty.
                if (this.settings.disableSymbol)
                {
                    String ok = SecurityCheck.decode("");
                    switch (this.settings.language) {
                        case 0:
                            ok = SecurityCheck.decode("");
                            break;

                        case 1:
                            break;

                        case 2:
                            ok = SecurityCheck.decode("");
                    }

                    String msg = SecurityCheck.decode("");

                    if ((this.settings.disableSymbolMessage != null) && (this.settings.disableSymbolMessage.length() > 0)) {
                        msg = this.settings.disableSymbolMessage;
                    }
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this.context);
                    dialog.setTitle(this.titleText).setMessage(msg).setPositiveButton(ok, new AlertOkListenerEx(this)).show();
                }

                else
                {
                    // The current type is saved before keypad 9 is shown, so the return key (-3)
                    // can restore it.
                    if (this.keypadDialog.keypadType != 9)
                    {
                        this.settings.previousKeypadType = this.keypadDialog.keypadType;
                        showKeypadType(9);
                    }
                }
                break;
            }
            case -3: {
                // Zero means no keypad was saved, so the return key falls back to keypad 5.
                if (this.settings.previousKeypadType == 0)
                {
                    this.settings.previousKeypadType = 5;
                }
                showKeypadType(this.settings.previousKeypadType);
                break;
            }

            // Space returns at once when disabled, with no sound; otherwise it falls through to
            // the default branch as a character key.
            case -4:
                if (settings.disableSpace)
                    return;

            default:
                // The extended listener hears status 0 only when the key was accepted.
                if (handleKeyInput(key))
                {
                    if (this.actionListenerEx != null)
                    {
                        inputStatus = 0;

                        this.actionListenerEx.input(inputStatus);
                    }
                }
                break;

        }

        playKeySound(key);

        vibrateIfEnabled();

        updateHint();
    }

    /**
     * Vibrates with the configured time and strength only when settings.vibrate is set.
     */
    private void vibrateIfEnabled()
    {
        if (this.settings.vibrate)
            Utils.vibrate(this.context, this.settings.vibrateTime, this.settings.vibrateStrength);
    }

    /**
     * For keypads other than type 4, the input key stops being clickable when the count equals
     * maxLength and becomes clickable again otherwise.
     */
    private void updateKeypadButton()
    {
        if ((this.keypadDialog == null) || (this.settings == null))
            return;
        ImageView button;
        if ((this.keypadDialog.keypadType != 4) && (this.settings.maxLength == this.settings.inputLength))
        {
            button = this.keypadDialog.getInputKeyView();
            if (button != null)
                button.setClickable(false);
        }
        else
        {
            button = this.keypadDialog.getInputKeyView();
            if (button != null)
                button.setClickable(true);
        }
    }

    /**
     * Removes the newest view and one stored block. Both inputType branches do the same view work:
     * stop the hide timer, remove the cursor, drop the last child, add the cursor back and scroll
     * to the end.
     */
    private void deleteLastChar()
    {
        switch (this.settings.inputType)
        {
            case 0:
            case 2:
            case 3:
            case 4:
                this.handler.removeCallbacks(this.hideRunnable);
                if (this.settings.showCursor) {
                    removeCursorView(this.dotsLayout);
                }
                int n = this.dotsLayout.getChildCount();
                if (n > 0) {
                    this.dotsLayout.removeViewAt(n - 1);
                    if (this.settings.showCursor)
                        addCursorView(this.dotsLayout, this.context);
                    scrollToEnd();
                } else if ((n == 0) && (this.settings.showCursor))
                    addCursorView(this.dotsLayout, this.context);
                break;

            default:
                this.handler.removeCallbacks(this.hideRunnable);
                if (this.settings.showCursor) {
                    removeCursorView(this.dotsLayout);
                }
                int count = this.dotsLayout.getChildCount();
                if (count > 0) {
                    this.dotsLayout.removeViewAt(count - 1);
                    if (this.settings.showCursor)
                        addCursorView(this.dotsLayout, this.context);
                    scrollToEnd();
                } else if ((count == 0) && (this.settings.showCursor)) {
                    addCursorView(this.dotsLayout, this.context);
                }
        }
        // Stored data is trimmed only if input exists, keeping cipherData, inputLength and
        // dummyData in step.
        if (this.settings.dummyData.length() > 0) {
            int length = this.settings.inputLength;
            try {
                if (length > 1) {
                    // All blocks but the last are kept; with 3 stored keys and 16-byte blocks, the
                    // first 32 bytes are copied. A count of 1 or less resets cipherData to null.
                    byte[] shortened = new byte[(this.settings.inputLength - 1) * TransKeyCipher.BLOCK_SIZE];
                    System.arraycopy(this.settings.cipherData, 0, shortened, 0, (this.settings.inputLength - 1) * TransKeyCipher.BLOCK_SIZE);
                    this.settings.cipherData = shortened;
                    this.settings.inputLength = (this.settings.inputLength - 1);
                } else {
                    this.settings.cipherData = null;
                    this.settings.inputLength = 0;
                }
            } catch (Exception e) {
                finishWithResult(e.getMessage());
                AppLogger.debug(SecurityCheck.decode(""), e.getStackTrace().toString());
                return;
            }

            String s;
            if (this.settings.dummyData.length() > 1)
                s = this.settings.dummyData.substring(0, this.settings.dummyData.length() - 1);
            else
            {
                s = TransKeyDialog.EMPTY;
            }
            this.settings.dummyData = s;
        }
    }

    /**
     * Switches keypads at the width chosen when the dialog was shown.
     */
    private void showKeypadType(int keypadtype)
    {
        showKeypadWithType(keypadtype, keypadWidth);
    }

    /**
     * Builds a new keypad view of the given type and puts it in the container, replacing the old
     * one.
     */
    private void showKeypadWithType(final int keypadtype, int swidth)
    {
        // Every keypad build first runs the license check. A negative code cancels the session
        // through the action listener with the code in mTK_errorMessage, shows a toast and leaves
        // the current keypad unchanged.
        int errorCode = new SecurityCheck(context, this.settings.license).verify();
        if (errorCode < 0)
        {
            Intent errorIntent = new Intent();
            errorIntent.putExtra("mTK_errorMessage", SecurityCheck.decode("") + errorCode);
            actionListener.cancel(errorIntent);
            Toast.makeText(context, SecurityCheck.decode("") + errorCode, Toast.LENGTH_LONG).show();
            return;
        }

        KeypadLayout.setRearrange(context, rearrangeKeypad);

        if (keypadDialog != null) {
            keypadDialog.setVisibility(View.INVISIBLE);
        }

        // Type 4 uses the shorter constructor and keeps its layout in keypadLayouts[0]; this
        // branch neither sets VISIBLE nor updates currentKeypadType.
        if (keypadtype == 4)
        {
            keypadDialog = new KeypadViewDialog(this.context, 4, 2, this.settings.inputLength,
                    this.settings.sequentialKey, swidth, this.settings.playSound,
                    this.settings.buttonEventListenerType, this.settings.keypadTopMargin,
                    this.settings.keypadHighestTopMargin, this.settings.useTalkBack,
                    this.settings.supportSpeakPassword, this.settings.language);
            keypadDialog.setKeypadActionListener(this);
            settings.keypadLayouts[0] = keypadDialog.keypadLayout;
        }
        else
        {
            // Types 5–9 share the same options and differ only in type; only type 5 keeps its
            // layout in keypadLayouts[0]. Any other type leaves the previous keypadDialog in
            // place.
            switch (keypadtype)
            {
                case 5:
                    keypadDialog = new KeypadViewDialog(this.context, 5, 5, this.settings.inputLength,
                            this.settings.sequentialKey, this.keyMargin, this.settings.keypadTopMargin,
                            this.settings.keypadHighestTopMargin, this.settings.disableSymbol, swidth,
                            this.settings.playSound, this.settings.buttonEventListenerType, this.settings.useTalkBack,
                            this.settings.supportSpeakPassword, this.shiftOn, this.settings.language,
                            this.settings.keypadOption);
                    keypadDialog.setKeypadActionListener(this);
                    settings.keypadLayouts[0] = keypadDialog.keypadLayout;
                    break;
                case 6:
                    keypadDialog = new KeypadViewDialog(this.context, 6, 5, this.settings.inputLength,
                            this.settings.sequentialKey, this.keyMargin, this.settings.keypadTopMargin,
                            this.settings.keypadHighestTopMargin, this.settings.disableSymbol, swidth,
                            this.settings.playSound, this.settings.buttonEventListenerType, this.settings.useTalkBack,
                            this.settings.supportSpeakPassword, this.shiftOn, this.settings.language,
                            this.settings.keypadOption);
                    keypadDialog.setKeypadActionListener(this);
                    break;
                case 7:
                    keypadDialog = new KeypadViewDialog(this.context, 7, 5, this.settings.inputLength,
                            this.settings.sequentialKey, this.keyMargin, this.settings.keypadTopMargin,
                            this.settings.keypadHighestTopMargin, this.settings.disableSymbol, swidth,
                            this.settings.playSound, this.settings.buttonEventListenerType, this.settings.useTalkBack,
                            this.settings.supportSpeakPassword, this.shiftOn, this.settings.language,
                            this.settings.keypadOption);
                    keypadDialog.setKeypadActionListener(this);
                    break;
                case 8:
                    keypadDialog = new KeypadViewDialog(this.context, 8, 5, this.settings.inputLength,
                            this.settings.sequentialKey, this.keyMargin, this.settings.keypadTopMargin,
                            this.settings.keypadHighestTopMargin, this.settings.disableSymbol, swidth,
                            this.settings.playSound, this.settings.buttonEventListenerType, this.settings.useTalkBack,
                            this.settings.supportSpeakPassword, this.shiftOn, this.settings.language,
                            this.settings.keypadOption);
                    keypadDialog.setKeypadActionListener(this);
                    break;
                case 9:
                    keypadDialog = new KeypadViewDialog(this.context, 9, 5, this.settings.inputLength,
                            this.settings.sequentialKey, this.keyMargin, this.settings.keypadTopMargin,
                            this.settings.keypadHighestTopMargin, this.settings.disableSymbol, swidth,
                            this.settings.playSound, this.settings.buttonEventListenerType, this.settings.useTalkBack,
                            this.settings.supportSpeakPassword, this.shiftOn, this.settings.language,
                            this.settings.keypadOption);
                    keypadDialog.setKeypadActionListener(this);
                    break;
            }

            keypadDialog.setVisibility(View.VISIBLE);
            settings.currentKeypadType = keypadDialog.keypadType;
        }

        // The container holds only the current keypad: the old view is removed before the new one
        // is added.
        if (keypadContainer != null) {
            keypadContainer.removeAllViews();
            keypadContainer.addView(keypadDialog);
        }
    }

    /**
     * Stores the flag for later keypad builds and applies it to KeypadLayout right away.
     */
    public void setReArrangeKeapad(boolean enable)
    {
        this.rearrangeKeypad = enable;
        KeypadLayout.setRearrange(this.context, enable);
    }

    /**
     * Shows the dialog with a keypad type and a pixel width, where 0 means auto; the license check
     * runs first, and a missing cipher key is generated.
     */
    @SuppressLint("NewApi")
    public void showKeypad(int type, int width)
    {
        int errorCode = new SecurityCheck(context, settings.license).verify();
        if (errorCode < 0)
        {
            Intent errorIntent = new Intent();
            errorIntent.putExtra("mTK_errorMessage", SecurityCheck.decode("") + errorCode);
            actionListener.cancel(errorIntent);
            Toast.makeText(context, SecurityCheck.decode("") + errorCode, Toast.LENGTH_LONG).show();
            return;
        }

        byte[] secureKey = this.cipher.getSecureKey();
        if ((secureKey == null) || (secureKey.length == 0))
        {
            this.cipher.generateSecureKey();
        }

        WindowManager wm = (WindowManager)this.context.getSystemService(SecurityCheck.decode(""));
        Display display = wm.getDefaultDisplay();
        this.keypadType = type;

        this.keypadWidth = width;

        // dialogWidth is clamped to 200–400 for keypad type 4 and to 500–1000 otherwise; for
        // example, 1200 becomes 1000, 600 stays 600 and 100 for type 4 becomes 200.
        if (keypadType == 4) {
            if (dialogWidth < 400) {
                if (dialogWidth <= 200)
                    dialogWidth = 200;
            }
            else
                dialogWidth = 400;

        }
        else
        {
            if (dialogWidth < 1000) {
                if (dialogWidth <= 500)
                    dialogWidth = 500;
            }
            else
                dialogWidth = 1000;

        }


        AppLogger.debug(this.tag, new StringBuilder().insert(0, SecurityCheck.decode("")).append(this.dialogWidth).toString());

        // Auto width is 90% of the screen width in dp, capped at dialogWidth, then converted back
        // to pixels; a 360 dp screen gives 324 dp, which stays under a 600 bound.
        if (this.keypadWidth == 0)
        {
            ((WindowManager)this.context.getSystemService(SecurityCheck.decode(""))).getDefaultDisplay().getRotation();

            float pixelWidth = Utils.convertPixelsToDp(display.getWidth(), this.context) * 0.9F;

            this.resources.getDisplayMetrics();
            if (pixelWidth > this.dialogWidth) {
                pixelWidth = this.dialogWidth;
            }


            this.keypadWidth = (int)Utils.convertDpToPixel(pixelWidth, this.context);
        }

        // show() triggers onCreate the first time and onStart each time, and these build the
        // keypad; dismissed is reset only after that.
        show();

        this.dismissed = false;
    }

    /**
     * Variant with an explicit size unit: sizeType 1 takes dp, 0 takes pixels, and any other value
     * auto-sizes to 90% of the screen capped at 600 dp, or 300 for type 4.
     */
    public void showKeypad(int type, float size, int sizeType)
    {
        int errorCode = new SecurityCheck(context, settings.license).verify();
        if (errorCode < 0)
        {
            Intent errorIntent = new Intent();
            errorIntent.putExtra("mTK_errorMessage", SecurityCheck.decode("") + errorCode);
            actionListener.cancel(errorIntent);
            Toast.makeText(context, SecurityCheck.decode("") + errorCode, Toast.LENGTH_LONG).show();
            return;
        }

        byte[] secureKey = this.cipher.getSecureKey();
        if ((secureKey == null) || (secureKey.length == 0))
        {
            this.cipher.generateSecureKey();
        }

        WindowManager wm = (WindowManager)this.context.getSystemService(SecurityCheck.decode(""));
        Display display = wm.getDefaultDisplay();

        this.keypadType = type;

        if (sizeType == 1)
        {
            this.keypadWidth = (int) Utils.convertDpToPixel(size, this.context);
        }
        else if (sizeType == 0)
        {
            this.keypadWidth = (int)size;
        }
        else {
            int maxW = 600;
            if (this.keypadType == 4)
                maxW = 300;

            // Auto-sizing happens only while keypadWidth is still 0, so a width set by an earlier
            // call is kept.
            if (this.keypadWidth == 0) {
                float pixelWidth = Utils.convertPixelsToDp(display.getWidth(), this.context) * 0.9F;

                pixelWidth = (pixelWidth > maxW) ? maxW : pixelWidth;

                this.keypadWidth = (int)Utils.convertDpToPixel(pixelWidth, this.context);
            }
        }

        show();

        this.dismissed = false;
    }

    /**
     * Decodes a hex string two digits per byte, so "0aFF" gives 0x0A and 0xFF. It needs an even
     * length; Character.digit returns -1 for a non-hex character, which corrupts that byte.
     */
    public byte[] toByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[(i / 2)] = (byte)((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
        }

        return data;
    }

    /**
     * Reports the event as populated without adding any of the dialog's content to it.
     */
    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }

    @Override
    public void onDrawPopup(KeyInfo key) {
        AppLogger.debug("TransKeyCtrl", SecurityCheck.decode(""));
    }

    /**
     * Runs on every show: it clears input, rebuilds the keypad for the stored type and width,
     * sizes the keypad frame, sets the label, restores the cursor and refreshes the hint.
     */
    @Override
    public void onStart() {
        super.onStart();

        if(keypadDialog != null) {
        	keypadDialog.setVisibility(View.VISIBLE);
        }
        clearAllData();

        showKeypadWithType(keypadType, keypadWidth);

        // When the keypad reports its own width, the frame is that width plus a margin dimension
        // on each side; otherwise it uses keypadWidth.
        if (keypadDialog.getKeypadWidth() > 0)
        {
            int marginId = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());
            int margin = (int)resources.getDimension(marginId);

            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(keypadDialog.getKeypadWidth() + margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            int id = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());
            findViewById(id).setLayoutParams(layoutParam);
        }
        else
        {
            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(keypadWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            int id = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());
            findViewById(id).setLayoutParams(layoutParam);
        }

        int labelViewId = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());
        TextView inputLabel = (TextView)findViewById(labelViewId);
        if (inputLabel != null)
        {
            inputLabel.setText(settings.label);
        }

        resumeCursor();

        updateHint();

        // The input is cleared again unless the keypad view reports that input should be kept.
        if (!keypadDialog.isInputKept())
            clearAllData();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Inflates the layout for keypad type 4 or the general keypad, then binds views and resets the
     * display; bindViews must come first, because resetDisplay uses the bound views and settings
     * from init.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if(keypadType == 4)
        {
            setContentView(resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName()));
        }
        else
        {
            setContentView(resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName()));
        }

        {
            // keypad background
            int BACKGROUND_IMAGE = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

            View dialog = findViewById(resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName()));
            dialog.setBackgroundResource(BACKGROUND_IMAGE);
        }

        bindViews();
        resetDisplay();

        // Generates a cipher key only if init left none, so an injected or derived key is kept.
        byte[] secureKey = this.cipher.getSecureKey();

        // create secure key
        if ((secureKey == null) || (secureKey.length == 0)){
            this.cipher.generateSecureKey();
        }

        {
            // The cancel and complete buttons follow cancelEnabled and completeEnabled: disabled
            // buttons are INVISIBLE, still take up space and keep their click listener.
            cancelButton = findViewById(resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName()));
            if (cancelButton != null)
            {
                cancelButton.setEnabled(cancelEnabled);
                if (!cancelEnabled)
                {
                cancelButton.setVisibility(View.INVISIBLE);
                }
                else
                {
                cancelButton.setVisibility(View.VISIBLE);
                }
                cancelButton.setOnClickListener(cancelClickListener);
            }
        }
        {
            completeButton = findViewById(resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName()));
            if (completeButton != null)
            {
                completeButton.setEnabled(completeEnabled);
                if (!completeEnabled)
                {
                    completeButton.setVisibility(View.INVISIBLE);
                }
                else
                {
                completeButton.setVisibility(View.VISIBLE);
                }
                completeButton.setOnClickListener(completeClickListener);
            }
        }

        // When both buttons are disabled, the footer is removed from layout entirely.
        if ((!completeEnabled) && (!cancelEnabled)){
            RelativeLayout footerLayout = (RelativeLayout)findViewById(resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName()));
            if (footerLayout != null)
                footerLayout.setVisibility(View.GONE);
        }

        // button images per language
        switch (settings.language) {
          // Languages 1 to 14 each swap in their own complete and cancel button backgrounds, while
          // 0 and any other value keep the layout's defaults.
          case 1:
              if (this.completeButton != null) {
                  int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                  completeButton.setBackgroundResource(BUTTON_ENTER);
              }
              if (this.cancelButton != null) {
                  int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                  cancelButton.setBackgroundResource(BUTTON_CANCEL);
              }
              break;

          case 2:
              if (this.completeButton != null) {
                  int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                  completeButton.setBackgroundResource(BUTTON_ENTER);
              }
              if (this.cancelButton != null) {
                  int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                  cancelButton.setBackgroundResource(BUTTON_CANCEL);
              }
              break;
        case 3:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        case 4:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        case 5:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        case 6:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        case 7:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        case 8:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        case 9:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        case 10:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        case 11:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        case 12:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        case 13:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        case 14:
            if (this.completeButton != null) {
                int BUTTON_ENTER = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                completeButton.setBackgroundResource(BUTTON_ENTER);
            }
            if (this.cancelButton != null) {
                int BUTTON_CANCEL = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""), context.getPackageName());

                cancelButton.setBackgroundResource(BUTTON_CANCEL);
            }
            break;
        default:
            break;
          }

        int cancelBackgroundResource = resources.getIdentifier(SecurityCheck.decode(""), SecurityCheck.decode(""),
                context.getPackageName());
        // The listener gets this dialog and a view looked up by resource name once setup has
        // finished, so it can change the created layout.
        if (this.dialogListener != null)
        {
            View view = findViewById(cancelBackgroundResource);
            this.dialogListener.onDialogCreated(this, view);
        }
    }

    /**
     * Static entry that lets other classes in the package scroll a dialog's input row to the end.
     */
    public static void scrollDialogToEnd(TransKeyDialog dialog) {
        dialog.scrollToEnd();
    }

    /**
     * Back press is handled as a cancel: the cursor is removed and the dialog marked dismissed, so
     * cancelInput clears the input after notifying the listener.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (settings.showCursor) {
            removeCursorView(dotsLayout);
        }
        this.dismissed = true;
        this.dismiss();
        this.cancelInput(null);
    }

    /**
     * Only clicks on the clear button act, and only while an action listener is set: the toast is
     * cancelled, the hide timer stopped, input cleared, the cursor restored, and the extended
     * listener notified with status 2.
     */
    @Override
    public void onClick(View v) {
        if ((this.actionListener != null) && (this.hideButton != null) &&
                (v.getId() == this.hideButton.getId()))
        {
            if (this.toast != null) {
                this.toast.cancel();
            }
            this.handler.removeCallbacks(this.hideRunnable);
            clearAllData();
            resumeCursor();
            updateHint();

            if (this.actionListenerEx != null)
                this.actionListenerEx.input(2);
        }
    }
}
