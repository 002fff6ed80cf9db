package unnamed;

import android.os.Handler;

import kr.go.norletix.CallDrmImgA;

/**
 * Runs the CallDrmImgA work, then signals the handler with message -1.
 */
public class DrmImageTask implements Runnable {

    public final CallDrmImgA drm;
    public final Handler handler;

    public DrmImageTask(CallDrmImgA drm, Handler handler)
    {
        this.drm = drm;
        this.handler = handler;
    }

    @Override
    public void run() {
        drm.goToBrowser();
        handler.sendEmptyMessage(-1);
    }
}
