/*
 * Implements card behaviour by keeping corner radius, background colour and shadow padding in the
 * host's background drawable, which is read back as a RoundRectState, while elevation goes
 * straight to the host's view. Every padding change, and each change to the host's padding or
 * overlap flag, goes through setPadding. setPadding writes the value and both flags into the
 * drawable, then calls updatePadding to turn them into the host's shadow padding. initialize does
 * nothing, so no setup call is needed before use.
 */
package unnamed;

import android.content.res.ColorStateList;

public class CardShadowDelegate implements CardDelegate {

    /**
     * Casts the host's background, so a host whose background is not a RoundRectState makes every
     * drawable-based call fail with ClassCastException.
     */
    public final RoundRectState getShadow(CardHost cardHost) {
        return (RoundRectState) cardHost.getBackground();
    }

    @Override
    public float getElevation(CardHost cardHost) {
        return cardHost.getView().getElevation();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void setRadius(CardHost cardHost, float f) {
        getShadow(cardHost).setRadius(f);
    }

    @Override
    public void setBackgroundColor(CardHost cardHost, ColorStateList colorStateList) {
        getShadow(cardHost).setColor(colorStateList);
    }

    @Override
    public float getRadius(CardHost cardHost) {
        return getShadow(cardHost).getRadius();
    }

    @Override
    public void setElevation(CardHost cardHost, float f) {
        cardHost.getView().setElevation(f);
    }

    @Override
    public void onPaddingFlagChanged(CardHost cardHost) {
        // Re-applies the current padding so the drawable and the host's shadow padding pick up the
        // changed flag.
        setPadding(cardHost, getPadding(cardHost));
    }

    @Override
    public void setPadding(CardHost cardHost, float f) {
        getShadow(cardHost).setPadding(f, cardHost.isPaddingEnabled(), cardHost.isOverlapPrevented());
        updatePadding(cardHost);
    }

    @Override
    public float getPadding(CardHost cardHost) {
        return getShadow(cardHost).getPadding();
    }

    @Override
    public ColorStateList getBackgroundColor(CardHost cardHost) {
        return getShadow(cardHost).getColor();
    }

    @Override
    public float getMinWidth(CardHost cardHost) {
        // A card can be no narrower than its two corners side by side, so radius 8 gives a minimum
        // of 16.
        return getRadius(cardHost) * 2.0f;
    }

    @Override
    public float getMinHeight(CardHost cardHost) {
        return getRadius(cardHost) * 2.0f;
    }

    @Override
    public void onOverlapFlagChanged(CardHost cardHost) {
        setPadding(cardHost, getPadding(cardHost));
    }

    public void updatePadding(CardHost cardHost) {
        if (cardHost.isPaddingEnabled()) {
            float padding = getPadding(cardHost);
            float radius = getRadius(cardHost);
            // Rounds up so a fractional inset is never cut short, e.g. 3.2 becomes 4. The
            // horizontal value is used for left and right, and the vertical one for top and
            // bottom.
            int horizontal = (int) Math.ceil(ShadowMath.horizontalPadding(padding, radius, cardHost.isOverlapPrevented()));
            int vertical = (int) Math.ceil(ShadowMath.verticalPadding(padding, radius, cardHost.isOverlapPrevented()));
            cardHost.setShadowPadding(horizontal, vertical, horizontal, vertical);
            return;
        }
        // With padding turned off the host gets no shadow inset at all, whatever padding the
        // drawable holds.
        cardHost.setShadowPadding(0, 0, 0, 0);
    }
}
