/*
 * On each global layout, when popup.b() holds and popup.j.q() does not, it dismisses the popup if
 * popup.o is null or hidden, and otherwise calls popup.j.c().
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.view.menu.StandardMenuPopup;

public class PopupLayoutListener 
implements ViewTreeObserver.OnGlobalLayoutListener {

	public final StandardMenuPopup popup;

	public PopupLayoutListener(final StandardMenuPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onGlobalLayout() {
		if (popup.b() && !popup.j.q()) {
			View anchor = popup.o;
			if (anchor == null || !anchor.isShown()) {
				popup.dismiss(); 
			} else {
				popup.j.c();
			}
		}
	}
}
