/*
 * Dialog button handler that exits the app through CallDrmImgA.callExitApp for the caller it was
 * built with, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import kr.go.norletix.CallDrmImgA;

public class CallDrmImgDialogListener implements DialogInterface.OnClickListener {

    public final CallDrmImgA caller;

    public CallDrmImgDialogListener(CallDrmImgA caller) {
        this.caller = caller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CallDrmImgA.callExitApp(this.caller);
    }

}
