/*
 * Routes a click to the static UsimSignCertPasswordWindow.signClick, passing the owning window and
 * the clicked view. The window's own code decides what the click does.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.usim.UsimSignCertPasswordWindow;

/**
 * Sign button of UsimSignCertPasswordWindow.
 */
public class SignButtonClickListener implements View.OnClickListener {
    public final UsimSignCertPasswordWindow owner;

    public SignButtonClickListener(UsimSignCertPasswordWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        UsimSignCertPasswordWindow.signClick(owner, view);
    }
}
