/*
 * Delete entry of the certificate action menu. It holds both the menu and its slide panel, and it
 * asks for the confirm dialog through CertActionMenu's static accessor.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.menu.XSlideMenuPanel;

public class DeleteMenuClickListener implements View.OnClickListener {
    public final CertActionMenu menu;
    public final XSlideMenuPanel panel;

    public DeleteMenuClickListener(CertActionMenu menu, XSlideMenuPanel panel) {
        this.menu = menu;
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        // The action panel closes before the confirm dialog opens.
        panel.hide();
        CertActionMenu.accessShowConfirmDialog(menu);
    }
}
