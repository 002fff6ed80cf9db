/*
 * Hooks ButterKnife view binding for MNpkiInputCodeActivity by returning a binding object built
 * from the target, finder and source.
 */
package kr.go.norletix.cert.send;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CertInputCodeActivityBinding;

public final class MNpkiInputCodeActivity_ViewBinder implements ViewBinder<MNpkiInputCodeActivity> {
  @Override public Unbinder bind(Finder finder, MNpkiInputCodeActivity target, Object source) {
    return new CertInputCodeActivityBinding<>(target, finder, source);
  }
}
