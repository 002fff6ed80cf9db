/*
 * Dialog button listener that dismisses its dialog on any button press.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Confirm button of ShowMessageTask's message: closes the message.
 */
public class MessageConfirmListener implements DialogInterface.OnClickListener {
    public final ShowMessageTask task;

    public MessageConfirmListener(ShowMessageTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
