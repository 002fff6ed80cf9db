/*
 * PKCS#11 callback that removes the certificate chosen in CertActionMenu from storage, shows a
 * toast with the outcome and refreshes the screen it came from; onVerified and execute do the same
 * work.
 */
package unnamed;

import android.app.Activity;

import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrPublic;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrRoot;
import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrUser;

/**
 * Deletes the certificate selected in the action menu, right away or once the PKCS#11 PIN has
 * been verified (media 401), then refreshes the list it was chosen from.
 */
public class PasswordDialogAction implements PKCS11Callback {
    public final PasswordDialogClickListener listener;

    public PasswordDialogAction(PasswordDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVerified() {
        execute();
    }

    public void execute() {
        CertActionMenu menu = listener.certActionMenu;
        // The menu's media id and part 7 of its certificate info pick the certificate; only a
        // return of 0 counts as deleted, and any other code shows the failure toast.
        int result = CertStorage.getInstance().deleteCert(CertActionMenu.accessMediaId(menu), 3,
                CertActionMenu.accessCertInfo(menu).getPart(7));
        if (result == 0) {
            CertActionMenu.accessShowToast(menu, "인증서가 삭제되었습니다.");
        } else {
            CertActionMenu.accessShowToast(menu, "인증서 삭제에 실패하였습니다.");
        }

        // The list is refreshed even after a failed delete, and an activity of any other type is
        // left as it is.
        Activity activity = CertActionMenu.accessActivity(menu);
        if (activity instanceof XecureSmartCertMgrUser) {
            ((XecureSmartCertMgrUser) activity).reloadCerts();
        } else if (activity instanceof XecureSmartCertMgrPublic) {
            ((XecureSmartCertMgrPublic) activity).refreshList();
        } else if (activity instanceof XecureSmartCertMgrRoot) {
            ((XecureSmartCertMgrRoot) activity).refreshList();
        }
    }
}
