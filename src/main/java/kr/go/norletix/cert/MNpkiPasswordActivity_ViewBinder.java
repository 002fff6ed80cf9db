/*
 * Binds MNpkiPasswordActivity's views for ButterKnife by returning a new
 * MNpkiPasswordActivityBinding built from the target activity, finder and source.
 */
package kr.go.norletix.cert;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MNpkiPasswordActivityBinding;

public final class MNpkiPasswordActivity_ViewBinder implements ViewBinder<MNpkiPasswordActivity> {
  @Override
  public Unbinder bind(Finder finder, MNpkiPasswordActivity target, Object source) {
    return new MNpkiPasswordActivityBinding<>(target, finder, source);
  }
}
