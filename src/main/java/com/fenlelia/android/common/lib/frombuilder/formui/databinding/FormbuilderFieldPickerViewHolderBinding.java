/*
 * Wraps a layout whose root is a PickerFieldView, giving out that one view as both root and
 * fieldContainer. inflate builds the layout, and bind null-checks and casts its root.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.picker.PickerFieldView;

public final class FormbuilderFieldPickerViewHolderBinding implements ViewBinding {
  @NonNull
  private final PickerFieldView rootView;

  @NonNull
  public final PickerFieldView fieldContainer;

  private FormbuilderFieldPickerViewHolderBinding(@NonNull PickerFieldView rootView,
      @NonNull PickerFieldView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public PickerFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than parent; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.formbuilder_field_picker_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerViewHolderBinding bind(@NonNull View rootView) {
    // A null root would pass the cast and be stored, so it is rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made, so this cast, which throws ClassCastException for another view
    // type, is the only check on the layout.
    PickerFieldView fieldContainer = (PickerFieldView) rootView;

    return new FormbuilderFieldPickerViewHolderBinding((PickerFieldView) rootView, fieldContainer);
  }
}
