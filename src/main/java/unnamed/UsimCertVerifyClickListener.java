/*
 * Click listener that forwards each click, together with the clicked view, to the owner's
 * verifyOwner method.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.keypad.UsimCertVerifyOwnerWithXK;

// OnClickListener 구현 클래스
public class UsimCertVerifyClickListener implements View.OnClickListener {
    public final UsimCertVerifyOwnerWithXK owner;
    
    public UsimCertVerifyClickListener(UsimCertVerifyOwnerWithXK owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        this.owner.verifyOwner(v);
    }
}
