/*
 * Binds fieldset_custom, whose LinearLayout root holds three MaterialTextViews found by id for
 * errors, hint and label. inflate builds the tree and passes its root to bind. bind returns the
 * holder when all three ids resolve; otherwise it throws, naming the first absent id in the order
 * errors_text, hint_text, label_text.
 */
package com.zalsafen.lantevex.formbuilderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.formbuilderui.R;

public final class FieldsetCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView errorsText;

  @NonNull
  public final MaterialTextView hintText;

  @NonNull
  public final MaterialTextView labelText;

  private FieldsetCustomBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView errorsText, @NonNull MaterialTextView hintText,
      @NonNull MaterialTextView labelText) {
    this.rootView = rootView;
    this.errorsText = errorsText;
    this.hintText = hintText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldsetCustomBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, the parent only provides layout params and the inflated root is returned;
    // addView below does the attaching and will need a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fieldset_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldsetCustomBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.errors_text;
      MaterialTextView errorsText = ViewBindings.findChildViewById(rootView, id);
      if (errorsText == null) {
        break missingId;
      }

      // If hint_text and label_text are both absent, the break happens here, so the message names
      // hint_text and label_text is not searched.
      id = R.id.hint_text;
      MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.label_text;
      MaterialTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups succeed, so a root of another type
      // surfaces as ClassCastException, not as the missing-view message.
      return new FieldsetCustomBinding((LinearLayout) rootView, errorsText, hintText, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
