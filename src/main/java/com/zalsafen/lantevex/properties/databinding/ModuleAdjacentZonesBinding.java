/*
 * Binds the module_adjacent_zones layout: a ConstraintLayout holding a title, a RecyclerView and a
 * ProgressBar. inflate inflates the layout detached and optionally adds the root to a parent. bind
 * then looks up the three children by id in this order: list, progress bar, title. A missing child
 * throws a NullPointerException naming it, and a root that is not a ConstraintLayout fails the
 * final cast, so a returned binding always has all four references set.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.properties.R;

public final class ModuleAdjacentZonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView adjacentZonesList;

  @NonNull
  public final ProgressBar adjacentZonesListProgressBar;

  @NonNull
  public final MaterialTextView adjacentZonesTitle;

  private ModuleAdjacentZonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView adjacentZonesList,
      @NonNull ProgressBar adjacentZonesListProgressBar,
      @NonNull MaterialTextView adjacentZonesTitle) {
    this.rootView = rootView;
    this.adjacentZonesList = adjacentZonesList;
    this.adjacentZonesListProgressBar = adjacentZonesListProgressBar;
    this.adjacentZonesTitle = adjacentZonesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleAdjacentZonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that attachToParent alone decides whether the root is added; parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.module_adjacent_zones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleAdjacentZonesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If both the list and the title are missing, the exception names adjacentZonesList because
      // it is checked first.
      id = R.id.adjacentZonesList;
      RecyclerView adjacentZonesList = ViewBindings.findChildViewById(rootView, id);
      if (adjacentZonesList == null) {
        break missingId;
      }

      id = R.id.adjacentZonesListProgressBar;
      ProgressBar adjacentZonesListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (adjacentZonesListProgressBar == null) {
        break missingId;
      }

      id = R.id.adjacentZonesTitle;
      MaterialTextView adjacentZonesTitle = ViewBindings.findChildViewById(rootView, id);
      if (adjacentZonesTitle == null) {
        break missingId;
      }

      return new ModuleAdjacentZonesBinding((ConstraintLayout) rootView, adjacentZonesList,
          adjacentZonesListProgressBar, adjacentZonesTitle);
    }
    // Reached only through a break, when id still holds the last id tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
