/*
 * Hooks ButterKnife view binding for each certificate row holder by returning a
 * ChoiceCertHolderBinding built from the target, finder and source.
 */
package kr.go.norletix.cert.send;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChoiceCertHolderBinding;

public final class MNpkiChoiceCertActivity$CertAdapter$CertHolder_ViewBinder implements ViewBinder<MNpkiChoiceCertActivity.CertAdapter.CertHolder> {
  @Override public Unbinder bind(Finder finder, MNpkiChoiceCertActivity.CertAdapter.CertHolder target, Object source) {
    return new ChoiceCertHolderBinding<>(target, finder, source);
  }
}
