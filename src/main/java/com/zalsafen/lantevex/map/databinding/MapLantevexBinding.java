/*
 * Wraps the views of the map_lantevex layout so callers reach its frame container and
 * ViewPaintPolygon view through typed fields instead of id lookups. inflate builds the tree and
 * passes its root to bind, which finds each required child, checks that it exists, and only then
 * builds the binding; getRoot returns the RelativeLayout that bind received.
 */
package com.zalsafen.lantevex.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.map.R;
import com.zalsafen.lantevex.map.polygon.view.ui.ViewPaintPolygon;

/**
 * Holds the views of map_lantevex; every field is set once in the constructor and never
 * reassigned.
 */
public final class MapLantevexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentMap;

  @NonNull
  public final ViewPaintPolygon mapPaintPolygonLayout;

  private MapLantevexBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout fragmentMap,
      @NonNull ViewPaintPolygon mapPaintPolygonLayout) {
    this.rootView = rootView;
    this.fragmentMap = fragmentMap;
    this.mapPaintPolygonLayout = mapPaintPolygonLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLantevexBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached (false) and attaches by hand below, so a null parent is accepted when
    // attachToParent is false but throws NullPointerException at addView when it is true.
    View root = inflater.inflate(R.layout.map_lantevex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLantevexBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // A break leaves id holding the id just tried: with fragment_map found but
    // map_paint_polygon_layout absent, the message names map_paint_polygon_layout.
    missingId: {
      id = R.id.fragment_map;
      FrameLayout fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.map_paint_polygon_layout;
      ViewPaintPolygon mapPaintPolygonLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapPaintPolygonLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, so a missing child is
      // reported before a wrong root type, which then throws ClassCastException.
      return new MapLantevexBinding((RelativeLayout) rootView, fragmentMap, mapPaintPolygonLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
