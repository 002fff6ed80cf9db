/*
 * Stores the media ID for the chosen spinner position on one screen instance. It then reloads the
 * other instance's certificate list with the ID read back from the first.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.nortevia.xecure.certshare.SelectExportCertListWithCertShare;

/**
 * Storage spinner of SelectExportCertListWithCertShare: item 0 is the SD card (101), item 1 app
 * data (1401); the list is reloaded for the chosen media.
 */
public class CertListSelectListener implements AdapterView.OnItemSelectedListener {
    public final SelectExportCertListWithCertShare selectionList;
    public final SelectExportCertListWithCertShare targetList;

    public CertListSelectListener(SelectExportCertListWithCertShare selectionList, SelectExportCertListWithCertShare targetList) {
        this.selectionList = selectionList;
        this.targetList = targetList;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            SelectExportCertListWithCertShare.setMediaId(this.selectionList, 101);
        } else if (position == 1) {
            SelectExportCertListWithCertShare.setMediaId(this.selectionList, 1401);
        }
        // Runs on every selection. A position other than 0 or 1 leaves the stored media ID as it
        // was, and the list reloads with that earlier value.
        SelectExportCertListWithCertShare.loadCertList(this.targetList, SelectExportCertListWithCertShare.getMediaId(this.selectionList));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
