/*
 * Spinner listener that turns the chosen position into a media id on one list, then reloads
 * certificates for that id on another list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.nortevia.xecure.yessign.SelectExportCertificateList;

public class ExportListSelectionListener implements AdapterView.OnItemSelectedListener {
    public final SelectExportCertificateList selectionList;
    public final SelectExportCertificateList targetList;

    public ExportListSelectionListener(SelectExportCertificateList selectionList, SelectExportCertificateList targetList) {
        this.selectionList = selectionList;
        this.targetList = targetList;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 sets 101 and position 1 sets 1401; any other position keeps the id already
        // stored, so selecting position 2 after position 1 reloads for 1401 again.
        if (position != 0) {
            if (position == 1) {
                SelectExportCertificateList.setMediaId(this.selectionList, 1401);
            }
        } else {
            SelectExportCertificateList.setMediaId(this.selectionList, 101);
        }
        SelectExportCertificateList.loadCertificatesFor(this.targetList, SelectExportCertificateList.getMediaId(this.selectionList));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
