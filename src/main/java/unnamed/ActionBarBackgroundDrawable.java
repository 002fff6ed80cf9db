/*
 * Draws and outlines a background by passing the work to drawables held in the wrapped
 * ActionBarContainer's fields g, e and f. Its boolean fields h and i choose which of them are
 * used. The only state here is that container reference.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public class ActionBarBackgroundDrawable extends Drawable {
    public final ActionBarContainer actionBarContainer;

    public ActionBarBackgroundDrawable(final ActionBarContainer actionBarContainer) {
        this.actionBarContainer = actionBarContainer;
    }

    @Override
    public void draw(Canvas canvas) {
        // When h is set, only g is drawn. Otherwise e is drawn first and f is layered over it, but
        // only if i is also set. Any null drawable is skipped.
        if (this.actionBarContainer.h) {
            if (this.actionBarContainer.g != null) {
                this.actionBarContainer.g.draw(canvas);
            }
        } else {
            if (this.actionBarContainer.e != null) {
                this.actionBarContainer.e.draw(canvas);
            }
            if (this.actionBarContainer.f != null && this.actionBarContainer.i) {
                this.actionBarContainer.f.draw(canvas);
            }
        }
    }

    /**
     * Alpha is ignored: nothing is stored or passed on to the inner drawables.
     */
    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    public void getOutline(Outline outline) {
        // Uses the same choice as draw: g when h is set, else e. f never shapes the outline, and a
        // null pick leaves the outline untouched.
        Drawable drawable = this.actionBarContainer.h ? this.actionBarContainer.g : this.actionBarContainer.e;
        if (drawable != null) {
            drawable.getOutline(outline);
        }

    }
}
