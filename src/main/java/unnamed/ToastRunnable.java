/*
 * Shows a message as a long toast through the CertActionMenu host's activity, wrapped as a
 * Runnable so it can be posted.
 */
package unnamed;

import android.widget.Toast;

public class ToastRunnable implements Runnable {
    public final CertActionMenu host;
    public final String message;

    public ToastRunnable(CertActionMenu host, String message) {
        this.host = host;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(CertActionMenu.accessActivity(this.host), this.message, Toast.LENGTH_LONG).show();
    }
}
