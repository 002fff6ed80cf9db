/*
 * Click handler that forwards each click on its view to the presenter's openMoveCertificate.
 */
package unnamed;

import android.view.View;

public class MoveCertificateClickListener implements View.OnClickListener {
  public final CertActionMenu presenter;

  public MoveCertificateClickListener(CertActionMenu presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onClick(View v) {
    this.presenter.openMoveCertificate();
  }
}
