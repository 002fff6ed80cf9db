/*
 * Passes a click to the held RequestCertificate window's onConfirm, handing it the view that was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.RequestCertificate;

public class RequestCertConfirmClickListener implements View.OnClickListener {
    public final RequestCertificate window;

    public RequestCertConfirmClickListener(RequestCertificate window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.onConfirm(v);
    }
}
