package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kr.go.norletix.cert.MNpkiManagerActivity;

public class ManagerHolderBinder<T extends MNpkiManagerActivity.CertAdapter.ManagerHolder> implements Unbinder {
  public T target;

  public ManagerHolderBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.txtCertName = finder.findRequiredViewAsType(source, 2131296412, "field 'txtCertName'", TextView.class);
    target.txtCertAuth = finder.findRequiredViewAsType(source, 2131296408, "field 'txtCertAuth'", TextView.class);
    target.txtCertIssueDate = finder.findRequiredViewAsType(source, 2131296411, "field 'txtCertIssueDate'", TextView.class);
    target.txtCertExpireDate = finder.findRequiredViewAsType(source, 2131296410, "field 'txtCertExpireDate'", TextView.class);
    target.imgCert = finder.findRequiredViewAsType(source, 2131296573, "field 'imgCert'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCertName = null;
    target.txtCertAuth = null;
    target.txtCertIssueDate = null;
    target.txtCertExpireDate = null;
    target.imgCert = null;

    this.target = null;
  }
}
