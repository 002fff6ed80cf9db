/*
 * Handles the refresh key of the secure keypad. In view type 1 it first clears the typed input. It
 * then reloads key data, redraws the key images and moves focus back to the first key.
 */
package unnamed;

import android.view.View;

/**
 * Refresh key of the SecureKeypad: new key codes and blank positions, then the keys are redrawn.
 */
public class RefreshClickListener implements View.OnClickListener {
    public final SecureKeypad keypad;

    public RefreshClickListener(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View v) {
        // Only view type 1 empties the buffer and shows the empty buffer in the plain text field;
        // other types keep what was typed.
        if (SecureKeypad.getKeypadViewType(keypad) == 1) {
            SecureKeypad.getInputBuffer(keypad).setLength(0);
            SecureKeypad.getPlainEditText(keypad).setText(SecureKeypad.getInputBuffer(keypad));
        }
        keypad.loadKeyData();
        keypad.updateKeyImages();
        SecureKeypad.clearFocus(keypad);
        keypad.requestFirstFocus();
        // The input image is reset only when a top layout exists.
        if (SecureKeypad.getTopLayout(keypad) != null) {
            SecureKeypad.getInputImageView(keypad).setImageResource(SecureKeypad.getResourceProvider(keypad).getInputImageResource());
        }
    }
}
