/*
 * When the watched view gains focus, records it as the focused view through
 * XKEditText.setFocusedView and shows the keypad; losing focus does nothing.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecurekeypad.XKEditText;

public class XKEditTextFocusListener implements View.OnFocusChangeListener {
    public final XKEditText editText;

    public XKEditTextFocusListener(XKEditText xKEditText) {
        this.editText = xKEditText;
    }

    @Override
    public void onFocusChange(View view, boolean z) {
        if (z) {
            XKEditText.setFocusedView(this.editText, view);
            this.editText.showKeypad();
        }
    }
}
