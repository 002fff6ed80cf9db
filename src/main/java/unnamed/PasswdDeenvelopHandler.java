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
        int i = message.what;
        if (i == 1) {
            new Thread(this.activity.new ProgressPoller()).start();
        } else if (i == 2) {
            // A progress message carries "status;percent" in obj; an empty poll changes nothing.
            String str = (String) message.obj;
            if (str != null && str.length() >= 1) {
                String[] split = str.split(";");
                this.activity.progressBar.setProgress(Integer.parseInt(split[1]));
                this.activity.statusView.setText(split[0]);
                this.activity.detailView.setText(split[1] + "%");
            }
        } else if (i == 3 || i == 4) {
            this.activity.finished = true;
            this.activity.finish();
        }
    }
}
