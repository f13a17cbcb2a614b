/*
 * Connects a LantevexMap to its polygon-painting child view: bind finds the view with id
 * viewPaintPolygon_mapSearch in the source and stores it in the target's field, and unbind sets
 * that field back to null.
 */
package com.pelvoria.lantevex.v5.map.view;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.map.view.polygon.ViewPaintPolygon;

public class LantevexMap$$ViewBinder<T extends LantevexMap> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPaintPolygon_mapSearch, "field 'viewPaintPolygon'");
    target.viewPaintPolygon = finder.castView(view, R.id.viewPaintPolygon_mapSearch, "field 'viewPaintPolygon'");
  }

  @Override public void unbind(T target) {
    target.viewPaintPolygon = null;
  }
}
