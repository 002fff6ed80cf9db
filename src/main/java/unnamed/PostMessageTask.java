/*
 * Runnable that builds and shows an AlertDialog over the export screen, so it must run on a thread
 * with a Looper, normally the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.nortevia.xecure.yessign.ExportCertificateToYessign;

/**
 * Shows an export failure over ExportCertificateToYessign; its confirm button answers the calling
 * app with result "11" and closes the screen.
 */
public class PostMessageTask implements Runnable {
    public final ExportCertificateToYessign activity;
    public final String message;

    public PostMessageTask(ExportCertificateToYessign activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            // Not cancelable, so the back key cannot dismiss it and the button is the only way the
            // screen gets finished.
            new AlertDialog.Builder(activity).setCancelable(false).setMessage(message)
                    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent response = ExportCertificateToYessign.getRequestIntent();
                            // With no stored request intent the screen still closes, but setResult
                            // is skipped and the caller gets whatever result was set earlier.
                            if (response != null) {
                                response.putExtra("result", "11");
                                TrustUtil.logIntent("BANK-SEND-RESP", response);
                                activity.setResult(Activity.RESULT_OK, response);
                            }
                            activity.finish();
                        }
                    }).show();
        } catch (NullPointerException e) {
            XecureLog.error(e.getMessage());
        }
    }
}
