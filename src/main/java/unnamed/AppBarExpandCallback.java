/*
 * Handles an accessibility action by calling setExpanded on the app bar layout with the expand
 * flag fixed at construction, so each instance always drives the bar toward the same state.
 */
package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A ViewBehaviorCallback that expands or collapses an AppBarLayout when an action is performed.
 */
public class AppBarExpandCallback implements ViewBehaviorCallback {

    public final AppBarLayout.BaseBehavior behavior;
    public final AppBarLayout appBarLayout;
    public final boolean expand;

    public AppBarExpandCallback(AppBarLayout.BaseBehavior behavior, AppBarLayout appBarLayout, boolean expand) {
        this.behavior = behavior;
        this.appBarLayout = appBarLayout;
        this.expand = expand;
    }

    @Override
    public boolean onAccessibilityAction(View view, ViewBehaviorCallback.ViewActionInfo actionInfo) {
        this.appBarLayout.setExpanded(this.expand);
        // Returning true reports the action as handled even if the layout was already in that
        // state.
        return true;
    }
}
