/*
 * Click listener that makes the held CertActionMenu show its error dialog through the static
 * accessShowErrorDialog accessor.
 */
package unnamed;

import android.view.View;

public class ShowErrorDialogClickListener implements View.OnClickListener {
	public final CertActionMenu menu;

	public ShowErrorDialogClickListener(CertActionMenu certActionMenu) {
		this.menu = certActionMenu;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		CertActionMenu.accessShowErrorDialog(this.menu);
	}
}
