/*
 * Binds MNpkiInputCodeActivity to its layout in the ButterKnife style. The constructor finds three
 * EditText fields, the title TextView and the send button through the Finder, writes them into the
 * target, and attaches an OnSendClickListener to the button. unbind reverses this after
 * construction, nulling the target's fields and removing the listener.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import kr.go.norletix.R;

import kr.go.norletix.cert.send.MNpkiInputCodeActivity;

/**
 * Binds the views and the send button of MNpkiInputCodeActivity
 */
public class CertInputCodeActivityBinding<T extends MNpkiInputCodeActivity> extends BaseActivityBinding<T> {
    public View view;

    public CertInputCodeActivityBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.certTab1 = finder.findRequiredViewAsType(source, R.id.cert_tab1, "field 'certTab1'", EditText.class);
        target.certTab2 = finder.findRequiredViewAsType(source, R.id.cert_tab2, "field 'certTab2'", EditText.class);
        target.certTab3 = finder.findRequiredViewAsType(source, R.id.cert_tab3, "field 'certTab3'", EditText.class);

        target.homeTitle = finder.findRequiredViewAsType(source, R.id.home_title, "field 'homeTitle'", TextView.class);
        // Kept in a field so that unbind can detach the listener from the same button.
        view = finder.findRequiredView(source, R.id.btn_send, "method 'onSend'");
        view.setOnClickListener(new OnSendClickListener(this, target));
    }

    @Override
    public void unbind() {
        MNpkiInputCodeActivity target = (MNpkiInputCodeActivity) this.target;
        super.unbind();
        target.certTab1 = null;
        target.certTab2 = null;
        target.certTab3 = null;

        target.homeTitle = null;

        this.view.setOnClickListener(null);
        this.view = null;
    }
}
