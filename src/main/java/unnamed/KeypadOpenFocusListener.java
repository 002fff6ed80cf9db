/*
 * Focus-driven twin of KeypadOpenClickListener: it keeps the same title, index, maximum length and
 * keypad type and makes the same startKeypad call, with -1 and null for the remaining arguments.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Opens the TransKey keypad for a bound field when the field gains focus.
 */
public class KeypadOpenFocusListener implements View.OnFocusChangeListener {
    public final SecureKeypadHelper helper;
    public final Activity activity;
    public final String title;
    public final int index;
    public final int maxLength;
    public final int keypadType;

    public KeypadOpenFocusListener(SecureKeypadHelper helper, Activity activity, String title, int index,
                                      int maxLength, int keypadType) {
        this.helper = helper;
        this.activity = activity;
        this.title = title;
        this.index = index;
        this.maxLength = maxLength;
        this.keypadType = keypadType;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only a focus gain opens the keypad; losing focus does nothing, so the field must lose
        // focus before another gain fires this again.
        if (hasFocus) {
            helper.startKeypad(activity, title, index, maxLength, -1, keypadType, null);
        }
    }
}
