/*
 * Ties the certificate choice screen's views to its activity. The base binding runs first. Then
 * four required views are looked up in source and stored in the activity's fields, and the cert
 * list's item clicks go to CertItemClickListener. unbind calls super.unbind, clears the same
 * fields and detaches the list's listener.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Finder;

import kr.go.norletix.R;
import kr.go.norletix.cert.send.MNpkiChoiceCertActivity;

public class MNpkiChoiceCertActivityBinding<T extends MNpkiChoiceCertActivity> extends BaseActivityBinding<T> {
    /**
     * Kept apart from the activity field so unbind can still reach the list after nulling
     * listviewCertList.
     */
    public AdapterView listView;

    public MNpkiChoiceCertActivityBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        // findRequiredViewAsType throws if the id is missing or the view is not a ListView; the
        // description string names the field and method in that error.
        target.listviewCertList = finder.findRequiredViewAsType(source, R.id.listview_cert_list, "field 'listviewCertList' and method 'onListItemClick'", ListView.class);
        target.homeTitle = finder.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
        target.layoutItemCert = finder.findRequiredViewAsType(source, R.id.layout_item_cert, "field 'layoutItemCert'", LinearLayout.class);
        target.layoutNoCert = finder.findRequiredViewAsType(source, R.id.layout_no_cert, "field 'layoutNoCert'", LinearLayout.class);
        listView = target.listviewCertList;
        listView.setOnItemClickListener(new CertItemClickListener(this, target));
    }

    @Override
    public void unbind() {
        MNpkiChoiceCertActivity target = (MNpkiChoiceCertActivity) this.target;
        super.unbind();
        target.listviewCertList = null;
        target.homeTitle = null;
        target.layoutItemCert = null;
        target.layoutNoCert = null;
        // A second unbind throws NullPointerException here, since listView is nulled on the first.
        listView.setOnItemClickListener(null);
        listView = null;
    }
}
