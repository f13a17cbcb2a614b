/*
 * Binds the row_search_history layout. inflate creates the row, and bind finds its four views by
 * id under a ConstraintLayout root: a ComposeView, two MaterialTextViews and an
 * AppCompatImageView. bind checks the ids in a fixed order and stops at the first absent one with
 * a NullPointerException naming it, so a returned binding never holds a null view.
 */
package com.zalsafen.lantevex.suggest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.suggest.R;

public final class RowSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView commutingTime;

  @NonNull
  public final MaterialTextView lastSearchItemDescription;

  @NonNull
  public final AppCompatImageView lastSearchItemIcon;

  @NonNull
  public final MaterialTextView lastSearchItemLocation;

  private RowSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView commutingTime, @NonNull MaterialTextView lastSearchItemDescription,
      @NonNull AppCompatImageView lastSearchItemIcon,
      @NonNull MaterialTextView lastSearchItemLocation) {
    this.rootView = rootView;
    this.commutingTime = commutingTime;
    this.lastSearchItemDescription = lastSearchItemDescription;
    this.lastSearchItemIcon = lastSearchItemIcon;
    this.lastSearchItemLocation = lastSearchItemLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate variant in this class, so a caller always supplies the parent decision.
   * parent, if given, is used to build the row's LayoutParams.
   */
  @NonNull
  public static RowSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row's own root rather than parent, which bind needs. The
    // explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.row_search_history, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // Lookup order is commuting_time, description, icon, location. If both the icon and the
    // location are missing, the message names only the icon.
    missingId: {
      id = R.id.commuting_time;
      ComposeView commutingTime = ViewBindings.findChildViewById(rootView, id);
      if (commutingTime == null) {
        break missingId;
      }

      id = R.id.last_search_item_description;
      MaterialTextView lastSearchItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (lastSearchItemDescription == null) {
        break missingId;
      }

      id = R.id.last_search_item_icon;
      AppCompatImageView lastSearchItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (lastSearchItemIcon == null) {
        break missingId;
      }

      id = R.id.last_search_item_location;
      MaterialTextView lastSearchItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (lastSearchItemLocation == null) {
        break missingId;
      }

      // The given root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new RowSearchHistoryBinding((ConstraintLayout) rootView, commutingTime,
          lastSearchItemDescription, lastSearchItemIcon, lastSearchItemLocation);
    }
    // id holds the value set just before the failing lookup. For example, it is
    // R.id.last_search_item_location when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
