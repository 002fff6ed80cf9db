/*
 * When the animated view reports it is hidden, clears the action bar's B reference and asks its g
 * to lay out again.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.WindowDecorActionBar;

public class ActionBarViewCleaner extends AnimatorCallbackBase {
   public final WindowDecorActionBar actionBar;

   public ActionBarViewCleaner(WindowDecorActionBar actionBar) {
      this.actionBar = actionBar;
   }

   @Override
   public void onViewHidden(View view) {
      this.actionBar.B = null;
      this.actionBar.g.requestLayout();
   }
}
