/*
 * Routes a debounced tap to the password activity's certificate-cancel method; the Butter Knife
 * base class ignores further taps until its posted reset runs on the main thread.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import kr.go.norletix.cert.MNpkiPasswordActivity;

public class CancelCertClickListener extends DebouncingOnClickListener {
  public final MNpkiPasswordActivityBinding parent;
  public final MNpkiPasswordActivity activity;

  public CancelCertClickListener(MNpkiPasswordActivityBinding binding, MNpkiPasswordActivity activity) {
    this.parent = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.canccleCert(view);
  }
}
