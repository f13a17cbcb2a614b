/*
 * Binds the map field layout: a FrameLayout root holding a row with a label, a MapView, an address
 * text, an error text and a plain View with the id disabled. inflate builds the layout and passes
 * its root to bind, which resolves the six children in order and throws, naming the first one
 * absent. The binding only locates the MapView; it forwards none of the lifecycle calls that
 * MapView needs from its host.
 */
package com.zalsafen.lantevex.pta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.pta.R;

public final class MapFieldCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView addressText;

  /**
   * Typed as a plain View, so bind accepts any view class carrying this id, and only generic View
   * operations are available without a cast.
   */
  @NonNull
  public final View disabled;

  @NonNull
  public final MaterialTextView errorsText;

  /**
   * Unlike in the gallery bindings, the field row here is a LinearLayout child looked up by id,
   * not the root.
   */
  @NonNull
  public final LinearLayout fieldRow;

  @NonNull
  public final MaterialTextView labelText;

  /**
   * MapView draws nothing until its host forwards onCreate and the later lifecycle calls to it;
   * holding the reference here does none of that.
   */
  @NonNull
  public final MapView mapLocationView;

  private MapFieldCustomBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView addressText,
      @NonNull View disabled, @NonNull MaterialTextView errorsText, @NonNull LinearLayout fieldRow,
      @NonNull MaterialTextView labelText, @NonNull MapView mapLocationView) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.disabled = disabled;
    this.errorsText = errorsText;
    this.fieldRow = fieldRow;
    this.labelText = labelText;
    this.mapLocationView = mapLocationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFieldCustomBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root. parent only supplies layout
    // params unless attachToParent is true, in which case it must be non-null for addView.
    View root = inflater.inflate(R.layout.map_field_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFieldCustomBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // address_text is checked first, so a layout missing both address_text and map_location_view
    // reports address_text.
    missingId: {
      id = R.id.address_text;
      MaterialTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
        break missingId;
      }

      id = R.id.errors_text;
      MaterialTextView errorsText = ViewBindings.findChildViewById(rootView, id);
      if (errorsText == null) {
        break missingId;
      }

      id = R.id.field_row;
      LinearLayout fieldRow = ViewBindings.findChildViewById(rootView, id);
      if (fieldRow == null) {
        break missingId;
      }

      id = R.id.label_text;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.map_location_view;
      MapView mapLocationView = ViewBindings.findChildViewById(rootView, id);
      if (mapLocationView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException here, after
      // all six children have been found.
      return new MapFieldCustomBinding((FrameLayout) rootView, addressText, disabled, errorsText,
          fieldRow, labelText, mapLocationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
