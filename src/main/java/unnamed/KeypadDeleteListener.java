/*
 * Undoes one key. For view type 1 it trims the last '*' from the mask buffer and shows the rest.
 * It then always has the key shuffler drop the last key code and, when a top layout exists, resets
 * the input image.
 */
package unnamed;

import android.view.View;

/**
 * Backspace of the KeypadController: removes the last typed key.
 */
public class KeypadDeleteListener implements View.OnClickListener {
    public final KeypadController owner;

    public KeypadDeleteListener(KeypadController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (KeypadController.getKeypadViewType(owner) == 1) {
            StringBuffer buffer = KeypadController.getInputBuffer(owner);
            // Skipping an empty buffer avoids deleteCharAt(-1), which would throw
            // StringIndexOutOfBoundsException.
            if (buffer.length() > 0) {
                buffer.deleteCharAt(buffer.length() - 1);
                KeypadController.getPlainEditText(owner).setText(buffer);
            }
        }
        KeypadController.getKeyShuffler(owner).refresh();
        if (KeypadController.getTopLayout(owner) != null) {
            KeypadController.getInputImageView(owner).setImageResource(KeypadController.getImageProvider(owner).getInputImageResource());
        }
    }
}
