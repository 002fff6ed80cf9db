/*
 * Click listener that confirms the SignMessageConfirm screen through its static callConfirm. Only
 * owner is passed; the confirm field and the clicked view are not part of the call.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.SignMessageConfirm;

public class SignMessageClickListener implements View.OnClickListener {
    public final SignMessageConfirm confirm;
    public final SignMessageConfirm owner;

    public SignMessageClickListener(SignMessageConfirm confirm, SignMessageConfirm owner) {
        this.confirm = confirm;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SignMessageConfirm.callConfirm(owner);
    }
}
