/*
 * Key listener for a SearchView that, on a plain Enter release, passes the field's text to the
 * search view's a method and consumes the event; any other key is passed on.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

public class SearchViewKeyListener implements View.OnKeyListener {
    public final SearchView searchView;

    public SearchViewKeyListener(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (this.searchView.ga == null) {
            return false;
        }
        if (this.searchView.q.isPopupShowing() && this.searchView.q.getListSelection() != -1) {
            return this.searchView.a(v, keyCode, event);
        }
        // Action 1 is ACTION_UP and key 66 is KEYCODE_ENTER, so this runs once, when an unmodified
        // Enter is released.
        if (!this.searchView.q.b() && event.hasNoModifiers() && event.getAction() == 1 && keyCode == 66) {
            v.cancelLongPress();
            SearchView searchView = this.searchView;
            searchView.a(0, null, searchView.q.getText().toString());
            return true;
        }
        return false;
    }
}
