/*
 * Reacts to a spinner selection by setting the shared static certificate mode of
 * XecureSmartCertMgrUser from the chosen storage entry. It then reloads targetUser's certificates
 * for that mode.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.nortevia.xecure.ui.crypto.XecureSmartCertMgrUser;

public class UserSelectionListener implements AdapterView.OnItemSelectedListener {
    public final XecureSmartCertMgrUser user;
    public final XecureSmartCertMgrUser targetUser;

    public UserSelectionListener(XecureSmartCertMgrUser user, XecureSmartCertMgrUser targetUser) {
        this.user = user;
        this.targetUser = targetUser;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        int mode;
        // Positions are matched against user's SD-card and app-data indexes. Any other position
        // leaves the mode unchanged, so the reload uses whatever mode was last set.
        if (position == XecureSmartCertMgrUser.getSdCardIndex(user)) {
            mode = 101;
            XecureSmartCertMgrUser.setCertMode(mode);
        } else if (position == XecureSmartCertMgrUser.getAppDataIndex(user)) {
            mode = 1401;
            XecureSmartCertMgrUser.setCertMode(mode);
        }
        XecureSmartCertMgrUser.loadCertsForMode(targetUser, XecureSmartCertMgrUser.getCertMode());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
