package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.nortevia.xecurekeypad.XKKeyButton;

/**
 * Press and release of a SecureKeypad key; the event is left to the key's click handling.
 */
public class KeyTouchListener implements View.OnTouchListener {
    public final SecureKeypad keypad;

    public KeyTouchListener(SecureKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        XKKeyButton key = (XKKeyButton) v;
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN && key.getIndex() != -1)
            key.c();
        else if (action == MotionEvent.ACTION_UP)
            key.a();
        return false;
    }
}
