/*
 * Forwards touch events on a keypad key view to that key. A press calls c() only when the key's
 * index is not -1, and a release calls a().
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.nortevia.xecurekeypad.XKKeyButton;

public class KeypadTouchListener implements View.OnTouchListener {

    public final KeypadController keypad;

    public KeypadTouchListener(KeypadController keypadController) {

        this.keypad = keypadController;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        XKKeyButton key = (XKKeyButton) v;
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN && key.getIndex() != -1)
            key.c();
        else if (action == MotionEvent.ACTION_UP)
            key.a();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
