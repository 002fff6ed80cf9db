/*
 * Closes the calling activity after an external exchange. It marks the shared result intent with
 * result "11" and logs it, dismisses any progress dialog, sets the activity result from status,
 * optionally shows message in a toast, and then finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.nortevia.xecure.yessign.ConnectToYessignApp;

public class ResultFinishTask implements Runnable {

    public final int status;
    public final String message;
    public final ConnectToYessignApp connectToYessignApp;

    public ResultFinishTask(ConnectToYessignApp connectToYessignApp, String message, int i) {

        this.connectToYessignApp = connectToYessignApp;
        this.message = message;
        status = i;
    }

    @Override
    public void run() {
        // An interrupt during the sleep or a NullPointerException anywhere in the block is logged,
        // and finish() is then skipped.
        try {
            StringBuilder logMessage = new StringBuilder();
            logMessage.append(message);
            ConnectToYessignApp.getResultIntent().putExtra("result", "11");

            TrustUtil.logIntent("BANK-SEND-RESP", ConnectToYessignApp.getResultIntent());

            if (ConnectToYessignApp.getProgressDialog(connectToYessignApp) != null) {
                ConnectToYessignApp.getProgressDialog(connectToYessignApp).dismiss();
            }
            Intent resultIntent = connectToYessignApp.getIntent();
            // Status 0 returns RESULT_OK with xecure_smart_result_key 3 added to the activity's
            // own launch intent. Any other status returns bare result code 6 with no data.
            if (status == 0) {
                resultIntent.putExtra("xecure_smart_result_key", 3);
                connectToYessignApp.setResult(Activity.RESULT_OK, resultIntent);
            } else {
                connectToYessignApp.setResult(6);
            }
            // The toast only appears when message is longer than one character. A null message
            // appends "null", so it still shows.
            if (logMessage.length() > 1) {
                Toast.makeText(connectToYessignApp, logMessage.toString(), Toast.LENGTH_LONG).show();
                Thread.sleep(1000);
            }
            connectToYessignApp.finish();
        } catch (InterruptedException e) {
            XecureLog.error(e.getMessage());
        } catch (NullPointerException exception) {
            XecureLog.error(exception.getMessage());
        }
    }

}
