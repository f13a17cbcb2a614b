/*
 * Binds the inline field-set layout to typed view references so callers avoid repeated
 * findViewById calls. Both inflate overloads load the layout unattached and then pass the root to
 * bind. bind looks up four required children by id, in a fixed order, and throws on the first one
 * missing. The root ConstraintLayout also serves as fieldRow, so getRoot() and fieldRow return the
 * same object.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

public final class FormbuilderFieldSetInlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorsText;

  @NonNull
  public final ConstraintLayout fieldRow;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView labelText;

  private FormbuilderFieldSetInlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorsText, @NonNull ConstraintLayout fieldRow,
      @NonNull ImageButton helpButton, @NonNull TextView hintText, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.errorsText = errorsText;
    this.fieldRow = fieldRow;
    this.helpButton = helpButton;
    this.hintText = hintText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFieldSetInlineBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the layout gets no parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFieldSetInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.formbuilder_field_set_inline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFieldSetInlineBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in 'id', so a missing view is reported by name below.
    int id;
    missingId: {
      id = R.id.errors_text;
      TextView errorsText = ViewBindings.findChildViewById(rootView, id);
      if (errorsText == null) {
        break missingId;
      }

      // fieldRow takes no lookup because it is the root itself. If the layout's root is not a
      // ConstraintLayout, this cast throws a ClassCastException.
      ConstraintLayout fieldRow = (ConstraintLayout) rootView;

      id = R.id.help_button;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as fieldRow, so both fields hold one
      // view.
      return new FormbuilderFieldSetInlineBinding((ConstraintLayout) rootView, errorsText, fieldRow,
          helpButton, hintText, labelText);
    }
    // This point is reached only through a break, with id still holding the failed lookup. For
    // example, if help_button is missing, the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
