/*
 * Click listener that cancels the keypad of the KeypadController it was built with, for a click on
 * any view.
 */
package unnamed;

import android.view.View;

public class VrClickListener implements android.view.View.OnClickListener {
    public final KeypadController vr;

    public VrClickListener(KeypadController vr) {
        this.vr = vr;
    }

    @Override
    public void onClick(View view) {
        KeypadController.cancelKeypad(this.vr);
    }

}
