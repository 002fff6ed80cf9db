package kr.go.norletix;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CallDrmImgAViewBinding;

/** A {@link ViewBinder} that binds the views of {@link CallDrmImgA}. */
public final class CallDrmImgA_ViewBinder implements ViewBinder<kr.go.norletix.CallDrmImgA> {
  /**
   * Every call returns a new binding that finds the target's views through finder on source.
   */
  @Override public Unbinder bind(Finder finder, kr.go.norletix.CallDrmImgA target, Object source) {
      return new CallDrmImgAViewBinding<>(target, finder, source);
  }

}
