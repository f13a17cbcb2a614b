/*
 * Binds the text-area field layout to typed references for a disabled overlay view, the row, the
 * input layout and the edit text. inflate loads the layout unattached, optionally adds it to the
 * parent, and then calls bind. The root is a FrameLayout, and fieldRow is a child found by id
 * rather than the root. bind checks the four required ids in a fixed order and throws on the first
 * one that is missing.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormbuilderFieldTextTextareaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View because the binding needs it only to exist, with no widget-specific
   * behavior.
   */
  @NonNull
  public final View disabled;

  @NonNull
  public final LinearLayout fieldRow;

  @NonNull
  public final TextInputLayout inputValueText;

  @NonNull
  public final TextInputEditText valueText;

  private FormbuilderFieldTextTextareaBinding(@NonNull FrameLayout rootView,
      @NonNull View disabled, @NonNull LinearLayout fieldRow,
      @NonNull TextInputLayout inputValueText, @NonNull TextInputEditText valueText) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.fieldRow = fieldRow;
    this.inputValueText = inputValueText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldTextTextareaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with no attaching returns a detached view that has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldTextTextareaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.formbuilder_field_text_textarea, parent, false);
    // The view is added manually because the inflater was told not to attach. attachToParent true
    // with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldTextTextareaBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id', so a missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
        break missingId;
      }

      // The row is searched for among the root's descendants. If no view with field_row exists,
      // the lookup returns null and the id is reported.
      id = R.id.field_row;
      LinearLayout fieldRow = ViewBindings.findChildViewById(rootView, id);
      if (fieldRow == null) {
        break missingId;
      }

      id = R.id.input_value_text;
      TextInputLayout inputValueText = ViewBindings.findChildViewById(rootView, id);
      if (inputValueText == null) {
        break missingId;
      }

      id = R.id.value_text;
      // This is the last required lookup. A missing value_text is reported only when every earlier
      // view was found.
      TextInputEditText valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout without a check, so a different root type throws a
      // ClassCastException here.
      return new FormbuilderFieldTextTextareaBinding((FrameLayout) rootView, disabled, fieldRow,
          inputValueText, valueText);
    }
    // Reached only by a break. The id left by the failed lookup is turned into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
