/*
 * Handles a dialog button by creating a PasswordDialogAction for the owning menu. When the menu's
 * media id is 401, the action is parked in CallbackRegistry and the PKCS11Password activity is
 * started with request code 90000. Otherwise the action runs at once.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.nortevia.xecure.ui.crypto.PKCS11Password;

public class PasswordDialogClickListener implements DialogInterface.OnClickListener {

    public final CertActionMenu certActionMenu;


    public PasswordDialogClickListener(CertActionMenu certActionMenu) {
        this.certActionMenu = certActionMenu;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        PasswordDialogAction dvo = new PasswordDialogAction(this);
        if (CertActionMenu.accessMediaId(certActionMenu) == 401) {
            // The same hash-code string serves as the registry key and the callback extra, so the
            // started activity can find the action by it.
            CallbackRegistry.callbacks.put(String.valueOf(dvo.hashCode()), dvo);
            Intent it = new Intent(CertActionMenu.accessActivity(certActionMenu), PKCS11Password.class);
            it.putExtra("callback", String.valueOf(dvo.hashCode()));
            CertActionMenu.accessActivity(certActionMenu).startActivityForResult(it, 90000);

        } else
            dvo.execute();
    }

}
