/*
 * ButterKnife binder for a row holder of the delete screen. The constructor looks up each required
 * view in source, stores it on the holder, and wires the delete button to a
 * CertDeleteClickListener. unbind clears those fields and the click listener, and it can run only
 * once per binding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kr.go.norletix.cert.MNpkiDeleteActivity;
import kr.go.norletix.R;

public class DeleteCertHolderBinding<T extends MNpkiDeleteActivity.CertAdapter.CertHolder> implements Unbinder {
  public T target;

  public View btnDeleteView;

  public DeleteCertHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txtCertName = finder.findRequiredViewAsType(source, R.id.txt_cert_name, "field 'txtCertName'", TextView.class);
    target.txtCertAuth = finder.findRequiredViewAsType(source, R.id.txt_cert_auth, "field 'txtCertAuth'", TextView.class);
    target.txtCertIssueDate = finder.findRequiredViewAsType(source, R.id.txt_cert_issue_date, "field 'txtCertIssueDate'", TextView.class);
    target.txtCertExpireDate = finder.findRequiredViewAsType(source, R.id.txt_cert_expire_date, "field 'txtCertExpireDate'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    // The raw view is kept so that unbind can still detach the listener after the holder's field
    // has been cleared.
    btnDeleteView = view;
    view.setOnClickListener(new CertDeleteClickListener(this, target));
    target.imgCert = finder.findRequiredViewAsType(source, R.id.img_cert_delete, "field 'imgCert'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtCertName = null;
    target.txtCertAuth = null;
    target.txtCertIssueDate = null;
    target.txtCertExpireDate = null;
    target.btnDelete = null;
    target.imgCert = null;

    // Removing the listener drops its references to this binding and to the holder.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;

    this.target = null;
  }
}
