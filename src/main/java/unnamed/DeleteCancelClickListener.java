/*
 * Negative-button listener of the delete confirmation; it holds the menu but only dismisses the
 * dialog it is given.
 */
package unnamed;

import android.content.DialogInterface;

public class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    public final CertActionMenu menu;

    public DeleteCancelClickListener(CertActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is deleted when the user declines.
        dialog.dismiss();
    }
}
