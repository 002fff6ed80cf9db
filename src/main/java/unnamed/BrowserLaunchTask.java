/*
 * Runnable that reads the launching intent's "value2" string list and, when its first element is
 * "t" and its second is "iris" or "icis", stores that page type and the third element as user id
 * on the IROSBrowser activity. It then posts empty message -1 to the handler.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

import java.util.ArrayList;

import kr.go.norletix.browser.IROSBrowser;

public class BrowserLaunchTask implements Runnable {
    public final IROSBrowser activity;
    public final Handler handler;

    public BrowserLaunchTask(IROSBrowser activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override // java.lang.Runnable
    public void run() {
        Intent intent = this.activity.getIntent();
        if (intent.getStringArrayListExtra("value2") != null) {
            new ArrayList<>();
            ArrayList<String> arrCqUserId = intent.getStringArrayListExtra("value2");
            if (arrCqUserId.get(0).equals("t")) {
                if (arrCqUserId.get(1).equals("iris")) {
                    IROSBrowser.setPageType(this.activity, "iris");
                    IROSBrowser.setUserId(this.activity, arrCqUserId.get(2));
                } else if (arrCqUserId.get(1).equals("icis")) {
                    IROSBrowser.setPageType(this.activity, "icis");
                    IROSBrowser.setUserId(this.activity, arrCqUserId.get(2));
                }
            }
        }
        // Sent whether or not the extra was present or matched, so the handler hears back after
        // every run.
        this.handler.sendEmptyMessage(-1);
    }
}
