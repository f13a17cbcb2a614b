/*
 * Binds field_picker_button_column_view to typed references for its FrameLayout root and seven
 * children, among them a progress bar, label and error text views, an ImageView with id reload and
 * the tagGroup view. inflate creates the tree and calls bind. bind searches the seven ids in turn
 * and stops at the first absent one, throwing a NullPointerException that names it; if all are
 * found, it wraps them in a new binding whose fields cannot be reassigned.
 */
package com.zalsafen.lantevex.formbuilderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.formui.tagview.SingleTagSelectorColumnsView;
import com.zalsafen.lantevex.formbuilderui.R;

public final class FieldPickerButtonColumnViewBinding implements ViewBinding {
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
  public final ImageView reload;

  @NonNull
  public final SingleTagSelectorColumnsView tagGroup;

  /**
   * Only invoked by bind after seven successful lookups, so none of the public fields is null once
   * an instance exists.
   */
  private FieldPickerButtonColumnViewBinding(@NonNull FrameLayout rootView, @NonNull View disabled,
      @NonNull ProgressBar dropDownLoading, @NonNull TextView errorsText,
      @NonNull LinearLayout fieldRow, @NonNull TextView labelText, @NonNull ImageView reload,
      @NonNull SingleTagSelectorColumnsView tagGroup) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.dropDownLoading = dropDownLoading;
    this.errorsText = errorsText;
    this.fieldRow = fieldRow;
    this.labelText = labelText;
    this.reload = reload;
    this.tagGroup = tagGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldPickerButtonColumnViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout's own root instead of the parent; the parent is used
    // only for layout params, and the addView below attaches it, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.field_picker_button_column_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldPickerButtonColumnViewBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step reassigns id before searching, so at any break id names the view just looked
      // for; for example, if only drop_down_loading is missing, the loop of checks stops on its
      // second step.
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

      // reload is checked sixth: a layout lacking only reload fails here with its name even though
      // the first five views resolved, and tag_group is then not searched.
      id = R.id.reload;
      ImageView reload = ViewBindings.findChildViewById(rootView, id);
      if (reload == null) {
        break missingId;
      }

      id = R.id.tag_group;
      SingleTagSelectorColumnsView tagGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagGroup == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only when every child exists, so a root of a different
      // type shows up as ClassCastException rather than as the missing-view message.
      return new FieldPickerButtonColumnViewBinding((FrameLayout) rootView, disabled,
          dropDownLoading, errorsText, fieldRow, labelText, reload, tagGroup);
    }
    // getResourceName converts the failing int id into its resource name, so the exception text
    // reads as the prefix followed by that name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
