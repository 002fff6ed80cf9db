/*
 * Forwards each click to the static XecureSmartInputVIDWithXK.onButtonClick, passing the keypad
 * held since construction and the view that was clicked.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.keypad.XecureSmartInputVIDWithXK;

public class KeypadClickListener implements View.OnClickListener {
    public final XecureSmartInputVIDWithXK keypad;

    public KeypadClickListener(XecureSmartInputVIDWithXK keypad) {
        this.keypad = keypad;
    }

    @Override
    public void onClick(View view) {
        XecureSmartInputVIDWithXK.onButtonClick(keypad, view);
    }
}
