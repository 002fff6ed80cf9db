/*
 * Binds the certificate-show activity's views. The constructor looks up three tab text views and
 * the title view into the target's fields and attaches a click listener to the get-certificate
 * button. unbind clears those fields and removes the listener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Finder;

import kr.go.norletix.cert.receive.MNpkiShowCertActivity;
import kr.go.norletix.R;

public class MNpkiShowCertActivityBinding<T extends MNpkiShowCertActivity> extends BaseActivityBinding<T> {
    /**
     * Kept so unbind can detach the click listener from the same button.
     */
    public View view2131296382;

    public MNpkiShowCertActivityBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.certTab1 = finder.findRequiredViewAsType(source, R.id.cert_tab1, "field 'certTab1'", TextView.class);
        target.certTab2 = finder.findRequiredViewAsType(source, R.id.cert_tab2, "field 'certTab2'", TextView.class);
        target.certTab3 = finder.findRequiredViewAsType(source, R.id.cert_tab3, "field 'certTab3'", TextView.class);
        target.homeTitle = finder.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
        // Like the lookups above, this fails when the layout lacks the view.
        View view = finder.findRequiredView(source, R.id.btn_getcert, "method 'btn_getcert'");
        this.view2131296382 = view;
        view.setOnClickListener(new CertShowClickListener(this, target));
    }

    @Override
    public void unbind() {
        // The target is cast into a local before super.unbind runs, and that local is used to
        // clear the fields below.
        MNpkiShowCertActivity target = (MNpkiShowCertActivity) this.target;
        super.unbind();
        target.certTab1 = null;
        target.certTab2 = null;
        target.certTab3 = null;
        target.homeTitle = null;
        // Removing the listener drops the button's reference to this binding and its target.
        this.view2131296382.setOnClickListener(null);
        this.view2131296382 = null;
    }
}
