package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shows a message of a USIM copy screen (CopyCertToUsim, CopyCertToUsimWithXK) in a dialog with one
 * confirm button.
 */
public class MessageRunnable implements Runnable {
    public final Activity owner;
    public final String message;

    public MessageRunnable(Activity owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(owner).setMessage(message).setPositiveButton("확인", null).show();
    }
}
