/*
 * Binds the switch picker field layout, whose root is a LinearLayout, to typed references for an
 * error TextView, a hint TextView and a SwitchCompat for the value, with fieldRow pointing at the
 * root itself. inflate builds the layout and hands its root to bind. bind looks up the three
 * children by id and throws on the first one missing.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

public final class FormbuilderFieldPickerSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorsText;

  /**
   * Same object as rootView: bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final LinearLayout fieldRow;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final SwitchCompat valueSwitch;

  private FormbuilderFieldPickerSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView errorsText, @NonNull LinearLayout fieldRow, @NonNull TextView hintText,
      @NonNull SwitchCompat valueSwitch) {
    this.rootView = rootView;
    this.errorsText = errorsText;
    this.fieldRow = fieldRow;
    this.hintText = hintText;
    this.valueSwitch = valueSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldPickerSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldPickerSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root; when attachToParent is true, parent
    // must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.formbuilder_field_picker_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldPickerSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.errors_text;
      TextView errorsText = ViewBindings.findChildViewById(rootView, id);
      if (errorsText == null) {
        break missingId;
      }

      // fieldRow is the root view itself, taken by a cast rather than a lookup, so a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout fieldRow = (LinearLayout) rootView;

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.value_switch;
      SwitchCompat valueSwitch = ViewBindings.findChildViewById(rootView, id);
      if (valueSwitch == null) {
        break missingId;
      }

      return new FormbuilderFieldPickerSwitchBinding((LinearLayout) rootView, errorsText, fieldRow,
          hintText, valueSwitch);
    }
    // id holds the last lookup tried. For example, it is value_switch when only the switch is
    // absent, since errors_text and hint_text were found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
