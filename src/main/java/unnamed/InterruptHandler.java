/*
 * Interrupts the browser's imageThread on every message it handles, whatever the message holds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import kr.go.norletix.browser.IROSBrowser;

public class InterruptHandler extends Handler {
    public final IROSBrowser browser;

    public InterruptHandler(IROSBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void handleMessage(Message msg) {
        this.browser.imageThread.interrupt();
    }
}
