/*
 * Binds the picker checkbox layout, which has no root view of its own. inflate adds the layout's
 * views straight into the given parent and then binds that parent, so the parent becomes the root.
 * bind expects a view that already holds the checkbox and error views.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

/**
 * Holds the views of formbuilder_field_picker_checkbox, a merge layout: the parent it is inflated
 * into is the binding's root.
 */
public final class FormbuilderFieldPickerCheckboxBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final TextView error;

  private FormbuilderFieldPickerCheckboxBinding(@NonNull View rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull TextView error) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.error = error;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout cannot be inflated without a parent to merge into. A null parent therefore fails
    // early with a NullPointerException naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given a parent and no attach flag, inflate attaches the views to that parent, which a merge
    // layout requires.
    inflater.inflate(R.layout.formbuilder_field_picker_checkbox, parent);
    return bind(parent);
  }

  @NonNull
  public static FormbuilderFieldPickerCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      // rootView is kept as given, with no cast, so any view type can serve as the root.
      return new FormbuilderFieldPickerCheckboxBinding(rootView, checkbox, error);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
