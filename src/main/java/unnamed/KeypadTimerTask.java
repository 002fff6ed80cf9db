package unnamed;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Fires some seconds after the last key of a KeypadController: the input image stops showing the
 * typed key.
 */
public class KeypadTimerTask extends TimerTask {
    public final KeyButtonClickListener owner;
    public final Handler handler;

    public KeypadTimerTask(KeyButtonClickListener owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                KeypadController controller = KeyButtonClickListener.getOwner(owner);
                if (KeypadController.getTopLayout(controller) != null) {
                    KeypadController.getInputImageView(controller).setImageResource(KeypadController.getImageProvider(controller).getImageResource());
                }
            }
        });
    }
}
