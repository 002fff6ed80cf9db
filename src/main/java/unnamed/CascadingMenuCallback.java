/*
 * Delays submenu handling on hover. Entering an item schedules a MenuItemClickRunnable 200 ms
 * later, tagged with the hovered menu, and leaving that menu removes its pending runnables.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MenuItem;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;

public class CascadingMenuCallback implements MenuItemHoverCallback {
    public final CascadingMenuPopup popup;

    public CascadingMenuCallback(CascadingMenuPopup cascadingMenuPopup) {
        this.popup = cascadingMenuPopup;
    }

    @Override
    public void onHoverEnter(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Drops every pending entry on h, so only the latest hover stays scheduled.
        this.popup.h.removeCallbacksAndMessages(null);
        int size = this.popup.j.size();
        int next = -1;
        int i = 0;
        while (true) {
            if (i < size) {
                // Matched by identity against each entry's b. With no match, nothing is posted.
                if (menuBuilder == this.popup.j.get(i).b) {
                    next = i;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (next != -1) {
            CascadingMenuPopup.a aVar = null;
            // The following entry is handed to the runnable, or null when the hovered menu is the
            // last one.
            int next2 = next + 1;
            if (next2 < this.popup.j.size()) {
                aVar = this.popup.j.get(next2);
            }
            this.popup.h.postAtTime(new MenuItemClickRunnable(this, aVar, menuItem, menuBuilder), menuBuilder, SystemClock.uptimeMillis() + 200);
        }
    }

    @Override
    public void onHoverExit(MenuBuilder menuBuilder, MenuItem menuItem) {
        // Removes only the entries posted with this menu as the token.
        this.popup.h.removeCallbacksAndMessages(menuBuilder);
    }
}
