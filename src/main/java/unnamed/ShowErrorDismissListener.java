/*
 * Dialog button listener that only dismisses the dialog it was clicked in. The MNpkiSaveActivity
 * stays open and is not called.
 */
package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.cert.receive.MNpkiSaveActivity;

public class ShowErrorDismissListener implements DialogInterface.OnClickListener {
    public final MNpkiSaveActivity activity;

    public ShowErrorDismissListener(MNpkiSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
