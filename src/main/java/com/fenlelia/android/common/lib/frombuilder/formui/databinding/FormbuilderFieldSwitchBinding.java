/*
 * Binds the switch field layout to typed references for its error text, hint text and switch.
 * inflate loads the layout unattached, optionally adds it to the parent, and then calls bind. bind
 * looks up the children in a fixed order and throws on the first one missing. The root
 * LinearLayout doubles as fieldRow, so getRoot() and fieldRow return the same object.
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

public final class FormbuilderFieldSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorsText;

  @NonNull
  public final LinearLayout fieldRow;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final SwitchCompat valueSwitch;

  private FormbuilderFieldSwitchBinding(@NonNull LinearLayout rootView,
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
  public static FormbuilderFieldSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching leave the inflated view detached, with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.formbuilder_field_switch, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldSwitchBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id', so a missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.errors_text;
      TextView errorsText = ViewBindings.findChildViewById(rootView, id);
      if (errorsText == null) {
        break missingId;
      }

      // fieldRow is the root, not a looked-up child. A root that is not a LinearLayout makes this
      // cast throw a ClassCastException.
      LinearLayout fieldRow = (LinearLayout) rootView;

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The switch is looked up last. If errors_text or hint_text is also missing, the error names
      // that earlier id instead.
      id = R.id.value_switch;
      SwitchCompat valueSwitch = ViewBindings.findChildViewById(rootView, id);
      if (valueSwitch == null) {
        break missingId;
      }

      // The root goes in twice, as rootView and as fieldRow.
      return new FormbuilderFieldSwitchBinding((LinearLayout) rootView, errorsText, fieldRow,
          hintText, valueSwitch);
    }
    // Reached only by a break, with id holding the lookup that failed. The id is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
