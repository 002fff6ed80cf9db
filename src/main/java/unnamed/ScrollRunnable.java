/*
 * Scrolls the password screen's scroll view down by 38 dp converted to pixels, and logs the
 * offset. The scroll is relative, so each run moves further down, and the int cast drops the
 * fraction, so 99.75 px scrolls 99.
 */
package unnamed;

import android.util.Log;

import kr.go.norletix.cert.MNpkiPasswordActivity;
import kr.go.norletix.util.CommonUtils;

public class ScrollRunnable implements Runnable {

    public final MNpkiPasswordActivity activity;

    public ScrollRunnable(MNpkiPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        float posY = CommonUtils.convertDpToPixel(this.activity, 38.0F);
        Log.d(MNpkiPasswordActivity.getTag(this.activity), "posY" + posY);
        this.activity.scrollView.scrollBy(0, (int) posY);
    }

}
