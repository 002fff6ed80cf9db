/*
 * Binds the certificate password screen. After the base binding it fills the activity's fields for
 * the certificate's text views, image and row layouts, the two buttons, the password field, the
 * clear button and the keypad containers. Cancel clicks go to CancelCertClickListener, and save
 * clicks go to the activity's saveCert through a debouncing listener. unbind calls super.unbind,
 * nulls every field and then detaches both buttons' listeners.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kr.go.norletix.R;
import kr.go.norletix.cert.MNpkiPasswordActivity;

public class MNpkiPasswordActivityBinding<T extends MNpkiPasswordActivity> extends BaseActivityBinding<T> {
    /**
     * Button views are kept here so unbind can remove their click listeners after the activity's
     * button fields are nulled.
     */
    public View cancelView;
    public View saveView;

    public MNpkiPasswordActivityBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.txHeader = finder.findRequiredViewAsType(source, R.id.tx_header, "field 'txHeader'", TextView.class);
        target.txtCertName = finder.findRequiredViewAsType(source, R.id.txt_certName, "field 'txtCertName'", TextView.class);
        target.txtCertAuth = finder.findRequiredViewAsType(source, R.id.txt_cert_auth, "field 'txtCertAuth'", TextView.class);
        target.txtCertIssueDate = finder.findRequiredViewAsType(source, R.id.txt_cert_issueDate, "field 'txtCertIssueDate'", TextView.class);
        target.txtCertExpireDate = finder.findRequiredViewAsType(source, R.id.txt_cert_expireDate, "field 'txtCertExpireDate'", TextView.class);
        target.imgCert = finder.findRequiredViewAsType(source, R.id.img_cert, "field 'imgCert'", ImageView.class);
        target.rlCertItem = finder.findRequiredViewAsType(source, R.id.rl_cert_item, "field 'rlCertItem'", RelativeLayout.class);
        target.ivNext = finder.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        // findRequiredView gives a plain View, kept for listener wiring, while castView stores it
        // in btnPWCancel as a Button and throws if it is another type.
        View view = finder.findRequiredView(source, R.id.btn_PWCancel, "field 'btnPWCancel' and method 'canccleCert'");
        target.btnPWCancel = finder.castView(view, R.id.btn_PWCancel, "field 'btnPWCancel'", Button.class);
        cancelView = view;
        // Cancel uses CancelCertClickListener, built with this binding and the activity, instead
        // of the debouncing wrapper used for save.
        view.setOnClickListener(new CancelCertClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_PWSave, "field 'btnPWSave' and method 'saveCert'");
        target.btnPWSave = finder.castView(view, R.id.btn_PWSave, "field 'btnPWSave'", Button.class);
        saveView = view;
        // DebouncingOnClickListener drops further clicks on debounced views until the main thread
        // re-enables them after this one, so a double tap calls saveCert once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveCert(v);
            }
        });
        target.etPassword = finder.findRequiredViewAsType(source, R.id.et_keypad_password, "field 'etPassword'", EditText.class);
        target.btnClear = finder.findRequiredViewAsType(source, R.id.btn_clearpw, "field 'btnClear'", ImageButton.class);
        target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // keyscroll and keyLayout are bound only as ViewGroup, so any container type in the layout
        // satisfies the lookup.
        target.keyscroll = finder.findRequiredViewAsType(source, R.id.keypad_scroll, "field 'keyscroll'", ViewGroup.class);
        target.keyLayout = finder.findRequiredViewAsType(source, R.id.keypad_layout, "field 'keyLayout'", ViewGroup.class);
        target.keypadBallon = finder.findRequiredViewAsType(source, R.id.keypad_ballon, "field 'keypadBallon'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MNpkiPasswordActivity target = (MNpkiPasswordActivity) this.target;
        super.unbind();
        target.txHeader = null;
        target.txtCertName = null;
        target.txtCertAuth = null;
        target.txtCertIssueDate = null;
        target.txtCertExpireDate = null;
        target.imgCert = null;
        target.rlCertItem = null;
        target.ivNext = null;
        target.btnPWCancel = null;
        target.btnPWSave = null;
        target.etPassword = null;
        target.btnClear = null;
        target.container = null;
        target.scrollView = null;
        target.keyscroll = null;
        target.keyLayout = null;
        target.keypadBallon = null;
        // Listeners are removed through the views kept in cancelView and saveView, because the
        // button fields are already null; a second unbind throws NullPointerException here.
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
