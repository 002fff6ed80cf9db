/*
 * Sends list item clicks to MNpkiChoiceCertActivity.onListItemClick, passing the clicked position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import kr.go.norletix.cert.send.MNpkiChoiceCertActivity;

public class CertItemClickListener implements AdapterView.OnItemClickListener {
    public final MNpkiChoiceCertActivity activity;
    public final MNpkiChoiceCertActivityBinding binding;

    public CertItemClickListener(MNpkiChoiceCertActivityBinding binding, MNpkiChoiceCertActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int idx, long id) {
         // Only the position is passed on; the clicked view and row id are dropped.
         activity.onListItemClick(idx);
    }
}
