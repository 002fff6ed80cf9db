/*
 * Bridges list item clicks to the certificate manager activity: onItemClick forwards only the
 * clicked position to activity.onListItemClick and ignores the view and the row id; the binding is
 * kept in a field but not used in this class.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import kr.go.norletix.cert.MNpkiManagerActivity;

public class CertListItemClickListener implements AdapterView.OnItemClickListener {
    public final MNpkiManagerActivityBinding binding;
    public final MNpkiManagerActivity activity;

    public CertListItemClickListener(MNpkiManagerActivityBinding binding,
                                     MNpkiManagerActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id) {
        activity.onListItemClick(position);
    }
}
