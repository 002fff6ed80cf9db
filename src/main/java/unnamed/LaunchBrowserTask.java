/*
 * Starts the browser activity from the main activity and then finishes the main activity, so Back
 * from the browser does not return to it.
 */
package unnamed;

import android.content.Intent;

import kr.go.norletix.MainActivity;
import kr.go.norletix.browser.IROSBrowser;

public class LaunchBrowserTask implements Runnable {
    public final MainActivity activity;

    public LaunchBrowserTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent it = new Intent(this.activity, IROSBrowser.class);
        this.activity.startActivity(it);
        this.activity.finish();
    }
}
