/*
 * Supplies ButterKnife's view-binding hook for IROSBrowser, handing each bind call to a new
 * IROSBrowserBinding built from target, finder and source.
 */
package kr.go.norletix.browser;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.IROSBrowserBinding;

public final class IROSBrowser_ViewBinder implements ViewBinder<IROSBrowser> {
  @Override public Unbinder bind(Finder finder, IROSBrowser target, Object source) {
    return new IROSBrowserBinding<>(target, finder, source);
  }
}
