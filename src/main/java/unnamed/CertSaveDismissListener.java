/*
 * Dialog click handler that ends the held save activity and returns RESULT_OK, with an "isHome"
 * extra of "N", to whichever activity started it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import kr.go.norletix.cert.receive.MNpkiSaveActivity;

public class CertSaveDismissListener implements DialogInterface.OnClickListener {
    public final MNpkiSaveActivity activity;

    public CertSaveDismissListener(MNpkiSaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.putExtra("isHome", "N");
        // setResult has to run before finish, or the caller would not receive the result and its
        // extra.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
