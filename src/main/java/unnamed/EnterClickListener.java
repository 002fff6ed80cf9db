package unnamed;

import android.view.View;

/**
 * Enter key and input complete button of the KeypadController: confirms the input.
 */
public class EnterClickListener implements View.OnClickListener {
    public final KeypadController owner;

    public EnterClickListener(KeypadController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        KeypadController.confirmKeypad(owner);
    }
}
