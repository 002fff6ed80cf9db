/*
 * Asks the SnapController host to snap when a RecyclerView comes to rest, but only if it moved
 * since it was last idle.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollSettleListener extends RecyclerView.OnScrollListener {
    public final SnapController host;
    public boolean scrolled = false;

    public ScrollSettleListener(SnapController host) {
        this.host = host;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Zero-distance callbacks do not count as movement.
        if (dx != 0 || dy != 0) {
            this.scrolled = true;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is RecyclerView.SCROLL_STATE_IDLE; the flag is cleared before snapping, so
        // movement caused by the snap itself is tracked afresh.
        if (newState == 0) {
            boolean wasScrolled = this.scrolled;
            this.scrolled = false;
            if (wasScrolled) {
                this.host.snapToTarget();
            }
        }
    }
}
