/*
 * Contract for a showable, dismissable popup that exposes its ListView.
 */
package unnamed;

import android.widget.ListView;

public interface ListPopup {
  void show();

  boolean isShowing();

  void dismiss();

  ListView getListView();
}
