/*
 * Attaches MapActivity's annotated fields to their views and its position button to a click
 * handler. bind looks up each view by id in the source and casts it to the field's type. unbind
 * clears the same eight fields to null, but it leaves the click listener on the position button in
 * place. Call bind before the activity reads any of these fields.
 */
package com.pelvoria.lantevex.v5.map.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvoria.lantevex.R;

public class MapActivity$$ViewBinder<T extends MapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if its id is absent from the source, and each castView throws if
   * the view is the wrong type. The quoted description after the id names the field or method in
   * that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearProgressBar, "field 'linearProgressBar'");
    target.linearProgressBar = finder.castView(view, R.id.linearProgressBar, "field 'linearProgressBar'");
    view = finder.findRequiredView(source, R.id.buttonDrawPolygon_mapSearch, "field 'buttonDrawPolygon'");
    target.buttonDrawPolygon = finder.castView(view, R.id.buttonDrawPolygon_mapSearch, "field 'buttonDrawPolygon'");
    view = finder.findRequiredView(source, R.id.buttonDrawPolygonDisabled_mapSearch, "field 'buttonDrawPolygonDisabled'");
    target.buttonDrawPolygonDisabled = finder.castView(view, R.id.buttonDrawPolygonDisabled_mapSearch, "field 'buttonDrawPolygonDisabled'");
    view = finder.findRequiredView(source, R.id.viewinfoNewSearch_mapSearch, "field 'viewInfoNewSearch'");
    target.viewInfoNewSearch = finder.castView(view, R.id.viewinfoNewSearch_mapSearch, "field 'viewInfoNewSearch'");
    view = finder.findRequiredView(source, R.id.viewinfoNoData_mapSearch, "field 'viewInfoNoData'");
    target.viewInfoNoData = finder.castView(view, R.id.viewinfoNoData_mapSearch, "field 'viewInfoNoData'");
    view = finder.findRequiredView(source, R.id.viewinfo_mapSearch, "field 'viewInfo'");
    target.viewInfo = finder.castView(view, R.id.viewinfo_mapSearch, "field 'viewInfo'");
    view = finder.findRequiredView(source, R.id.lantevex_map, "field 'lantevexMap'");
    target.lantevexMap = finder.castView(view, R.id.lantevex_map, "field 'lantevexMap'");
    view = finder.findRequiredView(source, R.id.map_properties_list, "field 'lantevexMapPropertiesList'");
    target.lantevexMapPropertiesList = finder.castView(view, R.id.map_properties_list, "field 'lantevexMapPropertiesList'");
    view = finder.findRequiredView(source, R.id.buttonMyPosition_mapSearch, "method 'goToMyPosition'");
    // A DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap calls
    // goToMyPosition only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToMyPosition();
      }
    });
  }

  /**
   * Nulls only the view fields. The my-position button has no field, so nothing here touches it.
   */
  @Override public void unbind(T target) {
    target.linearProgressBar = null;
    target.buttonDrawPolygon = null;
    target.buttonDrawPolygonDisabled = null;
    target.viewInfoNewSearch = null;
    target.viewInfoNoData = null;
    target.viewInfo = null;
    target.lantevexMap = null;
    target.lantevexMapPropertiesList = null;
  }
}
