/*
 * Click listener that forwards every click, with the clicked view, to onConfirm on the
 * EnvelopInputPassword given at construction.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.EnvelopInputPassword;

public class InputPasswordClickListener implements View.OnClickListener {
    public final EnvelopInputPassword inputPassword;

    public InputPasswordClickListener(EnvelopInputPassword envelopInputPassword) {
        this.inputPassword = envelopInputPassword;
    }

    @Override
    public void onClick(View view) {
        this.inputPassword.onConfirm(view);
    }
}
