package unnamed;

import android.view.View;

public class ActionClickListener3 implements View.OnClickListener {
	public final CertActionMenu menu;

	public ActionClickListener3(CertActionMenu certActionMenu) {
		this.menu = certActionMenu;
	}

	@Override // android.view.View.OnClickListener
	public void onClick(View view) {
		CertActionMenu.accessShowErrorDialog(this.menu);
	}
}
