/*
 * Handles a click on a keypad action key by reshuffling the host keypad and redrawing it, after
 * clearing the typed input when the keypad view type is 1.
 */
package unnamed;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final KeypadController host;

    public ActionClickListener(KeypadController host) {
        this.host = host;
    }


    @Override
    public void onClick(View v) {
        // Only view type 1 wipes the buffer; the edit text is then set from the now-empty buffer
        // so the display matches it.
        if (KeypadController.getKeypadViewType(this.host) == 1) {
            KeypadController.getInputBuffer(this.host).setLength(0);
            KeypadController.getPlainEditText(this.host).setText(KeypadController.getInputBuffer(this.host));
        }
        // The shuffle runs before key codes are prepared and the keypad is refreshed, so both work
        // from the new key order.
        KeypadController.getKeyShuffler(this.host).shuffle();
        this.host.prepareKeyCodes();
        this.host.refreshKeypad();
        KeypadController.resetKeyFocus(this.host);
        this.host.focusFirstKey();
        // Without a top layout there is nothing to update; with an E2E URL set, the layout also
        // gets fresh data from the callback's joined items.
        if (KeypadController.getTopLayout(this.host) != null) {
            KeypadController.getInputImageView(this.host).setImageResource(KeypadController.getImageProvider(this.host).getInputImageResource());
            if (KeypadController.getXkEditText(this.host).getE2EURL() != null) {
                KeypadController.getTopLayout(this.host).updateE2EData(KeypadController.getKeypadCallback(this.host).joinItems());
            }
        }
    }
}
