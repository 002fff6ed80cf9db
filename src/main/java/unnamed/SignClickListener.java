/*
 * Routes a click to the static UsimSignCertPasswordWindowWithXK.onButtonClick, passing the owning
 * window and the clicked view. Which button was hit is left to that method to work out.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.keypad.UsimSignCertPasswordWindowWithXK;

/**
 * Sign button of UsimSignCertPasswordWindowWithXK.
 */
public class SignClickListener implements View.OnClickListener {
    public final UsimSignCertPasswordWindowWithXK owner;

    public SignClickListener(UsimSignCertPasswordWindowWithXK owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        UsimSignCertPasswordWindowWithXK.onButtonClick(owner, view);
    }
}
