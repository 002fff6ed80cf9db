/*
 * Binds the certificate manager screen. After the base binding, four required views go into the
 * activity's fields, and the cert list's item clicks are sent to CertListItemClickListener with
 * this binding and the activity. unbind runs super.unbind, clears the fields and detaches that
 * listener.
 */
package unnamed;

import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Finder;

import kr.go.norletix.R;
import kr.go.norletix.cert.MNpkiManagerActivity;

public class MNpkiManagerActivityBinding<T extends MNpkiManagerActivity> extends BaseActivityBinding<T> {
    /**
     * Holds the list apart from listviewCert so its listener can be removed after the activity
     * field is nulled.
     */
    public AdapterView listView;

    public MNpkiManagerActivityBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.itemCert = finder.findRequiredViewAsType(source, R.id.item_cert, "field 'itemCert'", LinearLayout.class);
        target.noCert = finder.findRequiredViewAsType(source, R.id.no_cert, "field 'noCert'", LinearLayout.class);
        target.listviewCert = finder.findRequiredViewAsType(source, R.id.listview_cert, "field 'listviewCert' and method 'onListItemClick'", ListView.class);
        target.homeTitle = finder.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
        listView = target.listviewCert;
        listView.setOnItemClickListener(new CertListItemClickListener(this, target));
    }

    @Override
    public void unbind() {
        MNpkiManagerActivity target = (MNpkiManagerActivity) this.target;
        super.unbind();
        target.itemCert = null;
        target.noCert = null;
        target.listviewCert = null;
        target.homeTitle = null;
        // Unbind only once: a second call reaches here with listView already null and throws
        // NullPointerException.
        listView.setOnItemClickListener(null);
        listView = null;
    }
}
