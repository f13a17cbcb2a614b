/*
 * Fills the four view fields of MyPropertiesViewImp from the inflated layout by resource id, then
 * clears them again. bind looks up each required view in the source and casts it into the target's
 * field. unbind sets those same four fields back to null so the target keeps no view references
 * after teardown.
 */
package com.pelvoria.lantevex.v5.myProperties.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

public class MyPropertiesViewImp$$ViewBinder<T extends com.pelvoria.lantevex.v5.myProperties.view.MyPropertiesViewImp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used to describe the failure when a required id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.UserPropertiesOK, "field 'layoutOk'");
    target.layoutOk = finder.castView(view, R.id.UserPropertiesOK, "field 'layoutOk'");
    view = finder.findRequiredView(source, R.id.UserPropertiesKO, "field 'layoutKo'");
    target.layoutKo = finder.castView(view, R.id.UserPropertiesKO, "field 'layoutKo'");
    view = finder.findRequiredView(source, R.id.UserPropertiesError, "field 'error'");
    target.error = finder.castView(view, R.id.UserPropertiesError, "field 'error'");
    view = finder.findRequiredView(source, R.id.ListUserProperties, "field 'list'");
    target.list = finder.castView(view, R.id.ListUserProperties, "field 'list'");
  }

  @Override public void unbind(T target) {
    target.layoutOk = null;
    target.layoutKo = null;
    target.error = null;
    target.list = null;
  }
}
