/*
 * Updates the envelope activity from messages. what 1 starts a polling thread; what 2 copies the
 * session's status text and progress into the views; what 3 or 4 marks the activity finished and
 * closes it. Other values are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nortevia.xecure.ui.crypto.XecureSmartFileEnvelopWithPasswd;

public class EnvelopProgressHandler extends Handler {
    public final XecureSmartFileEnvelopWithPasswd activity;

    public EnvelopProgressHandler(XecureSmartFileEnvelopWithPasswd xecureSmartFileEnvelopWithPasswd) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so view
        // updates run on that thread.
        super();
        this.activity = xecureSmartFileEnvelopWithPasswd;
    }

    @Override
    public void handleMessage(Message message) {
        int what = message.what;
        if (what == 1) {
            Thread thread = new Thread(activity.new EnvelopProgressPoller());
            thread.start();
            return;
        }
        if (what == 2) {
            TextView detailText = activity.detailText;
            detailText.setText(activity.session.getStatusMessage());

            // A progress of 42 sets the bar to 42 and the label to "42%".
            int progress = activity.session.getProgress();

            ProgressBar progressBar = activity.progressBar;
            progressBar.setProgress(progress);

            TextView resultText = activity.resultText;

            StringBuilder sb = new StringBuilder();
            sb.append(String.valueOf(progress));
            sb.append("%");
            String progressText = sb.toString();
            resultText.setText(progressText);
            return;
        }
        if (what == 3 || what == 4) {
            activity.finished = true;
            activity.finish();
            return;
        }
    }
}
