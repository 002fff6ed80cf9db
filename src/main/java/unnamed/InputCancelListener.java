/*
 * A click on the bound view hands cancellation to the static SecureKeypad.cancel for the keypad
 * given at construction.
 */
package unnamed;

import android.view.View;

/**
 * Cancels the SecureKeypad input.
 */
public class InputCancelListener implements View.OnClickListener {
    public final SecureKeypad keypad;

    public InputCancelListener(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View v) {
        SecureKeypad.cancel(keypad);
    }
}
