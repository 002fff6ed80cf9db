/*
 * Runs a deferred menu item click for a cascading popup. It first closes the menu of the given
 * popup level, if there is one, and then, when the item is enabled and has a submenu, asks the
 * MenuBuilder to perform its action with flag 4.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;

public class MenuItemClickRunnable implements Runnable {
    public final MenuItem menuItem;

    public final MenuBuilder menuBuilder;
    public final CascadingMenuPopup.CascadingMenuInfo popup;
    public final CascadingMenuCallback owner;

    public MenuItemClickRunnable(CascadingMenuCallback owner, CascadingMenuPopup.CascadingMenuInfo popup, MenuItem menuItem, MenuBuilder menuBuilder) {
        this.owner = owner;
        this.popup = popup;
        this.menuItem = menuItem;
        this.menuBuilder = menuBuilder;
    }

    @Override
    public void run() {
        CascadingMenuPopup.CascadingMenuInfo info = this.popup;
        if (info != null) {
            // The flag is raised only while close(false) runs and is lowered straight after, so
            // later closes behave normally.
            this.owner.popup.mShouldCloseImmediately = true;
            info.menu.close(false);
            this.owner.popup.mShouldCloseImmediately = false;
        }
        if (this.menuItem.isEnabled() && this.menuItem.hasSubMenu()) {
            this.menuBuilder.performItemAction(this.menuItem, 4);
        }
    }
}
