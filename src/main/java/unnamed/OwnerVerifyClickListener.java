package unnamed;

import android.view.View;

import unnamed.CertActionMenu;

public class OwnerVerifyClickListener implements View.OnClickListener {
    public final CertActionMenu menu;

    public OwnerVerifyClickListener(CertActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        CertActionMenu.accessOpenVerifyVid(menu);
    }
}
