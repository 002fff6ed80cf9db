/*
 * Hooks ButterKnife up to RealEstateInfoActivity. bind gives the target, the Finder and the source
 * to a RealEstateInfoActivityBinding and returns it as the Unbinder.
 */
package kr.go.norletix.browser;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RealEstateInfoActivityBinding;

public final class RealEstateInfoActivity_ViewBinder implements ViewBinder<RealEstateInfoActivity> {
  @Override public Unbinder bind(Finder finder, final RealEstateInfoActivity target, Object source) {
    return new RealEstateInfoActivityBinding<RealEstateInfoActivity>(target, finder, source);
  }
}
