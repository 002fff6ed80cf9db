/*
 * Handles the keypad's delete key. Only when the keypad view type is 1 does it remove the last
 * character of the input buffer and copy the buffer into the plain edit text. Either way it then
 * refreshes the key mapper and, when a top layout exists, resets the input image.
 */
package unnamed;

import android.view.View;

// 입력 버퍼의 마지막 글자를 지우는 리스너
public class PinPadDeleteListener implements View.OnClickListener {
    public final SecureKeypad pinPad;

    public PinPadDeleteListener(SecureKeypad pad) {
        this.pinPad = pad;
    }

    @Override
    public void onClick(View v) {
        if (SecureKeypad.getKeypadViewType(this.pinPad) == 1) {
            SecureKeypad pad = this.pinPad;
            int len = SecureKeypad.getInputBuffer(pad).length();
            SecureKeypad pad2 = this.pinPad;
            int last = len - 1;
            // An empty buffer skips deletion, since deleteCharAt(-1) would throw.
            if (len > 0) {
                SecureKeypad.getInputBuffer(pad2).deleteCharAt(last);
                SecureKeypad.getPlainEditText(this.pinPad).setText(SecureKeypad.getInputBuffer(this.pinPad));
            }
        }

        // This runs for every view type, not just type 1.
        SecureKeypad.getKeyMapper(this.pinPad).refresh();
        if (SecureKeypad.getTopLayout(this.pinPad) != null) {
            SecureKeypad.getInputImageView(this.pinPad).setImageResource(SecureKeypad.getResourceProvider(this.pinPad).getInputImageResource());
        }
    }
}
