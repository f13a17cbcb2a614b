/*
 * Attaches the properties list's two bound fields to views looked up by resource id in the given
 * source. It fails with the quoted field name if a view is missing or cannot be cast, and unbind
 * clears both references again.
 */
package com.pelvoria.lantevex.v5.map.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;

public class LantevexMapPropertiesList$$ViewBinder<T extends LantevexMapPropertiesList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_detail_layout, "field 'mapPropertiesLayout'");
    target.mapPropertiesLayout = finder.castView(view, R.id.map_detail_layout, "field 'mapPropertiesLayout'");
    view = finder.findRequiredView(source, R.id.map_detail_recycler, "field 'recyclerViewDetails'");
    target.recyclerViewDetails = finder.castView(view, R.id.map_detail_recycler, "field 'recyclerViewDetails'");
  }

  /**
   * Nulling both fields lets the target drop its view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mapPropertiesLayout = null;
    target.recyclerViewDetails = null;
  }
}
