/*
 * Tracks and applies the tint of a view's background from three sources. One is a tint list looked
 * up from the background resource (tintInfo), another is a tint set through setBackgroundTintList
 * or setInternalTintMode (backgroundTintInfo), and the third is the tint ViewCompat reports, read
 * into the reused imageTintInfo. Every setter ends in applyBackgroundTint, which tries the
 * ViewCompat tint first when shouldApplyFrameworkTint allows, then backgroundTintInfo, then
 * tintInfo. loadFromAttributes fills these at inflation, and onSetBackgroundDrawable drops the
 * resource-based part.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewBackgroundHelper {
    public final View view;
    public final TintManager tintManager;
    public TintInfo tintInfo;
    public TintInfo backgroundTintInfo;
    public TintInfo imageTintInfo;
    /**
     * -1 marks that the background did not come from a resource id.
     */
    public int backgroundResId = -1;

    public ViewBackgroundHelper(View view) {
        this.view = view;
        this.tintManager = TintManager.get();
    }

    public void applyBackgroundTint() {
        Drawable background = this.view.getBackground();
        if (background != null) {
            // A successful ViewCompat tint wins outright; otherwise the stored tints are used,
            // with backgroundTintInfo preferred over tintInfo.
            if (shouldApplyFrameworkTint() && applyFrameworkTint(background)) {
                return;
            }
            if (this.backgroundTintInfo != null) {
                TintManager.tintDrawable(background, this.backgroundTintInfo, this.view.getDrawableState());
            } else if (this.tintInfo != null) {
                TintManager.tintDrawable(background, this.tintInfo, this.view.getDrawableState());
            }
        }
    }

    public void setBackgroundResource(int resId) {
        this.backgroundResId = resId;
        // With no TintManager the internal tint is cleared, as if the resource had no tint list.
        setInternalTintList(this.tintManager != null ? this.tintManager.getTintList(this.view.getContext(), resId) : null);
        applyBackgroundTint();
    }

    public final boolean applyFrameworkTint(Drawable background) {
        // Created once and cleared on each call, so repeated tinting does not allocate.
        if (this.imageTintInfo == null) {
            this.imageTintInfo = new TintInfo();
        }
        TintInfo info = this.imageTintInfo;
        info.clear();
        ColorStateList tintList = ViewCompat.getBackgroundTintList(this.view);
        if (tintList != null) {
            info.hasTintList = true;
            info.tintList = tintList;
        }
        PorterDuff.Mode tintMode = ViewCompat.getBackgroundTintMode(this.view);
        if (tintMode != null) {
            info.hasTintMode = true;
            info.tintMode = tintMode;
        }
        // Returning false when ViewCompat reports neither a list nor a mode lets
        // applyBackgroundTint fall back to the stored tints.
        if (!info.hasTintList && !info.hasTintMode) {
            return false;
        }
        TintManager.tintDrawable(background, info, this.view.getDrawableState());
        return true;
    }

    public void setInternalTintList(ColorStateList tint) {
        if (tint != null) {
            if (this.tintInfo == null) {
                this.tintInfo = new TintInfo();
            }
            this.tintInfo.tintList = tint;
            this.tintInfo.hasTintList = true;
        } else {
            // Dropping tintInfo rather than clearing its list also turns off the ViewCompat path
            // on SDK levels above 21 (see shouldApplyFrameworkTint).
            this.tintInfo = null;
        }
        applyBackgroundTint();
    }

    public void setInternalTintMode(PorterDuff.Mode mode) {
        if (this.backgroundTintInfo == null) {
            this.backgroundTintInfo = new TintInfo();
        }
        this.backgroundTintInfo.tintMode = mode;
        this.backgroundTintInfo.hasTintMode = true;
        applyBackgroundTint();
    }
    
    public ColorStateList getBackgroundTintList() {
        // Reports only the tint set through this helper, not the resource-derived tintInfo.
        return this.backgroundTintInfo != null ? this.backgroundTintInfo.tintList : null;
    }

    public void setBackgroundTintList(ColorStateList tint) {
        if (this.backgroundTintInfo == null) {
            this.backgroundTintInfo = new TintInfo();
        }
        this.backgroundTintInfo.tintList = tint;
        this.backgroundTintInfo.hasTintList = true;
        applyBackgroundTint();
    }

    public void onSetBackgroundDrawable(Drawable bg) {
        // A drawable set directly has no resource id, so the resource-based tint no longer
        // applies.
        this.backgroundResId = -1;
        setInternalTintList(null);
        applyBackgroundTint();
    }

    public PorterDuff.Mode getBackgroundTintMode() {
        return this.backgroundTintInfo != null ? this.backgroundTintInfo.tintMode : null;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArrayWrapper attributes = TypedArrayWrapper.obtainStyledAttributes(this.view.getContext(), attrs, Styleable.ViewBackgroundHelper, defStyleAttr, 0);
        // Records the attribute data on the view for layout inspection before the values are read.
        ViewCompat.saveAttributeDataForStyleable(this.view, this.view.getContext(), Styleable.ViewBackgroundHelper, attrs, attributes.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            ColorStateList tintList;
            if (attributes.hasValue(Styleable.ViewBackgroundHelper_android_background)) {
                this.backgroundResId = attributes.getResourceId(Styleable.ViewBackgroundHelper_android_background, -1);
                // The resource tint is applied only when the manager has a list for that id; if it
                // has none, any earlier tintInfo stays in place.
                tintList = this.tintManager.getTintList(this.view.getContext(), this.backgroundResId);
                if (tintList != null) {
                    setInternalTintList(tintList);
                }
            }
            if (attributes.hasValue(Styleable.ViewBackgroundHelper_backgroundTint)) {
                ViewCompat.setBackgroundTintList(this.view, attributes.getColorStateList(Styleable.ViewBackgroundHelper_backgroundTint));
            }
            if (attributes.hasValue(Styleable.ViewBackgroundHelper_backgroundTintMode)) {
                ViewCompat.setBackgroundTintMode(this.view, TintModes.parseTintMode(attributes.getInt(Styleable.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        } finally {
            // Recycled in finally so the styled attributes are released even if a read throws.
            attributes.recycle();
        }
    }

    public final boolean shouldApplyFrameworkTint() {
        // SDK 21 always tries the ViewCompat tint, SDK levels above 21 try it only while a
        // resource tint exists, and levels below 21 never do; e.g. on SDK 23 with tintInfo null
        // this returns false.
        return Build.VERSION.SDK_INT > 21 ? this.tintInfo != null : Build.VERSION.SDK_INT == 21;
    }
}
