/*
 * Binds the five views of one row in the certificate manager list onto a ManagerHolder: the
 * constructor fills the four text fields and the icon from the source view, and unbind nulls them
 * and then drops the holder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kr.go.norletix.cert.MNpkiManagerActivity;
import kr.go.norletix.R;

public class ManagerHolderBinding<T extends MNpkiManagerActivity.CertAdapter.ManagerHolder> implements Unbinder {
  public T target;

  public ManagerHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the row layout or the view is not of
    // the given class, so a layout mismatch fails as soon as the holder is bound.
    target.txtCertName = finder.findRequiredViewAsType(source, R.id.txt_cert_name, "field 'txtCertName'", TextView.class);
    target.txtCertAuth = finder.findRequiredViewAsType(source, R.id.txt_cert_auth, "field 'txtCertAuth'", TextView.class);
    target.txtCertIssueDate = finder.findRequiredViewAsType(source, R.id.txt_cert_issue_date, "field 'txtCertIssueDate'", TextView.class);
    target.txtCertExpireDate = finder.findRequiredViewAsType(source, R.id.txt_cert_expire_date, "field 'txtCertExpireDate'", TextView.class);
    target.imgCert = finder.findRequiredViewAsType(source, R.id.img_cert, "field 'imgCert'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind, so unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCertName = null;
    target.txtCertAuth = null;
    target.txtCertIssueDate = null;
    target.txtCertExpireDate = null;
    target.imgCert = null;

    this.target = null;
  }
}
