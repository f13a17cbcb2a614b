/*
 * Binds the field_custom_checkbox layout to typed view references. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up each required child by id and either
 * returns an immutable holder of the ConstraintLayout root, the error text view and the checkbox,
 * or throws naming the first id it could not find.
 */
package com.zalsafen.lantevex.formbuilderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.formbuilderui.R;

public final class FieldCustomCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView errors;

  @NonNull
  public final MaterialCheckBox fieldCheckbox;

  private FieldCustomCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView errors, @NonNull MaterialCheckBox fieldCheckbox) {
    this.rootView = rootView;
    this.errors = errors;
    this.fieldCheckbox = fieldCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldCustomCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params without adding
    // the view to it, so the returned root is the inflated layout rather than the parent; parent
    // must be non-null whenever attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.field_custom_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldCustomCheckboxBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Ids are checked in this order, so if both errors and field_checkbox are absent the message
      // names errors and field_checkbox is never searched.
      id = R.id.errors;
      MaterialTextView errors = ViewBindings.findChildViewById(rootView, id);
      if (errors == null) {
        break missingId;
      }

      id = R.id.field_checkbox;
      MaterialCheckBox fieldCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (fieldCheckbox == null) {
        break missingId;
      }

      return new FieldCustomCheckboxBinding((ConstraintLayout) rootView, errors, fieldCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
