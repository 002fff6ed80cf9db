/*
 * Dismisses the dialog and then runs the activity's back-press handling, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.cert.send.MNpkiInputCodeActivity;

public class InputCodeDialogClickListener implements DialogInterface.OnClickListener {
    public final MNpkiInputCodeActivity activity;

    public InputCodeDialogClickListener(MNpkiInputCodeActivity mNpkiInputCodeActivity) {
        this.activity = mNpkiInputCodeActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.onBackPressed();
    }
}
