/*
 * Wraps a layout whose root is a PickerStepperFieldView, handing out that one view as both root
 * and fieldContainer. inflate builds the layout and passes its root to bind, which does no child
 * lookups.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.picker.PickerStepperFieldView;

public final class FormbuilderFieldPickerStepperViewHolderBinding implements ViewBinding {
  @NonNull
  private final PickerStepperFieldView rootView;

  @NonNull
  public final PickerStepperFieldView fieldContainer;

  private FormbuilderFieldPickerStepperViewHolderBinding(@NonNull PickerStepperFieldView rootView,
      @NonNull PickerStepperFieldView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public PickerStepperFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerStepperViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerStepperViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; it must be non-null when attachToParent is true,
    // because the view is added to it afterwards.
    View root = inflater.inflate(R.layout.formbuilder_field_picker_stepper_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerStepperViewHolderBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for a root of any other view type.
    PickerStepperFieldView fieldContainer = (PickerStepperFieldView) rootView;

    return new FormbuilderFieldPickerStepperViewHolderBinding((PickerStepperFieldView) rootView, fieldContainer);
  }
}
