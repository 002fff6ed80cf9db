// Stand-in for the XecureKeypad SDK's keypad screen (vendor library, not served): hosts the pin pad or qwerty keypad for the focused XKEditText.
package com.nortevia.xecurekeypad;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.security.SecureRandom;
import java.util.ArrayList;

import unnamed.KeypadController;
import unnamed.SecureKeypad;
import unnamed.SecureKeypadHelper2;

public class XKKeypadActivity extends Activity {
    /** Result code when the keypad index cannot be made. */
    public static final int RESULT_INDEX_FAILED = 200000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!(XKEditText.focusedView instanceof XKEditText)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        XKEditText editText = (XKEditText) XKEditText.focusedView;
        setContentView(R.layout.xk_keypad);
        EditText plainEditText = (EditText) findViewById(R.id.xk_plain_edit);
        SecureKeypadHelper2 helper = new SecureKeypadHelper2(Long.toHexString(new SecureRandom().nextLong()));
        ArrayList<LinearLayout> rows;
        if (editText.keypadType == 0) {
            SecureKeypad keypad = new SecureKeypad(this);
            keypad.setInputViews(editText, plainEditText);
            keypad.setDataSource(helper);
            keypad.initialize();
            if (keypad.loadKeyData() != 0) {
                setResult(RESULT_INDEX_FAILED);
                finish();
                return;
            }
            keypad.attachButtonsToRows();
            keypad.updateLayoutSizes();
            rows = keypad.getRowLayouts();
        } else {
            KeypadController keypad = new KeypadController(this);
            keypad.setEditTexts(editText, plainEditText);
            keypad.setKeypadCallback(helper);
            keypad.initKeypad();
            if (keypad.prepareKeyCodes() != 0) {
                setResult(RESULT_INDEX_FAILED);
                finish();
                return;
            }
            keypad.addKeysToRows();
            keypad.updateKeyLayouts();
            rows = keypad.getRowLayouts();
        }
        RelativeLayout rowsLayout = (RelativeLayout) findViewById(R.id.xk_keypad_rows);
        for (LinearLayout row : rows) {
            rowsLayout.addView(row);
        }
    }
}
