/*
 * Wraps a layout whose root is itself a PickerSliderFieldView, exposing that single view as both
 * root and fieldContainer. inflate builds the layout and hands its root to bind, which does no
 * child lookups, only a null check and a cast.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.picker.PickerSliderFieldView;

public final class FormbuilderFieldPickerSliderViewHolderBinding implements ViewBinding {
  @NonNull
  private final PickerSliderFieldView rootView;

  @NonNull
  public final PickerSliderFieldView fieldContainer;

  private FormbuilderFieldPickerSliderViewHolderBinding(@NonNull PickerSliderFieldView rootView,
      @NonNull PickerSliderFieldView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public PickerSliderFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerSliderViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerSliderViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.formbuilder_field_picker_slider_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerSliderViewHolderBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored silently in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here, and fieldContainer and rootView end
    // up as the same object.
    PickerSliderFieldView fieldContainer = (PickerSliderFieldView) rootView;

    return new FormbuilderFieldPickerSliderViewHolderBinding((PickerSliderFieldView) rootView, fieldContainer);
  }
}
