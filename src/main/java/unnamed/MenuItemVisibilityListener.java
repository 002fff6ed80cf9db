/*
 * On any visibility change, whatever the flag, calls d on the wrapped item's field n, passing the
 * item itself.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuItemImpl;

public class MenuItemVisibilityListener implements hg.b {
    public final MenuItemImpl menuItem;

    public MenuItemVisibilityListener(MenuItemImpl menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public void onActionProviderVisibilityChanged(boolean isVisible) {
        MenuItemImpl item = menuItem;
        item.n.d(item);
    }
}
