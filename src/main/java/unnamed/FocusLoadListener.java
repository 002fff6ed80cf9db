/*
 * Opens the secure keypad through the helper each time the bound view gains focus; losing focus
 * does nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public class FocusLoadListener implements View.OnFocusChangeListener {
    public final Activity activity;
    public final int level;
    public final int mode;
    public final SecureKeypadHelper presenter;
    public final String title;
    public final int flags;

    public FocusLoadListener(SecureKeypadHelper presenter, Activity act, String title, int mode, int len, int maxLen) {
        this.presenter = presenter;
        this.activity = act;
        this.title = title;
        this.mode = mode;
        // The len argument is stored as flags and maxLen as level.
        this.flags = len;
        this.level = maxLen;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The fifth argument is fixed at -1 and the last at null.
            this.presenter.startKeypad(this.activity, this.title, this.mode, this.flags, -1, this.level, null);
        }
    }
}
