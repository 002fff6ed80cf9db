package unnamed;

import android.content.DialogInterface;

public class OkClickListener implements DialogInterface.OnClickListener {
    public final CertActionMenu menu;

    public OkClickListener(CertActionMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The error dialog only informs; the button just closes it.
        dialog.dismiss();
    }
}
