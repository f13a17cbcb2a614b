/*
 * Wraps a layout whose root is itself a PickerSwitchFieldView, exposing that single view as both
 * root and fieldContainer. inflate builds the layout and passes its root to bind, which only
 * null-checks and casts it.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.picker.PickerSwitchFieldView;

public final class FormbuilderFieldPickerSwitchViewHolderBinding implements ViewBinding {
  @NonNull
  private final PickerSwitchFieldView rootView;

  @NonNull
  public final PickerSwitchFieldView fieldContainer;

  private FormbuilderFieldPickerSwitchViewHolderBinding(@NonNull PickerSwitchFieldView rootView,
      @NonNull PickerSwitchFieldView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public PickerSwitchFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerSwitchViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerSwitchViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent by hand after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.formbuilder_field_picker_switch_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerSwitchViewHolderBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would end up in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another view type; both fields then point at this
    // one object.
    PickerSwitchFieldView fieldContainer = (PickerSwitchFieldView) rootView;

    return new FormbuilderFieldPickerSwitchViewHolderBinding((PickerSwitchFieldView) rootView, fieldContainer);
  }
}
