package unnamed;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Fires some seconds after the last key of a SecureKeypad and lets ImageUpdater reset the input
 * image.
 */
public class ImageHolder extends TimerTask {
    public final KeyClickListener owner;
    public final Handler handler;

    public ImageHolder(KeyClickListener owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    public static KeyClickListener getOwner(ImageHolder holder) {
        return holder.owner;
    }

    @Override
    public void run() {
        handler.post(new ImageUpdater(this));
    }
}
