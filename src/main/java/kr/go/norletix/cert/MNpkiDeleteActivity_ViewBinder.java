/*
 * Gives Butter Knife a ViewBinder for MNpkiDeleteActivity, where each bind call builds a fresh
 * binding from the finder, target and source.
 */
package kr.go.norletix.cert;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MNpkiDeleteActivityBinding;

public final class MNpkiDeleteActivity_ViewBinder implements ViewBinder<MNpkiDeleteActivity> {
  @Override
  public Unbinder bind(Finder finder, MNpkiDeleteActivity target, Object source) {
    // Returns MNpkiDeleteActivityBinding as the Unbinder that binds MNpkiDeleteActivity.
    return new MNpkiDeleteActivityBinding<>(target, finder, source);
  }
}
