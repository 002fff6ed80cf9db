/*
 * Binds four required views of the certificate delete screen into the activity's fields after the
 * base binding, and unbind nulls them after super.unbind. No listeners are set, so there is
 * nothing to detach.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Finder;

import kr.go.norletix.R;
import kr.go.norletix.cert.MNpkiDeleteActivity;

public class MNpkiDeleteActivityBinding<T extends MNpkiDeleteActivity> extends BaseActivityBinding<T> {

    public MNpkiDeleteActivityBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        // Each lookup throws, naming the field, if the layout lacks the id or the view has another
        // type; the fields already assigned stay set.
        target.itemCert = finder.findRequiredViewAsType(source, R.id.item_cert, "field 'itemCert'", LinearLayout.class);
        target.noCert = finder.findRequiredViewAsType(source, R.id.no_cert, "field 'noCert'", LinearLayout.class);
        target.listviewCert = finder.findRequiredViewAsType(source, R.id.listview_cert, "field 'listviewCert'", ListView.class);
        target.homeTitle = finder.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MNpkiDeleteActivity target = (MNpkiDeleteActivity) this.target;
        super.unbind();
        target.itemCert = null;
        target.noCert = null;
        target.listviewCert = null;
        target.homeTitle = null;
    }
}
