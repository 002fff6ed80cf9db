/*
 * Click listener for the download screen that forwards each click and its view to onCancelClick;
 * it keeps only that screen.
 */
package unnamed;

import android.view.View;

import com.nortevia.xecure.ui.crypto.XecureSmartFileDownload;

public class DownloadCancelListener implements View.OnClickListener {
    public final XecureSmartFileDownload download;

    public DownloadCancelListener(XecureSmartFileDownload download) {
        this.download = download;
    }

    @Override
    public void onClick(View v) {
        download.onCancelClick(v);
    }
}
