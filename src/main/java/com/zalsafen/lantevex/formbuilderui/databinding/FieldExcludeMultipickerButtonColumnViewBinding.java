/*
 * Binds field_exclude_multipicker_button_column_view, exposing its FrameLayout root and six
 * children: a plain View with id disabled, a progress bar, error and label text views, a
 * LinearLayout row and the tagGroup view. inflate builds the tree from the layout and defers to
 * bind. bind finds each child by id in a fixed order and constructs the holder only when all six
 * exist; otherwise it throws with the resource name of the first missing id. Instances hold the
 * views found at bind time and cannot be reassigned.
 */
package com.zalsafen.lantevex.formbuilderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.formbuilder.view.ui.ExcludeMultipleTagSelectorColumnsView;
import com.zalsafen.lantevex.formbuilderui.R;

public final class FieldExcludeMultipickerButtonColumnViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View disabled;

  @NonNull
  public final ProgressBar dropDownLoading;

  @NonNull
  public final TextView errorsText;

  @NonNull
  public final LinearLayout fieldRow;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ExcludeMultipleTagSelectorColumnsView tagGroup;

  private FieldExcludeMultipickerButtonColumnViewBinding(@NonNull FrameLayout rootView,
      @NonNull View disabled, @NonNull ProgressBar dropDownLoading, @NonNull TextView errorsText,
      @NonNull LinearLayout fieldRow, @NonNull TextView labelText,
      @NonNull ExcludeMultipleTagSelectorColumnsView tagGroup) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.dropDownLoading = dropDownLoading;
    this.errorsText = errorsText;
    this.fieldRow = fieldRow;
    this.labelText = labelText;
    this.tagGroup = tagGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldExcludeMultipickerButtonColumnViewBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated; inflating with false and then
    // calling addView keeps the returned root the inflated layout rather than the parent, and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.field_exclude_multipicker_button_column_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldExcludeMultipickerButtonColumnViewBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookup order matters for the message: with drop_down_loading and tag_group both missing,
      // the break happens at drop_down_loading and tag_group is never searched.
      id = R.id.disabled;
      View disabled = ViewBindings.findChildViewById(rootView, id);
      if (disabled == null) {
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

      id = R.id.tag_group;
      ExcludeMultipleTagSelectorColumnsView tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after all six children resolved, so a root of another type
      // fails here with a ClassCastException, not with the missing-view message.
      return new FieldExcludeMultipickerButtonColumnViewBinding((FrameLayout) rootView, disabled,
          dropDownLoading, errorsText, fieldRow, labelText, tagGroup);
    }
    // id holds the value set just before the failing lookup, so the message names exactly the
    // child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
