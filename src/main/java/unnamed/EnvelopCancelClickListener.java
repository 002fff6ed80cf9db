/*
 * Cancel button of the envelope password window: it reports RESULT_CANCELED through the window's
 * session and then closes the window.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.nortevia.xecure.ui.crypto.EnvelopInputPassword;

public class EnvelopCancelClickListener implements View.OnClickListener {
    public final EnvelopInputPassword window;

    public EnvelopCancelClickListener(EnvelopInputPassword window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // The result is sent before finish, so the session hears of the cancel while the window
        // still exists.
        window.session.sendResult(Activity.RESULT_CANCELED);
        window.finish();
    }
}
