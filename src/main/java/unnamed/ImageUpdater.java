/*
 * Sets the secure keypad's input image to the resource provider's current image, reaching the
 * keypad through the holder's owner.
 */
package unnamed;

import android.widget.ImageView;

public class ImageUpdater implements Runnable {
    public final ImageHolder holder;

    public ImageUpdater(ImageHolder imageHolder) {
        this.holder = imageHolder;
    }

    @Override
    public void run() {
        // Stops when the keypad has no top layout, so no image is set then.
        if (SecureKeypad.getTopLayout(KeyClickListener.getKeypad(ImageHolder.getOwner(holder))) == null) {
            return;
        }

        ImageView inputImageView = SecureKeypad.getInputImageView(KeyClickListener.getKeypad(ImageHolder.getOwner(holder)));
        int imageResId = SecureKeypad.getResourceProvider(KeyClickListener.getKeypad(ImageHolder.getOwner(holder))).getImageResource();
        inputImageView.setImageResource(imageResId);
    }
}
