/*
 * Converts to and from android.graphics.Insets and builds from a Rect. All-zero values collapse to
 * the shared EMPTY instance, and equality compares the four sides, so compare with equals rather
 * than identity.
 */
package unnamed;

import android.graphics.Insets;
import android.graphics.Rect;

/**
 * An immutable four-dimensional value.
 *
 * @see android.graphics.Insets
 */
public final class EdgeInsets {
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * The public constructor skips the EMPTY sharing that of applies.
     */
    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }


    /**
     * Returns the shared EMPTY for all-zero input, so of(0,0,0,0) == EMPTY, while new
     * EdgeInsets(0,0,0,0) is a distinct object.
     */
    public static EdgeInsets of(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new EdgeInsets(left, top, right, bottom);
    }

    /**
     * Takes each side's maximum separately; for example, (10,0,5,0) and (2,8,5,0) give (10,8,5,0).
     */
    public static EdgeInsets maxOf(EdgeInsets a, EdgeInsets b) {
        return of(
                Math.max(a.left, b.left),
                Math.max(a.top, b.top),
                Math.max(a.right, b.right),
                Math.max(a.bottom, b.bottom));
    }

    public static EdgeInsets fromInsets(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Copies the Rect's edges as they are, so right and bottom become insets rather than a width
     * or height.
     */
    public static EdgeInsets fromRect(Rect rect) {
        return of(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * android.graphics.Insets exists only from API 29.
     */
    public Insets toInsets() {
        return Insets.of(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        EdgeInsets insets = (EdgeInsets) other;
        return bottom == insets.bottom && left == insets.left && right == insets.right && top == insets.top;
    }

    @Override
    public int hashCode() {
        // Folds the sides with multiplier 31 in left, top, right, bottom order, so equal insets
        // hash equally, as equals requires.
        return ((((this.left * 31) + this.top) * 31) + this.right) * 31 + this.bottom;
    }

    @Override
    public String toString() {
        return "Insets{left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + '}';
    }
}
