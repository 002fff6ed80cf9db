package unnamed;

import android.view.View;

/**
 * Shift key of the KeypadController: switches between lower and upper case and redraws the keys.
 */
public class CapsClickListener implements View.OnClickListener {
    public final KeypadController owner;

    public CapsClickListener(KeypadController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        KeypadController.setShiftMode2(owner, !KeypadController.isShiftMode(owner));
        owner.refreshKeypad();
        KeypadController.resetKeyFocus(owner);
        owner.focusFirstKey();
        if (KeypadController.getTopLayout(owner) != null) {
            KeypadController.getInputImageView(owner).setImageResource(KeypadController.getImageProvider(owner).getImageResource());
        }
    }
}
