/*
 * Binds a secondary bar layout that is inflated straight into a caller-supplied parent, giving
 * typed access to seven child views: a Bullet badge, three MaterialButtons, a ConstraintLayout and
 * two plain Views. inflate requires a parent, attaches the layout to it and then binds against
 * that parent, so getRoot returns the parent container rather than a view from this layout. bind
 * looks up the children in a fixed order and throws on the first one that is missing.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.properties.R;
import com.zalsafen.lantevex.uikit.Bullet;

public final class ViewSecondaryBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Bullet badgeFilters;

  @NonNull
  public final MaterialButton goToFilterButton;

  @NonNull
  public final ConstraintLayout goToFilterLayout;

  @NonNull
  public final MaterialButton sortButton;

  @NonNull
  public final View spaceSortButton;

  @NonNull
  public final View spaceSwitchModeButton;

  @NonNull
  public final MaterialButton switchModeButton;

  private ViewSecondaryBarBinding(@NonNull View rootView, @NonNull Bullet badgeFilters,
      @NonNull MaterialButton goToFilterButton, @NonNull ConstraintLayout goToFilterLayout,
      @NonNull MaterialButton sortButton, @NonNull View spaceSortButton,
      @NonNull View spaceSwitchModeButton, @NonNull MaterialButton switchModeButton) {
    this.rootView = rootView;
    this.badgeFilters = badgeFilters;
    this.goToFilterButton = goToFilterButton;
    this.goToFilterLayout = goToFilterLayout;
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
    // The parent is mandatory because the inflated views are added directly to it; there is no
    // attach flag.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the views to parent, and the binding is then built from
    // parent itself, so the id lookups in bind search beneath parent, including any views it
    // already held before this call.
    inflater.inflate(R.layout.view_secondary_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSecondaryBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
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

      id = R.id.goToFilterLayout;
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

      // rootView is passed without a cast, so any View type works as the root here, unlike the
      // other bindings whose root class is fixed.
      return new ViewSecondaryBarBinding(rootView, badgeFilters, goToFilterButton,
          goToFilterLayout, sortButton, spaceSortButton, spaceSwitchModeButton, switchModeButton);
    }
    // id names the first missing child in lookup order. For example, with badgeFilters present and
    // goToFilterButton absent, the message names goToFilterButton and the later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
