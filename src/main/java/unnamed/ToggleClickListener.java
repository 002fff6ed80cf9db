/*
 * Click handler that flips the owning KeypadController between symbol and normal mode, then
 * refreshes the keypad, resets key focus and focuses the first key. When a top layout exists, it
 * also updates the input image from the image provider.
 */
package unnamed;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {

    public final KeypadController owner;

    public ToggleClickListener(KeypadController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        KeypadController.setSymbolMode2(owner, !KeypadController.isSymbolMode(owner));
        owner.refreshKeypad();
        KeypadController.resetKeyFocus(owner);
        owner.focusFirstKey();
        if (KeypadController.getTopLayout(owner) != null) {
            KeypadController.getInputImageView(owner).setImageResource(KeypadController.getImageProvider(owner).getImageResource());
        }
    }
}
