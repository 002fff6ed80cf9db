package kr.go.norletix.cert;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ManagerHolderBinding;

public final class MNpkiManagerActivity$CertAdapter$ManagerHolder_ViewBinder implements ViewBinder<MNpkiManagerActivity.CertAdapter.ManagerHolder> {
  @Override
  public Unbinder bind(Finder finder, MNpkiManagerActivity.CertAdapter.ManagerHolder target, Object source) {
    // Returns ManagerHolderBinding as the Unbinder that binds each row's ManagerHolder views.
    return new ManagerHolderBinding<>(target, finder, source);
  }
}
