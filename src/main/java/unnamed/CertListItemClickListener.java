package unnamed;

import android.view.View;
import android.widget.AdapterView;

import kr.go.norletix.cert.MNpkiManagerActivity;

public class CertListItemClickListener implements AdapterView.OnItemClickListener {
    public final CertListOwner listOwner;
    public final MNpkiManagerActivity activity;

    public CertListItemClickListener(CertListOwner listOwner,
                                     MNpkiManagerActivity activity) {
        super();
        this.listOwner = listOwner;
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
