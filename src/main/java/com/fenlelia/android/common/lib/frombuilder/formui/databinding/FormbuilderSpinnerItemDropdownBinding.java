/*
 * Wraps a layout whose root is a lone TextView, formbuilder_spinner_item_dropdown, exposing it
 * only through getRoot. Both inflate overloads lead to bind, which checks the root for null and
 * casts it, with no child lookups.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

/**
 * A view binding for the formbuilder_spinner_item_dropdown view
 */
public final class FormbuilderSpinnerItemDropdownBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private FormbuilderSpinnerItemDropdownBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderSpinnerItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderSpinnerItemDropdownBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout params; a true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.formbuilder_spinner_item_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderSpinnerItemDropdownBinding bind(@NonNull View rootView) {
    // No ID lookup runs that would fail first, and casting null succeeds, so this check is the
    // only thing that stops a null root from yielding a holder with a null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    return new FormbuilderSpinnerItemDropdownBinding((TextView) rootView);
  }
}
