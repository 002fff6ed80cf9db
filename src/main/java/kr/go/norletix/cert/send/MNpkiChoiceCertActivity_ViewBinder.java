/*
 * Hooks ButterKnife view binding for MNpkiChoiceCertActivity by returning a binding object built
 * from the target, finder and source.
 */
package kr.go.norletix.cert.send;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MNpkiChoiceCertActivityBinding;

public final class MNpkiChoiceCertActivity_ViewBinder implements ViewBinder<MNpkiChoiceCertActivity> {
  @Override public Unbinder bind(Finder finder, MNpkiChoiceCertActivity target, Object source) {
    return new MNpkiChoiceCertActivityBinding<>(target, finder, source);
  }
}
