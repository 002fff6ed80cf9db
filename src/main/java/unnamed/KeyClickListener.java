/*
 * Tap handling for SecureKeypad's keys, the counterpart of KeyButtonClickListener. A full input
 * drops the tap before any timer or image change. Each accepted tap swaps in a fresh Timer, so
 * only the newest ImageHolder task runs. The key then goes to the key mapper, and view type 1
 * mirrors it as '*' in the plain edit text.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.nortevia.xecurekeypad.XKKeyButton;

import java.util.Timer;

/**
 * A key of the SecureKeypad pin pad: records the key unless the input is full, shows the key in the
 * input image for 5 seconds.
 */
public class KeyClickListener implements View.OnClickListener {
    public final SecureKeypad keypad;

    public KeyClickListener(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    public static SecureKeypad getKeypad(KeyClickListener listener) {
        return listener.keypad;
    }

    @Override
    public void onClick(View view) {
        XKKeyButton key = (XKKeyButton) view;
        if (SecureKeypad.getDataSource(keypad).getItemCount() == SecureKeypad.getSecureEditText(keypad).getKeypadMaxLength()) {
            return;
        }
        if (SecureKeypad.getTimer(keypad) != null) {
            SecureKeypad.getTimer(keypad).cancel();
            SecureKeypad.getTimer(keypad).purge();
            SecureKeypad.setTimer(keypad, null);
        }
        SecureKeypad.setTimer(keypad, new Timer());
        // The Handler is created on the click's thread and passed to ImageHolder together with
        // this listener; the 5000 ms count starts at this tap.
        SecureKeypad.getTimer(keypad).schedule(new ImageHolder(this, new Handler()), 5000L);
        if (SecureKeypad.getTopLayout(keypad) != null) {
            SecureKeypad.getInputImageView(keypad).setImageResource(key.getClickedImageID());
        }
        SecureKeypad.getKeyMapper(keypad).handleKey(key);
        if (SecureKeypad.getKeypadViewType(keypad) == 1) {
            SecureKeypad.getInputBuffer(keypad).append("*");
            SecureKeypad.getPlainEditText(keypad).setText(SecureKeypad.getInputBuffer(keypad));
        }
    }
}
