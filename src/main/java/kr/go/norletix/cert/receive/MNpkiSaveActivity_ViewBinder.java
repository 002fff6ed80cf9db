package kr.go.norletix.cert.receive;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MNpkiSaveActivityBinding;

/**
 * Binding is delegated to MNpkiSaveActivityBinding, which receives the target, finder and source
 * unchanged.
 */
public final class MNpkiSaveActivity_ViewBinder implements ViewBinder<MNpkiSaveActivity> {
  @Override public Unbinder bind(Finder finder, MNpkiSaveActivity target, Object source) {
    return new MNpkiSaveActivityBinding<>(target, finder, source);
  }
}
