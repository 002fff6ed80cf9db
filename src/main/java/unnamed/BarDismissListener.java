/*
 * Animator listener that, when an animation ends, calls d on the stored bottom bar with the event
 * code it was built with. Both fields are fixed at construction, so one listener always reports
 * one event for one bar.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public class BarDismissListener extends AnimatorListenerAdapter {
	public final int event;
	public final BaseTransientBottomBar bar;

	public BarDismissListener(BaseTransientBottomBar baseTransientBottomBar, int event) {
		this.bar = baseTransientBottomBar;
		this.event = event;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		this.bar.d(this.event);
	}
}
