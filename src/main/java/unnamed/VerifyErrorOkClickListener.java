/*
 * Forwards a click to VerifyErrorWindow.callOnOk and then closes the window with finish, so
 * callOnOk runs before the window goes away.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.VerifyErrorWindow;

public class VerifyErrorOkClickListener implements View.OnClickListener {
    public final VerifyErrorWindow window;

    public VerifyErrorOkClickListener(VerifyErrorWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        VerifyErrorWindow.callOnOk(window, v);
        window.finish();
    }
}
