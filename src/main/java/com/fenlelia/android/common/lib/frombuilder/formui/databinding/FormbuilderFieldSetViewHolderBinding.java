/*
 * Wraps the field-set view-holder layout, whose root view is itself a FieldSetView. inflate loads
 * the layout unattached, optionally adds it to the parent, and then calls bind. bind does no child
 * lookups, so fieldContainer and getRoot() refer to one view.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.set.FieldSetView;

public final class FormbuilderFieldSetViewHolderBinding implements ViewBinding {
  @NonNull
  private final FieldSetView rootView;

  @NonNull
  public final FieldSetView fieldContainer;

  private FormbuilderFieldSetViewHolderBinding(@NonNull FieldSetView rootView,
      @NonNull FieldSetView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public FieldSetView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldSetViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldSetViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.formbuilder_field_set_view_holder, parent, false);
    // The inflater is told not to attach, so the view is added here instead. A null parent
    // together with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldSetViewHolderBinding bind(@NonNull View rootView) {
    // A null root is rejected here with a named exception before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup takes place, because the root is the container. A root of any other class makes
    // this cast throw a ClassCastException.
    FieldSetView fieldContainer = (FieldSetView) rootView;

    return new FormbuilderFieldSetViewHolderBinding((FieldSetView) rootView, fieldContainer);
  }
}
