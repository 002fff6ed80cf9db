/*
 * Dialog button listener that starts the XecureSmartFileDownload download again; the dialog and
 * button index are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.nortevia.xecure.ui.crypto.XecureSmartFileDownload;

public class RetryYesListener implements DialogInterface.OnClickListener {
    public final XecureSmartFileDownload download;

    public RetryYesListener(XecureSmartFileDownload download) {
        this.download = download;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        download.startDownload();
    }
}
