/*
 * When run, only finishes the held activity; when that happens depends on where the runnable is
 * posted.
 */
package unnamed;

import kr.go.norletix.sign.task.PreviewDownloadActivity;

/**
 * 취소 후 화면을 닫는다.
 */
public class CancelDelayRunnable implements Runnable {
    public final PreviewDownloadActivity activity;

    public CancelDelayRunnable(PreviewDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
