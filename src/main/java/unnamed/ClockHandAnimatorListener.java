/*
 * On each animation frame, reads the animator's current value as a Float and passes it, together
 * with true, to ClockHandView.a for the clock hand given at construction.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.timepicker.ClockHandView;

public class ClockHandAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClockHandView clockHand;

    public ClockHandAnimatorListener(ClockHandView clockHandView) {
        this.clockHand = clockHandView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast throws ClassCastException if the animator produces values that are not Float.
        float f = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        ClockHandView.a(this.clockHand, f, true);
    }
}
