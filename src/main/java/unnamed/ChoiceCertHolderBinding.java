/*
 * Binding for one certificate-choice row holder. The constructor looks up five required views
 * through the finder and stores them on the holder, and unbind sets them back to null. unbind
 * works once; a second call throws, because the first clears the target reference.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kr.go.norletix.cert.send.MNpkiChoiceCertActivity;
import kr.go.norletix.R;

public class ChoiceCertHolderBinding<T extends MNpkiChoiceCertActivity.CertAdapter.CertHolder> implements Unbinder
{
    public T target;

    public ChoiceCertHolderBinding(T target, Finder finder, Object source) {
        this.target = target;
        // findRequiredViewAsType fails when the view is missing or has another type. The quoted
        // field name appears in that error.
        this.target.txtCertName = finder.findRequiredViewAsType(source, R.id.txt_cert_name, "field 'txtCertName'", TextView.class);
        this.target.txtCertAuth = finder.findRequiredViewAsType(source, R.id.txt_cert_auth, "field 'txtCertAuth'", TextView.class);
        this.target.txtCertIssueDate = finder.findRequiredViewAsType(source, R.id.txt_cert_issue_date, "field 'txtCertIssueDate'", TextView.class);
        this.target.txtCertExpireDate = finder.findRequiredViewAsType(source, R.id.txt_cert_expire_date, "field 'txtCertExpireDate'", TextView.class);
        this.target.imgCert = finder.findRequiredViewAsType(source, R.id.img_cert, "field 'imgCert'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.txtCertName = null;
        target.txtCertAuth = null;
        target.txtCertIssueDate = null;
        target.txtCertExpireDate = null;
        target.imgCert = null;
        this.target = null;
    }
}
