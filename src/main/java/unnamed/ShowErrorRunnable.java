/*
 * Defers a call to showError on the given MNpkiSaveActivity until run, so it can be posted or
 * queued as a task.
 */
package unnamed;

import kr.go.norletix.cert.receive.MNpkiSaveActivity;

public class ShowErrorRunnable implements Runnable {
    public final MNpkiSaveActivity mActivity;

    public ShowErrorRunnable(MNpkiSaveActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void run() {
        mActivity.showError();
    }
}
