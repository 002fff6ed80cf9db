/*
 * Runnable that applies the panel-menu invalidation queued on the delegate: feature bit 1
 * refreshes panel 0 and bit 4096 refreshes panel 108, then the pending mask and the posted flag
 * are cleared.
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegateImpl;

public class DelayedPanelReset implements Runnable {
    public final AppCompatDelegateImpl delegate;

    public DelayedPanelReset(AppCompatDelegateImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        if ((delegate.mInvalidatePanelMenuFeatures & 1) != 0) {
            delegate.doInvalidatePanelMenu(0);
        }
        if ((delegate.mInvalidatePanelMenuFeatures & 4096) != 0) {
            delegate.doInvalidatePanelMenu(108);
        }
        delegate.mInvalidatePanelMenuPosted = false;
        delegate.mInvalidatePanelMenuFeatures = 0;
    }
}
