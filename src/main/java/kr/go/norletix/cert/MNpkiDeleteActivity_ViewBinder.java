package kr.go.norletix.cert;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DeleteActivityUnbinder;

public final class MNpkiDeleteActivity_ViewBinder implements ViewBinder<MNpkiDeleteActivity> {
  @Override
  public Unbinder bind(Finder finder, MNpkiDeleteActivity target, Object source) {
    // Returns DeleteActivityUnbinder as the Unbinder that binds MNpkiDeleteActivity.
    return new DeleteActivityUnbinder<>(target, finder, source);
  }
}
