/*
 * Forwards each click, together with the clicked view, to the window's confirm handler through
 * SignCertPasswordWindow.callOnConfirm.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.SignCertPasswordWindow;

public class SignCertPasswordClickListener implements View.OnClickListener {
    public final SignCertPasswordWindow window;

    public SignCertPasswordClickListener(SignCertPasswordWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        SignCertPasswordWindow.callOnConfirm(window, view);
    }
}
