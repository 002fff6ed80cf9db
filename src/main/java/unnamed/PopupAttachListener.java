/*
 * When the watched view leaves its window, removes the CascadingMenuPopup's global layout listener
 * and then unregisters itself; attaching does nothing.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.view.menu.CascadingMenuPopup;

public class PopupAttachListener implements View.OnAttachStateChangeListener {
    public final CascadingMenuPopup popup;

    public PopupAttachListener(CascadingMenuPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ViewTreeObserver viewTreeObserver = this.popup.mTreeObserver;
        if (viewTreeObserver != null) {
            // A ViewTreeObserver that is no longer alive cannot have listeners removed, so a live
            // one is fetched from the view first.
            if (!viewTreeObserver.isAlive()) {
                this.popup.mTreeObserver = v.getViewTreeObserver();
            }
            this.popup.mTreeObserver.removeGlobalOnLayoutListener(this.popup.mGlobalLayoutListener);
        }
        // Unregistering here means each registration handles only one detach.
        v.removeOnAttachStateChangeListener(this);
    }
}
