/*
 * Click listener that hands each click to the static
 * UsimCertVerifyOwnerWithTranskey.onVerifyClicked, passing the owner given at construction
 * together with the clicked view.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.transkey.UsimCertVerifyOwnerWithTranskey;

public class UsimCertVerifyClickListener2 implements View.OnClickListener {
    public final UsimCertVerifyOwnerWithTranskey owner;

    public UsimCertVerifyClickListener2(UsimCertVerifyOwnerWithTranskey usimCertVerifyOwnerWithTranskey) {
        this.owner = usimCertVerifyOwnerWithTranskey;
    }

    @Override
    public void onClick(View view) {
        UsimCertVerifyOwnerWithTranskey.onVerifyClicked(this.owner, view);
    }
}
