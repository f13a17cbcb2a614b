/*
 * Binds the field_custom_dropdown layout, giving typed access to its spinner, two text views used
 * for label and errors, another text view and a RelativeLayout. inflate creates the tree and calls
 * bind. bind resolves the five child ids in a fixed order and builds the holder only if every one
 * is found; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.zalsafen.lantevex.formbuilderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.formbuilderui.R;

public final class FieldCustomDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner dropDown;

  @NonNull
  public final MaterialTextView dropDownText;

  @NonNull
  public final RelativeLayout dropDownTextContainer;

  @NonNull
  public final MaterialTextView errorsText;

  @NonNull
  public final MaterialTextView labelText;

  private FieldCustomDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner dropDown, @NonNull MaterialTextView dropDownText,
      @NonNull RelativeLayout dropDownTextContainer, @NonNull MaterialTextView errorsText,
      @NonNull MaterialTextView labelText) {
    this.rootView = rootView;
    this.dropDown = dropDown;
    this.dropDownText = dropDownText;
    this.dropDownTextContainer = dropDownTextContainer;
    this.errorsText = errorsText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldCustomDropdownBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, the parent only supplies layout params and inflate returns the layout's own
    // root; the manual addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.field_custom_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldCustomDropdownBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The order of these lookups decides the error: if drop_down_text and label_text are both
      // absent, the drop_down_text check breaks out first, the exception names it, and label_text
      // is not examined.
      id = R.id.drop_down;
      AppCompatSpinner dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = R.id.drop_down_text;
      MaterialTextView dropDownText = ViewBindings.findChildViewById(rootView, id);
      if (dropDownText == null) {
        break missingId;
      }

      id = R.id.drop_down_text_container;
      RelativeLayout dropDownTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (dropDownTextContainer == null) {
        break missingId;
      }

      id = R.id.errors_text;
      MaterialTextView errorsText = ViewBindings.findChildViewById(rootView, id);
      if (errorsText == null) {
        break missingId;
      }

      id = R.id.label_text;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all children are found, so a root of another
      // type surfaces as a ClassCastException here rather than as the missing-view message.
      return new FieldCustomDropdownBinding((ConstraintLayout) rootView, dropDown, dropDownText,
          dropDownTextContainer, errorsText, labelText);
    }
    // id still holds the last value assigned before the break, which is the id of the child that
    // came back null; getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
