package unnamed;

import android.view.View;

public class VrClickListener implements android.view.View.OnClickListener {
    public final PanelController vr;

    public VrClickListener(PanelController vr) {
        this.vr = vr;
    }

    /**
     * Any click cancels the stored controller's keypad.
     */
    @Override
    public void onClick(View view) {
        PanelController.cancelKeypad(this.vr);
    }

}
