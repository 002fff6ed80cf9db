package unnamed;

import android.view.View;

/**
 * Click handler that asks the menu to open certificate moving.
 */
public class ActionClickListener2 implements View.OnClickListener {
  public final CertActionMenu presenter;

  public ActionClickListener2(CertActionMenu presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onClick(View v) {
    this.presenter.openMoveCertificate();
  }
}
