/*
 * Wraps the switch view-holder layout, whose root view is itself a SwitchFieldView. inflate loads
 * the layout unattached, optionally adds it to the parent, and then calls bind. bind does no
 * lookups, so fieldContainer and getRoot() are the same view.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.oblera.formui.view.switchfield.SwitchFieldView;

public final class FormbuilderFieldSwitchViewHolderBinding implements ViewBinding {
  @NonNull
  private final SwitchFieldView rootView;

  @NonNull
  public final SwitchFieldView fieldContainer;

  private FormbuilderFieldSwitchViewHolderBinding(@NonNull SwitchFieldView rootView,
      @NonNull SwitchFieldView fieldContainer) {
    this.rootView = rootView;
    this.fieldContainer = fieldContainer;
  }

  @Override
  @NonNull
  public SwitchFieldView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldSwitchViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldSwitchViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.formbuilder_field_switch_view_holder, parent, false);
    // The inflater never attaches, so the view is added here. If parent is null while
    // attachToParent is true, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldSwitchViewHolderBinding bind(@NonNull View rootView) {
    // A null root gets a named exception here, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the container. The cast throws a ClassCastException if the layout root is
    // another class.
    SwitchFieldView fieldContainer = (SwitchFieldView) rootView;

    return new FormbuilderFieldSwitchViewHolderBinding((SwitchFieldView) rootView, fieldContainer);
  }
}
