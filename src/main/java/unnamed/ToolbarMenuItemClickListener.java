/*
 * Forwards action menu item clicks to the listener stored in the toolbar's G field, returning
 * false, meaning unhandled, when none is set.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

public class ToolbarMenuItemClickListener implements ActionMenuView.OnMenuItemClickListener {
    public final Toolbar toolbar;

    public ToolbarMenuItemClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        Toolbar.OnMenuItemClickListener listener = this.toolbar.G;
        if (listener != null) {
            return listener.onMenuItemClick(menuItem);
        }
        return false;
    }
}
