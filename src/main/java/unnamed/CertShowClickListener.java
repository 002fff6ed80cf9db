/*
 * Click handler that forwards the clicked view to the target activity's btn_getcert; the
 * ButterKnife debouncing base drops rapid repeat clicks before doClick runs.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import kr.go.norletix.cert.receive.MNpkiShowCertActivity;

public class CertShowClickListener extends DebouncingOnClickListener {
	public final MNpkiShowCertActivityBinding binder;
	public final MNpkiShowCertActivity target;

	public CertShowClickListener(MNpkiShowCertActivityBinding binder, MNpkiShowCertActivity target) {
		super();
		this.binder = binder;
		this.target = target;
	}

	@Override
	public void doClick(View view) {
		this.target.btn_getcert(view);
	}
}
