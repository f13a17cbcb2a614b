/*
 * Binds the single-line text field layout to typed references for a disabled overlay view, the
 * row, the input layout and the edit text. inflate loads the layout unattached, optionally adds it
 * to the parent, and then calls bind. Unlike the switch and inline set bindings, fieldRow here is
 * a looked-up child, and the root is a separate FrameLayout. bind checks four ids in order and
 * throws on the first one missing.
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

public final class FormbuilderFieldTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View because only its presence is required, not any subclass behavior.
   */
  @NonNull
  public final View disabled;

  @NonNull
  public final LinearLayout fieldRow;

  @NonNull
  public final TextInputLayout inputValueText;

  @NonNull
  public final TextInputEditText valueText;

  private FormbuilderFieldTextBinding(@NonNull FrameLayout rootView, @NonNull View disabled,
      @NonNull LinearLayout fieldRow, @NonNull TextInputLayout inputValueText,
      @NonNull TextInputEditText valueText) {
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
  public static FormbuilderFieldTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the result stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.formbuilder_field_text, parent, false);
    // Attaching is done by hand after inflating unattached. A null parent fails here if
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldTextBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id', so a missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
        break missingId;
      }

      // field_row is found among the root's descendants rather than taken from the root, so the
      // root itself may be a different view.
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
      // The edit text is checked last. If any earlier id is missing, that earlier id is the one
      // reported.
      TextInputEditText valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The FrameLayout cast on the root is the only unchecked step, and it throws a
      // ClassCastException if the layout root is another type.
      return new FormbuilderFieldTextBinding((FrameLayout) rootView, disabled, fieldRow,
          inputValueText, valueText);
    }
    // Runs only after a break. The id variable still holds the lookup that returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
