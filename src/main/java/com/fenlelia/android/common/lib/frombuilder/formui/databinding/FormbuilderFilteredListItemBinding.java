/*
 * Binds the filtered-list item layout, a ConstraintLayout holding one required TextView. inflate
 * loads the layout unattached, optionally adds it to the parent, and then calls bind. With only
 * one lookup, bind throws right away when the text view is missing and needs no labeled block.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

public final class FormbuilderFilteredListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  private FormbuilderFilteredListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderFilteredListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached view with no parent layout params, which the caller places elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderFilteredListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.formbuilder_filtered_list_item, parent, false);
    if (attachToParent) {
      // The view is added by hand after inflating unattached. parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderFilteredListItemBinding bind(@NonNull View rootView) {
    int id = R.id.textView;
    // Searches the root's descendants for the textView id and returns null when none matches.
    TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      // The id is converted to its full resource name so the exception names the missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to ConstraintLayout without a check, so a layout whose root is another type
    // throws a ClassCastException.
    return new FormbuilderFilteredListItemBinding((ConstraintLayout) rootView, textView);
  }
}
