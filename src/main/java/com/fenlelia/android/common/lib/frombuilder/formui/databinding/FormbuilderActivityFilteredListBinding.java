/*
 * Binds the filtered-list screen's layout to typed fields. inflate loads the layout and hands its
 * root to bind. bind looks up the filter text box and the toolbar title and builds the holder from
 * them. Callers either inflate here or bind a view they already have; either way each view is
 * found once and then read straight from the fields.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

/**
 * The binding of formbuilder_activity_filtered_list, the screen of FilteredListActivity: the
 * toolbar's title, the filter text box and (by id) the list.
 */
public final class FormbuilderActivityFilteredListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText filterText;

  @NonNull
  public final TextView toolbarTitle;

  private FormbuilderActivityFilteredListBinding(@NonNull LinearLayout rootView,
      @NonNull EditText filterText, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.filterText = filterText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderActivityFilteredListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderActivityFilteredListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params, and attaching is left to the
    // next step. When attachToParent is true the parent must therefore be non-null.
    View root = inflater.inflate(R.layout.formbuilder_activity_filtered_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderActivityFilteredListBinding bind(@NonNull View rootView) {
    // id always holds the id being tried, so a failed lookup reports the first view missing. With
    // both views absent, the message names filter_text and not toolbar_title.
    int id = R.id.filter_text;
    EditText filterText = ViewBindings.findChildViewById(rootView, id);
    if (filterText != null) {
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle != null) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new FormbuilderActivityFilteredListBinding((LinearLayout) rootView, filterText,
            toolbarTitle);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
