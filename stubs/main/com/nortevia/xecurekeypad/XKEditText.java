// Stand-in for the XecureKeypad SDK's secure input field (vendor library, not served): a password EditText filled by the keypad screen.
package com.nortevia.xecurekeypad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.security.MessageDigest;
import java.util.Arrays;

import unnamed.IntentCodes;
import unnamed.XKEditTextFocusListener;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class XKEditText extends EditText {
    public static View focusedView = null;

    public int viewType = 0;
    public int keypadType = 0;
    public int maxLength = -1;          // no limit until set
    public String subTitle = null;
    public boolean useInputButton = false;
    public int layoutIdentifier = 0;
    public String e2eUrl = null;

    public XKEditText(Context context) {
        this(context, null);
    }

    public XKEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setXKKeypadType(0);
        setShowSoftInputOnFocus(false);
        setOnFocusChangeListener(new XKEditTextFocusListener(this));
    }

    public static void setFocusedView(XKEditText editText, View view) {
        focusedView = view;
    }

    /** Opens the keypad screen for this field; the typed text comes back into the field. */
    public void showKeypad() {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(new Intent(getContext(), XKKeypadActivity.class), IntentCodes.REQUEST_KEYPAD);
        }
    }

    public void setXKViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getKeypadViewType() {
        return viewType;
    }

    /** 0 = number pad, 1 = qwerty. */
    public void setXKKeypadType(int keypadType) {
        this.keypadType = keypadType;
        setInputType(keypadType == 0
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public void setXKKeypadMaxLength(int maxLength) {
        this.maxLength = maxLength;
        setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
    }

    public int getKeypadMaxLength() {
        return maxLength;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        setHint(subTitle);
    }

    public void setUseInputButton(boolean useInputButton) {
        this.useInputButton = useInputButton;
    }

    public boolean getUseInputButton() {
        return useInputButton;
    }

    public void setLayoutIdentifier(int layoutIdentifier) {
        this.layoutIdentifier = layoutIdentifier;
    }

    public String getE2EURL() {
        return e2eUrl;
    }

    public String getData() {
        return getText().toString();
    }

    /** The input encrypted under a key derived from seed (AES-CBC, hex); equal input and seed give equal output. */
    public String getEncryptedData(byte[] seed) {
        return encrypt(getData(), seed);
    }

    /** The keypad's cipher: AES-CBC under SHA-256(seed), its first half the key and its second the IV. */
    public static Cipher cipher(int mode, byte[] seed) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOfRange(digest, 0, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(digest, 16, 32)));
        return cipher;
    }

    static String encrypt(String data, byte[] seed) {
        if (data.length() == 0) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, seed).doFinal(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
