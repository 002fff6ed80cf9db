/*
 * Handler that runs the password-based file decryption screen from message codes: 1 starts a
 * thread running the activity's ProgressPoller, 2 shows one progress update, and 3 or 4 close the
 * screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.nortevia.xecure.ui.crypto.XecureSmartFileDeenvelopWithPasswd;

public class PasswdDeenvelopHandler extends Handler {
    public final XecureSmartFileDeenvelopWithPasswd activity;

    public PasswdDeenvelopHandler(XecureSmartFileDeenvelopWithPasswd activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Any what value other than 1 to 4 is ignored.
        int what = message.what;
        if (what == 1) {
            new Thread(this.activity.new ProgressPoller()).start();
        } else if (what == 2) {
            // A progress message carries "status;percent" in obj; an empty poll changes nothing.
            String progress = (String) message.obj;
            // Example: obj "stage;42" sets the bar to 42, the status text to "stage" and the
            // detail text to "42%".
            if (progress != null && progress.length() >= 1) {
                String[] split = progress.split(";");
                this.activity.progressBar.setProgress(Integer.parseInt(split[1]));
                this.activity.statusView.setText(split[0]);
                this.activity.detailView.setText(split[1] + "%");
            }
        } else if (what == 3 || what == 4) {
            // finished is set before finish() is called.
            this.activity.finished = true;
            this.activity.finish();
        }
    }
}
