/*
 * Touch-forwarding listener for the action menu overflow button. The popup shown and the open and
 * close actions all come from the ActionMenuPresenter that encloses the button, reached through
 * this$0.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.ActionMenuPresenter;

public class OverflowMenuForwardingListener extends TouchForwardingListener {
    public final ActionMenuPresenter.d menuButton;
    public final ActionMenuPresenter presenter;

    public OverflowMenuForwardingListener(ActionMenuPresenter.d dVar, View view, ActionMenuPresenter actionMenuPresenter) {
        super(view);
        this.menuButton = dVar;
        this.presenter = actionMenuPresenter;
    }

    @Override
    public ListPopup getPopup() {
        MenuPopupHelper menuPopupHelper = this.menuButton.this$0.y;
        // Without a popup helper there is no popup, so there is nothing to forward touches to.
        if (menuPopupHelper == null) {
            return null;
        }
        return menuPopupHelper.c();
    }

    @Override
    public boolean onForwardingStarted() {
        this.menuButton.this$0.h();
        return true;
    }

    @Override
    public boolean onForwardingStopped() {
        ActionMenuPresenter actionMenuPresenter = this.menuButton.this$0;
        // When A is set, the presenter is left alone and false is returned; otherwise d() runs and
        // true is returned.
        if (actionMenuPresenter.A != null) {
            return false;
        }
        actionMenuPresenter.d();
        return true;
    }
}
