/*
 * When a transition starts, calls the helper's replaceTargets for each non-null exit, enter and
 * shared target with its stored view list and null. When the transition ends, the listener
 * detaches itself from it.
 */
package unnamed;

import androidx.transition.Transition;

import java.util.ArrayList;

public class SetTransitionListener extends TransitionAdapter {
    public final TransitionSupport transitionHelper;
    public final Object exitTarget;
    public final ArrayList exitViews;
    public final Object enterTarget;
    public final ArrayList enterViews;
    public final Object sharedTarget;
    public final ArrayList sharedViews;

    public SetTransitionListener(TransitionSupport transitionHelper, Object exitTarget, ArrayList exitViews, Object enterTarget, ArrayList enterViews, Object sharedTarget, ArrayList sharedViews) {
        this.transitionHelper = transitionHelper;
        this.exitTarget = exitTarget;
        this.exitViews = exitViews;
        this.enterTarget = enterTarget;
        this.enterViews = enterViews;
        this.sharedTarget = sharedTarget;
        this.sharedViews = sharedViews;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        // Null targets are skipped, and each of the three is handled on its own.
        if (this.exitTarget != null) {
            this.transitionHelper.replaceTargets(this.exitTarget, this.exitViews, null);
        }
        if (this.enterTarget != null) {
            this.transitionHelper.replaceTargets(this.enterTarget, this.enterViews, null);
        }
        if (this.sharedTarget != null) {
            this.transitionHelper.replaceTargets(this.sharedTarget, this.sharedViews, null);
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // Removing itself here means the replacement step fires for only one run of the
        // transition.
        transition.removeListener(this);
    }
}
