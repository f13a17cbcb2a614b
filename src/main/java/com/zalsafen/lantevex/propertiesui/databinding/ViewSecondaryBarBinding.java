/*
 * Binds the secondary bar layout, with its filter badge, its filter, sort and switch-mode buttons
 * and two spacer views, to typed fields. inflate attaches the layout's views to the given parent
 * and binds that parent, which then serves as the root. bind looks up seven child views and fails
 * on the first one missing; the go-to-filter layout is among those required but is not kept as a
 * field.
 */
package com.zalsafen.lantevex.propertiesui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.propertiesui.R;
import com.zalsafen.lantevex.uikit.Bullet;

import java.util.Objects;

public final class ViewSecondaryBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Bullet badgeFilters;

  @NonNull
  public final MaterialButton goToFilterButton;

  @NonNull
  public final MaterialButton sortButton;

  @NonNull
  public final View spaceSortButton;

  @NonNull
  public final View spaceSwitchModeButton;

  @NonNull
  public final MaterialButton switchModeButton;

  private ViewSecondaryBarBinding(@NonNull View rootView, @NonNull Bullet badgeFilters,
      @NonNull MaterialButton goToFilterButton,
      @NonNull ConstraintLayout goToFilterLayout, @NonNull MaterialButton sortButton,
      @NonNull View spaceSortButton, @NonNull View spaceSwitchModeButton,
      @NonNull MaterialButton switchModeButton) {
    this.rootView = rootView;
    this.badgeFilters = badgeFilters;
    this.goToFilterButton = goToFilterButton;
    this.sortButton = sortButton;
    this.spaceSortButton = spaceSortButton;
    this.spaceSwitchModeButton = spaceSwitchModeButton;
    this.switchModeButton = switchModeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondaryBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on a null parent, since the parent receives the inflated views and becomes the
    // binding root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_secondary_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSecondaryBarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The order of lookups decides which ID the error names: if both badgeFilters and sortButton
    // are absent, the exception names badgeFilters because it is checked first.
    missingId: {
      id = R.id.badgeFilters;
      Bullet badgeFilters = ViewBindings.findChildViewById(rootView, id);
      if (badgeFilters == null) {
        break missingId;
      }

      id = R.id.goToFilterButton;
      MaterialButton goToFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (goToFilterButton == null) {
        break missingId;
      }

      // Only the presence of this layout is required; its reference is handed to the constructor
      // but not stored.
      id = R.id.go_to_filter_layout;
      ConstraintLayout goToFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (goToFilterLayout == null) {
        break missingId;
      }

      id = R.id.sortButton;
      MaterialButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.spaceSortButton;
      View spaceSortButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceSortButton == null) {
        break missingId;
      }

      id = R.id.spaceSwitchModeButton;
      View spaceSwitchModeButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceSwitchModeButton == null) {
        break missingId;
      }

      id = R.id.switchModeButton;
      MaterialButton switchModeButton = ViewBindings.findChildViewById(rootView, id);
      if (switchModeButton == null) {
        break missingId;
      }

      return new ViewSecondaryBarBinding(rootView, badgeFilters, goToFilterButton, goToFilterLayout,
          sortButton, spaceSortButton, spaceSwitchModeButton, switchModeButton);
    }
    // id holds the last ID tried, which is the missing one, and getResourceName expands it into a
    // readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
