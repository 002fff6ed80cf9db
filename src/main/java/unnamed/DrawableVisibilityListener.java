/*
 * Animator listener that, when its animation starts, first runs the adapter's default start
 * handling and then calls DrawableWithAnimatedVisibilityChange.a with the drawable it was built
 * with.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.progressindicator.DrawableWithAnimatedVisibilityChange;

public class DrawableVisibilityListener
        extends AnimatorListenerAdapter {
    public final DrawableWithAnimatedVisibilityChange drawable;

    public DrawableVisibilityListener(DrawableWithAnimatedVisibilityChange drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        DrawableWithAnimatedVisibilityChange.a(this.drawable);
    }
}
