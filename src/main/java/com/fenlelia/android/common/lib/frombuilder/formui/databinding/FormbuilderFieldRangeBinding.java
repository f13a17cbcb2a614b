/*
 * Binds the range field layout to typed references: a FrameLayout root, a plain View with id
 * disabled, TextViews for start, end, label and errors, the field row, and a LinearLayout with id
 * range_bar. inflate builds the layout and passes its root to bind. bind looks up each child by id
 * and returns a binding only when all seven are found, throwing otherwise.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

public final class FormbuilderFieldRangeBinding implements ViewBinding {
  /**
   * bind casts the root to this type, so the layout must have a FrameLayout root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View disabled;

  @NonNull
  public final TextView endRange;

  @NonNull
  public final TextView errorsText;

  @NonNull
  public final LinearLayout fieldRow;

  @NonNull
  public final TextView labelRange;

  @NonNull
  public final LinearLayout rangeBar;

  @NonNull
  public final TextView startRange;

  private FormbuilderFieldRangeBinding(@NonNull FrameLayout rootView, @NonNull View disabled,
      @NonNull TextView endRange, @NonNull TextView errorsText, @NonNull LinearLayout fieldRow,
      @NonNull TextView labelRange, @NonNull LinearLayout rangeBar,
      @NonNull TextView startRange) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.endRange = endRange;
    this.errorsText = errorsText;
    this.fieldRow = fieldRow;
    this.labelRange = labelRange;
    this.rangeBar = rangeBar;
    this.startRange = startRange;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root, and parent then supplies layout
    // params only; it must be non-null when attachToParent is true, for the addView below.
    View root = inflater.inflate(R.layout.formbuilder_field_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldRangeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order of the constructor's parameters, and a null result breaks out;
    // because the block ends in a return, code after it runs only for a missing view.
    missingId: {
      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
        break missingId;
      }

      // The ids endRange and startRange are camel case, unlike the other ids here, so code
      // referring to them must use these exact names.
      id = R.id.endRange;
      TextView endRange = ViewBindings.findChildViewById(rootView, id);
      if (endRange == null) {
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

      id = R.id.label_range;
      TextView labelRange = ViewBindings.findChildViewById(rootView, id);
      if (labelRange == null) {
        break missingId;
      }

      id = R.id.range_bar;
      LinearLayout rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.startRange;
      TextView startRange = ViewBindings.findChildViewById(rootView, id);
      if (startRange == null) {
        break missingId;
      }

      return new FormbuilderFieldRangeBinding((FrameLayout) rootView, disabled, endRange, errorsText,
          fieldRow, labelRange, rangeBar, startRange);
    }
    // id is the failed lookup: if label_range is missing, the message names it, after disabled,
    // endRange, errors_text and field_row were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
