/*
 * ButterKnife ViewBinder for BaseActivity. bind creates a BaseActivityBinding from the target,
 * finder and source and returns it as the Unbinder.
 */
package kr.go.norletix;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BaseActivityBinding;

public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    return new BaseActivityBinding<>(target, finder, source);
  }
}
