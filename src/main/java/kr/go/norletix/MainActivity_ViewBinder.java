/*
 * Supplies ButterKnife's view-binding hook for MainActivity, handing each bind call to a new
 * MainActivityBinding built from target, finder and source.
 */
package kr.go.norletix;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainActivityBinding;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivityBinding<>(target, finder, source);
  }
}
