/*
 * Shared base for popups that show a MenuBuilder in a list. It measures the width of the list
 * content, detects icons, unwraps header-wrapped adapters, and turns a list click into a menu item
 * action. Subclasses supply the popup setters, while the MenuPresenter callbacks here either do
 * nothing or return false. The epicenter rectangle is only stored and returned.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.MenuPresenter;

public abstract class MenuPopupBase implements ListPopup, MenuPresenter, AdapterView.OnItemClickListener {
    public Rect epicenterBounds;

    /**
     * Returns true as soon as one visible item has an icon; an empty menu gives false.
     */
    public static boolean hasVisibleIcons(MenuBuilder menu) {
        final int count = menu.size();
        for (int i = 0; i < count; i++) {
            final MenuItem next = menu.getItem(i);
            if (next.isVisible() && next.getIcon() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measures each adapter view with no constraint and returns the widest, stopping early at
     * maxAllowedWidth. A recycled view is reused while the view type stays the same and dropped
     * when it changes, and a FrameLayout parent is created if none is given. Example: widths 120
     * then 300 with a limit of 250 return 250 at the second item, while widths 120 and 180 return
     * 180.
     */
    public static int measureContentWidth(ListAdapter adapter, ViewGroup parent, Context context,
                                             int maxAllowedWidth) {
        final int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        View itemView = null;
        int itemType = 0;
        int maxWidth = 0;
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            if (parent == null) {
                parent = new FrameLayout(context);
            }
            itemView = adapter.getView(i, itemView, parent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();
            if (itemWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            } else if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }
        return maxWidth;
    }

    @Override
    public void initForMenu(Context context, MenuBuilder menu) {
    }

    @Override
    public boolean a(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    @Override
    public boolean b(MenuBuilder menu, MenuItemImpl item) {
        return false;
    }

    /**
     * Header-wrapped adapters are unwrapped first; anything that is not a MenuAdapter after that
     * fails with ClassCastException.
     */
    public static MenuAdapter getAdapterWrapper(ListAdapter adapter) {
        if (adapter instanceof HeaderViewListAdapter) {
            return (MenuAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        } else {
            return (MenuAdapter) adapter;
        }
    }

    public boolean canShowIcons() {
        return true;
    }

    public Rect getEpicenterBounds() {
        return epicenterBounds;
    }

    public void setEpicenterBounds(Rect bounds) {
        epicenterBounds = bounds;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the list's own adapter, not the unwrapped one, so the clicked
        // position counts any header rows. canShowIcons picks flag 0 or 4 for performItemAction.
        ListAdapter adapter = (ListAdapter) parent.getAdapter();
        MenuAdapter menuAdapter = getAdapterWrapper(adapter);
        menuAdapter.menuBuilder.performItemAction((MenuItem) adapter.getItem(position), this,
                canShowIcons() ? 0 : 4);
    }

    public abstract void setMenu(MenuBuilder menu);

    public abstract void setAnchorView(View mAnchorView);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener listener);

    public abstract void setHorizontalOffset(int horizontalOffset);

    public abstract void setVerticalOffset(int verticalOffset);

    public abstract void setContentWidth(int width);

    public abstract void setForceShowIcon(boolean forceShowIcon);

    public abstract void setOverlapAnchorFlag(boolean overlapAnchor);
}
