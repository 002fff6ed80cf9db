/*
 * Drives a Material text field's clear-text end icon. initialize sets the icon, its content
 * description and click listener, registers the attach and icon-change listeners on the layout,
 * and builds the animators. animateVisibility needs those animators, so it must not run before
 * initialize. Showing plays a scale-up and a fade-in together; hiding plays only a fade-out. The
 * static methods hand the delegate's listeners and visibility call to outside callers.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

public class ClearTextEndIconDelegate extends EndIconDelegate {
    public ValueAnimator hideAnimator;
    public AnimatorSet showAnimator;
    public final TextWatcher textWatcher = new ClearTextWatcher(this);
    public final View.OnFocusChangeListener focusChangeListener = new ClearFocusListener(this);
    public final TextInputLayout.b editTextAttachedListener = new EditTextAttachListener(this);
    public final TextInputLayout.c endIconChangedListener = new EndIconChangeListener(this);

    public ClearTextEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    public static boolean isTextNonEmpty(Editable editable) {
        return editable.length() > 0;
    }

    /**
     * Builds a 100 ms (0x64) alpha animation with the fade interpolator. It is used for both the
     * 0-to-1 show fade and the 1-to-0 hide fade.
     */
    public final ValueAnimator createAnimator(float... args) {
        ValueAnimator animator = ValueAnimator.ofFloat(args);
        animator.setInterpolator(Interpolators.FADE);
        animator.setDuration(0x64);
        animator.addUpdateListener(new AlphaUpdateListener(this));
        return animator;
    }

    @Override
    public void initialize() {
        Drawable clearDrawable = ResourceCompat.getDrawable(context, MaterialDrawables.mtrl_ic_cancel);
        textInputLayout.setEndIconDrawable(clearDrawable);
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(MaterialStrings.clear_text_end_icon_content_description));
        textInputLayout.setEndIconOnClickListener(new ClearClickListener(this));
        textInputLayout.a(editTextAttachedListener);
        textInputLayout.a(endIconChangedListener);
        setUpAnimators();
    }

    @Override
    public void onFocusChanged(boolean show) {
        if (textInputLayout.getSuffixText() == null) {
            return;
        }
        animateVisibility(show);
    }

    public final void animateVisibility(boolean show) {
        // When the icon is already in the requested state the animation is jumped to its end
        boolean isVisible = textInputLayout.q() == show;

        // A show request is ignored while the show set is already running, so repeated requests do
        // not restart it. A hide request always cancels the show set and restarts the fade-out.
        // Calling end() right after start() jumps straight to the final values.
        if (show && !showAnimator.isRunning()) {
            hideAnimator.cancel();
            showAnimator.start();
            if (isVisible) showAnimator.end();
        } else if (!show) {
            showAnimator.cancel();
            hideAnimator.start();
            if (isVisible) hideAnimator.end();
        }
    }

    /**
     * Scales from 0.8 to 1.0 over 150 ms (0x96).
     */
    public final ValueAnimator createShowAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.8f, 1.0f);
        animator.setInterpolator(Interpolators.SCALE);
        animator.setDuration(0x96);
        final ScaleUpdateListener scaleUpdateListener = new ScaleUpdateListener(this);
        animator.addUpdateListener(scaleUpdateListener);
        return animator;
    }

    /**
     * Both animator fields are assigned here, and animateVisibility relies on them being set.
     */
    public final void setUpAnimators() {
        ValueAnimator showAnimator = createShowAnimator();
        ValueAnimator alphaAnimator = createAnimator(0.0f, 1.0f);
        final AnimatorSet animatorSet = (this.showAnimator = new AnimatorSet());
        animatorSet.playTogether(showAnimator, alphaAnimator);
        animatorSet.addListener(new ShowAnimatorListener(this));
        ValueAnimator hideAnimator = createAnimator(1.0f, 0.0f);
        this.hideAnimator = hideAnimator;
        hideAnimator.addListener(new HideAnimatorListener(this));
    }

    /**
     * Returns the single focus listener built with the delegate, so every caller gets the same
     * instance.
     */
    public static View.OnFocusChangeListener getFocusChangeListener(final ClearTextEndIconDelegate clearTextEndIconDelegate) {
        return clearTextEndIconDelegate.focusChangeListener;
    }

    public static void setIconVisible(final ClearTextEndIconDelegate clearTextEndIconDelegate, final boolean show) {
        clearTextEndIconDelegate.animateVisibility(show);
    }

    public static boolean hasText(final Editable editable) {
        return isTextNonEmpty(editable);
    }

    public static TextWatcher getTextWatcher(final ClearTextEndIconDelegate clearTextEndIconDelegate) {
        return clearTextEndIconDelegate.textWatcher;
    }
}
