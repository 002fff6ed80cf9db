/*
 * Runnable that ends the file-sign screen through its finishActivity with RESULT_OK, for whatever
 * code posts it to run later.
 */
package unnamed;

import android.app.Activity;

import com.nortevia.xecure.ui.crypto.XecureSmartFileSign;

public class DelayedPoller implements Runnable {
    public final XecureSmartFileSign sign;

    public DelayedPoller(XecureSmartFileSign sign) {
        this.sign = sign;
    }

    @Override
    public void run() {
        sign.finishActivity(Activity.RESULT_OK);
    }
}
