package unnamed;

import android.view.View;

import com.nortevia.xecure.keypad.CopyCertToUsimWithXK;

/**
 * Confirm button of CopyCertToUsimWithXK: checks the PINs, then starts the copy.
 */
public class ButtonClickListener implements View.OnClickListener {
    public final CopyCertToUsimWithXK owner;

    public ButtonClickListener(CopyCertToUsimWithXK owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CopyCertToUsimWithXK.accessSubmitPin(owner, view);
    }
}
