/*
 * Declares one nested-scroll method that takes consumed and unconsumed deltas, a type and a
 * consumed array.
 */
package unnamed;

import android.view.View;

public interface NestedScrollCallback extends NestedScrollBase {

    void onNestedScroll(View target, int dxConsumed, int dyConsumed,
                        int dxUnconsumed, int dyUnconsumed,
                        int type,
                        int[] consumed);

}
