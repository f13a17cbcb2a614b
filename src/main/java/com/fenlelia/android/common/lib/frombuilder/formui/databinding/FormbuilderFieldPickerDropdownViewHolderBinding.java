/*
 * Binds the dropdown view-holder layout, whose root view is itself a PickerDropDownFieldView. bind
 * does no child lookups: it casts the root once and stores it as both the root and fieldContainer,
 * so both accessors return the same instance. The inflate overloads only create the layout and
 * pass it to bind.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.picker.PickerDropDownFieldView;

public final class FormbuilderFieldPickerDropdownViewHolderBinding implements ViewBinding {
  @NonNull
  private final PickerDropDownFieldView rootView;

  @NonNull
  public final PickerDropDownFieldView fieldContainer;

  private FormbuilderFieldPickerDropdownViewHolderBinding(@NonNull PickerDropDownFieldView rootView,
      @NonNull PickerDropDownFieldView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public PickerDropDownFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerDropdownViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerDropdownViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.formbuilder_field_picker_dropdown_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerDropdownViewHolderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is another class fails here with ClassCastException.
    PickerDropDownFieldView fieldContainer = (PickerDropDownFieldView) rootView;

    return new FormbuilderFieldPickerDropdownViewHolderBinding((PickerDropDownFieldView) rootView, fieldContainer);
  }
}
