package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

public class ViewListAdapter extends BaseAdapter {

    public final MenuGridView items;

    public ViewListAdapter(MenuGridView menuGridView) {

        items = menuGridView;
    }

    @Override
    public int getCount() {
        // A null menu item list counts as empty.
        return MenuGridView.menuItemsOf(items) == null ? 0 : MenuGridView.menuItemsOf(items).size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each row is a prebuilt view from the menu list. A recycled convertView is returned as it
        // is only when it is already the view for this position.
        if (convertView != MenuGridView.menuItemsOf(items).get(position)) {

            convertView = (View) MenuGridView.menuItemsOf(items).get(position);
            convertView.setLayoutParams(new AbsListView.LayoutParams(MenuGridView.columnWidthOf(items), MenuGridView.rowHeightOf(items)));
        }
        return convertView;
    }
}
