/*
 * Binds the color picker view-holder layout, whose root is itself a PickerColorFieldView, so no
 * child lookups are needed. inflate creates the layout and hands it to bind. bind casts the root
 * once and stores it in both fields, so getRoot and fieldContainer return the same object.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.picker.PickerColorFieldView;

public final class FormbuilderFieldPickerColorViewHolderBinding implements ViewBinding {
  @NonNull
  private final PickerColorFieldView rootView;

  @NonNull
  public final PickerColorFieldView fieldContainer;

  private FormbuilderFieldPickerColorViewHolderBinding(@NonNull PickerColorFieldView rootView,
      @NonNull PickerColorFieldView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public PickerColorFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerColorViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerColorViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here so that inflate returns the layout root rather than parent; a
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.formbuilder_field_picker_color_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerColorViewHolderBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this guard is what keeps a null root out of the
    // binding; a root of another class throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PickerColorFieldView fieldContainer = (PickerColorFieldView) rootView;

    return new FormbuilderFieldPickerColorViewHolderBinding((PickerColorFieldView) rootView, fieldContainer);
  }
}
