/*
 * Binds the radio-button view-holder layout, whose root is itself a PickerRadioButtonFieldView
 * with no looked-up children. Both inflate overloads create the layout unattached, add it to
 * parent when asked, and hand it to bind. bind rejects null, casts once, and stores that one view
 * as both the root and fieldContainer.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.picker.PickerRadioButtonFieldView;

public final class FormbuilderFieldPickerRadioButtonViewHolderBinding implements ViewBinding {
  @NonNull
  private final PickerRadioButtonFieldView rootView;

  @NonNull
  public final PickerRadioButtonFieldView fieldContainer;

  private FormbuilderFieldPickerRadioButtonViewHolderBinding(
      @NonNull PickerRadioButtonFieldView rootView,
      @NonNull PickerRadioButtonFieldView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public PickerRadioButtonFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerRadioButtonViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerRadioButtonViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; adding it to parent is left to the
    // check below.
    View root = inflater.inflate(R.layout.formbuilder_field_picker_radio_button_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerRadioButtonViewHolderBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this guard keeps a null root out of the binding and names
    // the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PickerRadioButtonFieldView fieldContainer = (PickerRadioButtonFieldView) rootView;

    return new FormbuilderFieldPickerRadioButtonViewHolderBinding((PickerRadioButtonFieldView) rootView, fieldContainer);
  }
}
