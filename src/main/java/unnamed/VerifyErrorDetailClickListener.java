/*
 * Click listener for the verify-error window that forwards each click, with the clicked view, to
 * VerifyErrorWindow.callShowDetail for that window.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.VerifyErrorWindow;

public class VerifyErrorDetailClickListener implements View.OnClickListener {
    public final VerifyErrorWindow window;

    public VerifyErrorDetailClickListener(VerifyErrorWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        VerifyErrorWindow.callShowDetail(window, v);
    }
}
