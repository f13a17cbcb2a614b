/*
 * Binds the dropdown picker layout: a FrameLayout root with a label, a Spinner, a loading
 * ProgressBar, an error text, a field row and a view with the id disabled. Both inflate overloads
 * lead into bind. bind finds the six children in declaration order and builds the binding from
 * them, or throws naming the first child it cannot find. Callers then reach each widget through
 * the final public fields and reach the root through getRoot.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

public final class FormbuilderFieldPickerDropdownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View disabled;

  @NonNull
  public final Spinner dropDown;

  @NonNull
  public final ProgressBar dropDownLoading;

  @NonNull
  public final TextView errorsText;

  @NonNull
  public final LinearLayout fieldRow;

  @NonNull
  public final TextView labelText;

  private FormbuilderFieldPickerDropdownBinding(@NonNull FrameLayout rootView,
      @NonNull View disabled, @NonNull Spinner dropDown, @NonNull ProgressBar dropDownLoading,
      @NonNull TextView errorsText, @NonNull LinearLayout fieldRow, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.dropDown = dropDown;
    this.dropDownLoading = dropDownLoading;
    this.errorsText = errorsText;
    this.fieldRow = fieldRow;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form passes no parent, so the root's layout parameters are not resolved
    // against any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // This is always false: with true the inflater would return the parent, and bind would search
    // the wrong view.
    View root = inflater.inflate(R.layout.formbuilder_field_picker_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerDropdownBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id named in the exception.
    int id;
    missingId: {
      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
        break missingId;
      }

      id = R.id.drop_down;
      // The Spinner type is inferred from the generic return; if the view with this id is another
      // class, ClassCastException is thrown at this assignment.
      Spinner dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.drop_down_loading;
      ProgressBar dropDownLoading = ViewBindings.findChildViewById(rootView, id);
      if (dropDownLoading == null) {
        break missingId;
      }

      id = R.id.errors_text;
      TextView errorsText = ViewBindings.findChildViewById(rootView, id);
      if (errorsText == null) {
        break missingId;
      }

      id = R.id.field_row;
      LinearLayout fieldRow = ViewBindings.findChildViewById(rootView, id);
      if (fieldRow == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new FormbuilderFieldPickerDropdownBinding((FrameLayout) rootView, disabled, dropDown,
          dropDownLoading, errorsText, fieldRow, labelText);
    }
    // This point is reached only through a break, so id is the id of the lookup that returned
    // null; for example, it is drop_down when the Spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
