/*
 * Runnable that only calls finish on the file-sign screen; whoever schedules it decides when the
 * screen closes.
 */
package unnamed;

import com.nortevia.xecure.ui.crypto.XecureSmartFileSign;

public class DelayedFinisher implements Runnable {
    public final XecureSmartFileSign sign;

    public DelayedFinisher(XecureSmartFileSign sign) {
        this.sign = sign;
    }

    @Override
    public void run() {
        sign.finish();
    }
}
