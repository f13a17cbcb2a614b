/*
 * Binds the row_suggest_latest_search_item_uikit layout: a LinearLayout holding one
 * AppCompatImageView and one MaterialTextView. inflate builds the row and passes its root to bind.
 * bind finds the two views by id and returns the binding, or throws a NullPointerException naming
 * whichever id it reached first without a match.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.suggest.R;

public final class RowSuggestLatestSearchItemUikitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView suggestLastSearchItemIcon;

  @NonNull
  public final MaterialTextView suggestLastSearchItemLocation;

  private RowSuggestLatestSearchItemUikitBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView suggestLastSearchItemIcon,
      @NonNull MaterialTextView suggestLastSearchItemLocation) {
    this.rootView = rootView;
    this.suggestLastSearchItemIcon = suggestLastSearchItemIcon;
    this.suggestLastSearchItemLocation = suggestLastSearchItemLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSuggestLatestSearchItemUikitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent for LayoutParams but not attached by the inflater, so the
    // row root comes back for bind. If attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.row_suggest_latest_search_item_uikit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSuggestLatestSearchItemUikitBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // The icon is looked up before the location. If both are missing, the message names the icon
    // id.
    missingId: {
      id = R.id.suggest_last_search_item_icon;
      AppCompatImageView suggestLastSearchItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestLastSearchItemIcon == null) {
        break missingId;
      }

      id = R.id.suggest_last_search_item_location;
      MaterialTextView suggestLastSearchItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (suggestLastSearchItemLocation == null) {
        break missingId;
      }

      // The given root must be a LinearLayout, or this cast throws ClassCastException.
      return new RowSuggestLatestSearchItemUikitBinding((LinearLayout) rootView,
          suggestLastSearchItemIcon, suggestLastSearchItemLocation);
    }
    // Turns the failed numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
