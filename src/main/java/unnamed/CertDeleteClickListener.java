/*
 * Sends a click to the delete handler of one certificate row; the debouncing base class calls
 * doClick and drops further taps that arrive before it re-enables clicks.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import kr.go.norletix.cert.MNpkiDeleteActivity;

public class CertDeleteClickListener extends DebouncingOnClickListener {
    public final DeleteCertHolderBinding binder;
    public final MNpkiDeleteActivity.CertAdapter.CertHolder target;

    public CertDeleteClickListener(DeleteCertHolderBinding binder, MNpkiDeleteActivity.CertAdapter.CertHolder target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.onDelete(view);
    }
}
