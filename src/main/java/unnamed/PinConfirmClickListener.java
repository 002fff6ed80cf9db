/*
 * View click handler that passes each click, with the clicked view, to InputPinWindow.onConfirm,
 * where the confirm logic runs.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.InputPinWindow;

public class PinConfirmClickListener implements View.OnClickListener {
    public final InputPinWindow window;

    public PinConfirmClickListener(InputPinWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.onConfirm(v);
    }
}
