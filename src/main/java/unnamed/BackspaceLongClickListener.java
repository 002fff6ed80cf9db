/*
 * Clears a SecureKeypad's input on long press, reaching its state through SecureKeypad's static
 * accessors.
 */
package unnamed;

import android.view.View;

/**
 * Long press on the SecureKeypad backspace clears the whole input.
 */
public class BackspaceLongClickListener implements View.OnLongClickListener {
    public final SecureKeypad keypad;

    public BackspaceLongClickListener(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public boolean onLongClick(View v) {
        // Only view type 1 keeps plain text, so only then is the buffer emptied and shown.
        if (SecureKeypad.getKeypadViewType(keypad) == 1) {
            SecureKeypad.getInputBuffer(keypad).setLength(0);
            SecureKeypad.getPlainEditText(keypad).setText(SecureKeypad.getInputBuffer(keypad));
        }
        if (SecureKeypad.getTopLayout(keypad) != null) {
            SecureKeypad.getInputImageView(keypad).setImageResource(SecureKeypad.getResourceProvider(keypad).getEmptyInputImage());
        }
        // The key mapper is reset in every view type.
        SecureKeypad.getKeyMapper(keypad).reset();
        // Returning false leaves the long-press event unconsumed.
        return false;
    }
}
