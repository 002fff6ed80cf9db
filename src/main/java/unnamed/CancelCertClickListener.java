package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import kr.go.norletix.cert.MNpkiPasswordActivity;

public class CancelCertClickListener extends DebouncingOnClickListener {
  public final MNpkiPasswordActivityUnbinder parent;
  public final MNpkiPasswordActivity activity;

  public CancelCertClickListener(MNpkiPasswordActivityUnbinder binding, MNpkiPasswordActivity activity) {
    this.parent = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.canccleCert(view);
  }
}
