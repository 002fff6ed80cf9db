/*
 * Hooks ButterKnife view binding for MNpkiShowCertActivity by returning a binding object built
 * from the target, finder and source.
 */
package kr.go.norletix.cert.receive;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MNpkiShowCertActivityBinding;

public final class MNpkiShowCertActivity_ViewBinder implements ViewBinder<MNpkiShowCertActivity> {
  @Override public Unbinder bind(Finder finder, MNpkiShowCertActivity target, Object source) {
    return new MNpkiShowCertActivityBinding<>(target, finder, source);
  }
}
