package unnamed;

import android.app.AlertDialog;

import com.nortevia.xecure.usim.CopyCertToUsim;

/**
 * Shows a message of CopyCertToUsim's USIM copy in a dialog with one confirm button.
 */
public class CopyCertMessageTask implements Runnable {
    public final CopyCertToUsim owner;
    public final String message;

    public CopyCertMessageTask(CopyCertToUsim owner, String message) {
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
