/*
 * Forwards touches from the given view to the spinner's popup: getPopup always returns
 * popupCallback. When forwarding starts, spinner.a() is called unless getInternalPopup().b() is
 * true. onForwardingStarted always returns true, so forwarding goes ahead either way.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

public class SpinnerPopupTouchHelper extends ForwardingTouchHelper {
    public final AppCompatSpinner spinner;
    public final AppCompatSpinner.c popupCallback;

    public SpinnerPopupTouchHelper(AppCompatSpinner spinner, View view, AppCompatSpinner.c popupCallback) {
        super(view);
        this.spinner = spinner;
        this.popupCallback = popupCallback;
    }

    @Override
    public ListPopup getPopup() {
        return this.popupCallback;
    }

    @Override
    @SuppressLint({"SyntheticAccessor"})
    public boolean onForwardingStarted() {
        if (!this.spinner.getInternalPopup().b()) {
            this.spinner.a();
        }

        return true;
    }
}
