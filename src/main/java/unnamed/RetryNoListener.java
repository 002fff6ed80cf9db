/*
 * Dialog button listener that gives up on the download. It sets the screen's cancelValue as the
 * result, marks the screen cancelled and finishes it with that result.
 */
package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.XecureSmartFileDownload;

public class RetryNoListener implements DialogInterface.OnClickListener {
    public final XecureSmartFileDownload download;

    public RetryNoListener(XecureSmartFileDownload download) {
        this.download = download;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        download.setResult(download.cancelValue);
        download.cancelled = true;
        download.finishWithResult();
    }
}
