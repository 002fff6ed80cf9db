/*
 * Binds a CertHolder's views by handing the holder, finder and source to DeleteCertHolderBinding,
 * which is returned as the Unbinder.
 */
package kr.go.norletix.cert;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DeleteCertHolderBinding;

public final class MNpkiDeleteActivity$CertAdapter$CertHolder_ViewBinder implements ViewBinder<MNpkiDeleteActivity.CertAdapter.CertHolder> {
  @Override
  public Unbinder bind(Finder finder, MNpkiDeleteActivity.CertAdapter.CertHolder target, Object source) {
    return new DeleteCertHolderBinding<>(target, finder, source);
  }
}
