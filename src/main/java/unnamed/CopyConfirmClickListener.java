/*
 * Click listener that passes each click and its view to the copy-certificate screen's onConfirm;
 * it keeps no state of its own.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.CopyCertificate;

public class CopyConfirmClickListener implements View.OnClickListener {
    public final CopyCertificate activity;

    public CopyConfirmClickListener(CopyCertificate activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onConfirm(v);
    }
}
