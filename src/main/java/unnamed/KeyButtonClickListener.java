/*
 * Handles a tap on one of KeypadController's keys. When the typed count already equals the edit
 * text's maximum length, the tap is ignored. Otherwise it replaces the controller's timer with a
 * fresh 5-second KeypadTimerTask, shows the key's pressed image in the input image view and hands
 * the key to the key shuffler. For view type 1 it also appends a '*' to the visible mask. The task
 * later posts through the Handler made here to put the input image back.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import com.nortevia.xecurekeypad.XKKeyButton;

import java.util.Timer;

public class KeyButtonClickListener implements View.OnClickListener {
    public final KeypadController owner;

    public KeyButtonClickListener(KeypadController owner) {
        this.owner = owner;
    }

    /**
     * Static accessor that KeypadTimerTask uses to reach the controller from the listener it was
     * given.
     */
    public static KeypadController getOwner(KeyButtonClickListener listener) {
        return listener.owner;
    }

    @Override
    public void onClick(final View view) {
        final int maxLen = KeypadController.getXkEditText(this.owner).getKeypadMaxLength();
        // new Handler() binds to the looper of the thread running onClick, so the timer task's
        // post comes back to this UI thread and not to the Timer's own thread.
        final Handler handler = new Handler();
        final XKKeyButton k = (XKKeyButton) view;
        if(KeypadController.getKeypadCallback(this.owner).getItemCount() == maxLen) {
            return;
        } else {
            // Cancelling and purging the old timer leaves only the latest key's task pending; e.g.
            // keys at 0 s and 3 s reset the image at 8 s, not at 5 s.
            if(KeypadController.getTimer(this.owner) != null) {
                KeypadController.getTimer(this.owner).cancel();
                KeypadController.getTimer(this.owner).purge();
                KeypadController.setTimer(this.owner, null);
            }

            KeypadController.setTimer(this.owner, new Timer());
            KeypadTimerTask timerTask = new KeypadTimerTask(this, handler);
            KeypadController.getTimer(this.owner).schedule(timerTask, 5000L);
            if(KeypadController.getTopLayout(this.owner) != null) {
                KeypadController.getInputImageView(this.owner).setImageResource(k.getClickedImageID());
            }

            KeypadController.getKeyShuffler(this.owner).handleKey(k);
            if(KeypadController.getKeypadViewType(this.owner) == 1) {
                KeypadController.getInputBuffer(this.owner).append("*");
                KeypadController.getPlainEditText( this.owner).setText(KeypadController.getInputBuffer(this.owner));
            }

        }
    }
}
