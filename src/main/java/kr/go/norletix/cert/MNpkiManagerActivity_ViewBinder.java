/*
 * Gives Butter Knife a ViewBinder for MNpkiManagerActivity, where each bind call builds a fresh
 * binding from the finder, target and source.
 */
package kr.go.norletix.cert;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MNpkiManagerActivityBinding;

public final class MNpkiManagerActivity_ViewBinder implements ViewBinder<MNpkiManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, MNpkiManagerActivity target, Object source) {
    // Returns MNpkiManagerActivityBinding as the Unbinder that binds MNpkiManagerActivity.
    return new MNpkiManagerActivityBinding<>(target, finder, source);
  }
}
