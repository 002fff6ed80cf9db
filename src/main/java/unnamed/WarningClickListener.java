/*
 * Dialog click handler that only dismisses the dialog. It does this for any button, whatever value
 * of which it receives.
 */
package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.BaseActivity;

public class WarningClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;

    public WarningClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
