/*
 * Gives typed access to the filter picker view-holder layout, whose single root is a
 * PickerFilterFieldView. Either inflate overload creates the layout without attaching it, adds it
 * to parent on request, and passes the root to bind. bind checks for null, casts, and stores the
 * same view as both the private root and the public fieldContainer.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.picker.PickerFilterFieldView;

public final class FormbuilderFieldPickerFilterViewHolderBinding implements ViewBinding {
  @NonNull
  private final PickerFilterFieldView rootView;

  @NonNull
  public final PickerFilterFieldView fieldContainer;

  private FormbuilderFieldPickerFilterViewHolderBinding(@NonNull PickerFilterFieldView rootView,
      @NonNull PickerFilterFieldView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public PickerFilterFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerFilterViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, nothing can be attached and the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerFilterViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.formbuilder_field_picker_filter_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerFilterViewHolderBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this guard is what stops a binding from holding
    // a null root, and it names the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PickerFilterFieldView fieldContainer = (PickerFilterFieldView) rootView;

    return new FormbuilderFieldPickerFilterViewHolderBinding((PickerFilterFieldView) rootView, fieldContainer);
  }
}
