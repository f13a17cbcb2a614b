/*
 * Binds the stepper picker field layout to typed references: a FrameLayout root, a plain View with
 * id disabled, an error TextView, the field row, ImageViews with ids next_element and
 * prev_element, and a TextView for the value. inflate builds the layout and passes its root to
 * bind, and bind may also be given a root inflated elsewhere. A returned binding has every view
 * set, because bind throws on the first missing id.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

public final class FormbuilderFieldPickerStepperBinding implements ViewBinding {
  /**
   * Must be a FrameLayout: bind casts the root to it and throws ClassCastException otherwise.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View disabled;

  @NonNull
  public final TextView errorsText;

  @NonNull
  public final LinearLayout fieldRow;

  @NonNull
  public final ImageView nextElement;

  @NonNull
  public final ImageView prevElement;

  @NonNull
  public final TextView valueText;

  private FormbuilderFieldPickerStepperBinding(@NonNull FrameLayout rootView,
      @NonNull View disabled, @NonNull TextView errorsText, @NonNull LinearLayout fieldRow,
      @NonNull ImageView nextElement, @NonNull ImageView prevElement,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.errorsText = errorsText;
    this.fieldRow = fieldRow;
    this.nextElement = nextElement;
    this.prevElement = prevElement;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerStepperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's root, and parent gives layout
    // params only; it must be non-null when attachToParent is true, because addView is then called
    // on it.
    View root = inflater.inflate(R.layout.formbuilder_field_picker_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerStepperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order of the constructor's parameters, and the first null breaks out;
    // since the block ends in a return, the code after it runs only for a missing view.
    missingId: {
      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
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

      id = R.id.next_element;
      ImageView nextElement = ViewBindings.findChildViewById(rootView, id);
      if (nextElement == null) {
        break missingId;
      }

      id = R.id.prev_element;
      ImageView prevElement = ViewBindings.findChildViewById(rootView, id);
      if (prevElement == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new FormbuilderFieldPickerStepperBinding((FrameLayout) rootView, disabled, errorsText,
          fieldRow, nextElement, prevElement, valueText);
    }
    // id names the lookup that failed: with prev_element absent, the message reports that resource
    // after the four earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
