package unnamed;

import android.app.AlertDialog;

import com.nortevia.xecure.keypad.CopyCertToUsimWithXK;

/**
 * Shows a message of CopyCertToUsimWithXK's USIM copy in a dialog with one confirm button.
 */
public class MessageRunnable implements Runnable {
    public final CopyCertToUsimWithXK owner;
    public final String message;

    public MessageRunnable(CopyCertToUsimWithXK owner, String message) {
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
