/*
 * Binds the certificate save screen. After the base binding it fills the container, keypad
 * balloon, two button and header fields. Both buttons are wired through debouncing listeners to
 * the activity's canccleCert and saveCert. unbind calls super.unbind, nulls those fields and
 * detaches both listeners.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kr.go.norletix.R;
import kr.go.norletix.cert.receive.MNpkiSaveActivity;

public class MNpkiSaveActivityBinding<T extends MNpkiSaveActivity> extends BaseActivityBinding<T> {
    public View cancelView;
    public View saveView;

    public MNpkiSaveActivityBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.container = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'container'", FrameLayout.class);
        target.keypadBallon = finder.findRequiredViewAsType(source, R.id.keypadBallon, "field 'keypadBallon'", RelativeLayout.class);
        // This screen's ids (btn_pw_cancel, fl_container) differ from the password screen's,
        // though the fields share names.
        View view = finder.findRequiredView(source, R.id.btn_pw_cancel, "field 'btnPWCancel' and method 'canccleCert'");
        target.btnPWCancel = finder.castView(view, R.id.btn_pw_cancel, "field 'btnPWCancel'", Button.class);
        cancelView = view;
        // Debounced like save, so a quick second tap on either button is dropped until the main
        // thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.canccleCert(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_pw_save, "field 'btnPWSave' and method 'saveCert'");
        target.btnPWSave = finder.castView(view, R.id.btn_pw_save, "field 'btnPWSave'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveCert(v);
            }
        });
        target.txHeader = finder.findRequiredViewAsType(source, R.id.tx_header, "field 'txHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        MNpkiSaveActivity target = (MNpkiSaveActivity) this.target;
        super.unbind();
        target.container = null;
        target.keypadBallon = null;
        target.btnPWCancel = null;
        target.btnPWSave = null;
        target.txHeader = null;
        // Listeners come off through the kept views, since btnPWCancel and btnPWSave are already
        // null; unbinding twice throws NullPointerException here.
        cancelView.setOnClickListener(null);
        cancelView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
