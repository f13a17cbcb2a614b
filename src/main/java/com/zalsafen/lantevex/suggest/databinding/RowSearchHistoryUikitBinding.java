/*
 * Binds the three child views of the search-history row to typed fields: the description text, the
 * icon and the location text. inflate builds the row from its layout and passes it to bind. bind
 * looks up each child by id and throws an exception naming the first one that is missing.
 * Otherwise it returns a binding whose getRoot is the row's ConstraintLayout.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.suggest.R;

public final class RowSearchHistoryUikitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView lastSearchItemDescription;

  @NonNull
  public final AppCompatImageView lastSearchItemIcon;

  @NonNull
  public final MaterialTextView lastSearchItemLocation;

  private RowSearchHistoryUikitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView lastSearchItemDescription,
      @NonNull AppCompatImageView lastSearchItemIcon,
      @NonNull MaterialTextView lastSearchItemLocation) {
    this.rootView = rootView;
    this.lastSearchItemDescription = lastSearchItemDescription;
    this.lastSearchItemIcon = lastSearchItemIcon;
    this.lastSearchItemLocation = lastSearchItemLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchHistoryUikitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the row itself rather than the parent, while
    // parent still supplies layout params. The row is added to parent by hand below, so bind gets
    // the row as its root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_search_history_uikit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchHistoryUikitBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves the
    // first missing view's id for the error message below.
    missingId: {
      id = R.id.last_search_item_description;
      MaterialTextView lastSearchItemDescription = rootView.findViewById(id);
      if (lastSearchItemDescription == null) {
        break missingId;
      }

      id = R.id.last_search_item_icon;
      AppCompatImageView lastSearchItemIcon = rootView.findViewById(id);
      if (lastSearchItemIcon == null) {
        break missingId;
      }

      id = R.id.last_search_item_location;
      MaterialTextView lastSearchItemLocation = rootView.findViewById(id);
      if (lastSearchItemLocation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new RowSearchHistoryUikitBinding((ConstraintLayout) rootView,
          lastSearchItemDescription, lastSearchItemIcon, lastSearchItemLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
