/*
 * When the dialog button is pressed, copies the PFX to the given storage and then shows the
 * activity's notice. Any exception skips the notice and shows the error through a runnable on the
 * UI thread.
 */
package unnamed;

import android.content.DialogInterface;

import com.telrenex.certrelay.android.global.PKIUtil;

import belnenia.certificate.media.IStorage;

import kr.go.norletix.cert.receive.MNpkiSaveActivity;

/**
 * Confirms overwriting a certificate that is already stored: writes the extracted PFX.
 */
public class CertSaveConfirmListener implements DialogInterface.OnClickListener {
    public final MNpkiSaveActivity activity;
    public final IStorage storage;

    public CertSaveConfirmListener(MNpkiSaveActivity activity, IStorage storage) {
        this.activity = activity;
        this.storage = storage;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            PKIUtil.copyPFX(storage);
            activity.showNoti();
        } catch (Exception e) {
            // runOnUiThread runs the runnable at once if called on the UI thread and queues it
            // otherwise.
            activity.runOnUiThread(new ShowErrorRunnable(activity));
        }
    }
}
