/*
 * Passes a null Cursor to a() on the search view's S adapter, but only when that adapter is a
 * SuggestionsAdapter.
 */
package unnamed;

import android.database.Cursor;

import androidx.appcompat.widget.SearchView;

public class SearchViewClearTask implements Runnable {
    public final SearchView view;

    public SearchViewClearTask(SearchView view) {
        this.view = view;
    }

    public void run() {
        CursorAdapter adapter = this.view.S;
        if (adapter instanceof SuggestionsAdapter) {
            adapter.a((Cursor) null);
        }
    }
}
