package unnamed;

import android.view.View;

import com.nortevia.xecure.usim.UsimCertDelete;

/**
 * Confirm button of UsimCertDelete: deletes the certificate with the PIN entered.
 */
public class CertDeleteSubmitListener implements View.OnClickListener {
    public final UsimCertDelete owner;

    public CertDeleteSubmitListener(UsimCertDelete owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        UsimCertDelete.onSubmitClick(owner, view);
    }
}
