/*
 * Gives ButterKnife the view-binding hook for ConfmDateActivity; each bind call returns a new
 * ConfmDateActivityBinding built from the target, finder and source.
 */
package kr.go.norletix.browser;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ConfmDateActivityBinding;

public final class ConfmDateActivity_ViewBinder implements ViewBinder<ConfmDateActivity> {
  @Override public Unbinder bind(Finder finder, ConfmDateActivity target, Object source) {
    return new ConfmDateActivityBinding<>(target, finder, source);
  }
}
