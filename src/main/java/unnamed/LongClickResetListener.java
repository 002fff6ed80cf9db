/*
 * Clears the typed input on a long click. For keypad view type 1 it empties the input buffer and
 * the plain text field. When a top layout exists it shows the empty-input image, and it always
 * resets the key shuffler.
 */
package unnamed;

import android.view.View;

public class LongClickResetListener implements View.OnLongClickListener {

    public final KeypadController owner;

    public LongClickResetListener(KeypadController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        if (KeypadController.getKeypadViewType(owner) == 1) {
            KeypadController.getInputBuffer(owner).setLength(0);
            KeypadController.getPlainEditText(owner).setText(KeypadController.getInputBuffer(owner));
        }

        if (KeypadController.getTopLayout(owner) != null) {
            KeypadController.getInputImageView(owner).setImageResource(KeypadController.getImageProvider(owner).getEmptyInputImage());
        }

        KeypadController.getKeyShuffler(owner).reset();
        // Returning false reports the long click as not consumed.
        return false;
    }
}
