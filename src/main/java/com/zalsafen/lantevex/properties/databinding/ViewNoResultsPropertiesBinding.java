/*
 * Binds the view_no_results_properties layout by inflating it into a required parent and using
 * that parent as the binding root. bind then finds five children by id: an explanation text, a
 * filters ChipGroup, an icon, a subtitle and a clear-filters text. Because the root is whatever
 * view was passed in, getRoot returns a plain View and no cast is done on the root.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.properties.R;

public final class ViewNoResultsPropertiesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView noResultsFilterAdjustmentsExplanation;

  @NonNull
  public final ChipGroup noResultsFiltersChipGroup;

  @NonNull
  public final ImageView noResultsIcon;

  @NonNull
  public final MaterialTextView noResultsSubtitle;

  @NonNull
  public final MaterialTextView txtClearFilters;

  private ViewNoResultsPropertiesBinding(@NonNull View rootView,
      @NonNull MaterialTextView noResultsFilterAdjustmentsExplanation,
      @NonNull ChipGroup noResultsFiltersChipGroup, @NonNull ImageView noResultsIcon,
      @NonNull MaterialTextView noResultsSubtitle, @NonNull MaterialTextView txtClearFilters) {
    this.rootView = rootView;
    this.noResultsFilterAdjustmentsExplanation = noResultsFilterAdjustmentsExplanation;
    this.noResultsFiltersChipGroup = noResultsFiltersChipGroup;
    this.noResultsIcon = noResultsIcon;
    this.noResultsSubtitle = noResultsSubtitle;
    this.txtClearFilters = txtClearFilters;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoResultsPropertiesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front; inflating into a null parent would leave bind with no root to
    // search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Calling it twice on one parent adds the views
    // twice, and the lookups then return the first matching child found.
    inflater.inflate(R.layout.view_no_results_properties, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNoResultsPropertiesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // If several views are missing, only the first one checked is reported; for example,
      // noResultsFilterAdjustmentsExplanation wins over all the others.
      id = R.id.noResultsFilterAdjustmentsExplanation;
      MaterialTextView noResultsFilterAdjustmentsExplanation = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFilterAdjustmentsExplanation == null) {
        break missingId;
      }

      id = R.id.noResultsFiltersChipGroup;
      ChipGroup noResultsFiltersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (noResultsFiltersChipGroup == null) {
        break missingId;
      }

      id = R.id.noResultsIcon;
      ImageView noResultsIcon = ViewBindings.findChildViewById(rootView, id);
      if (noResultsIcon == null) {
        break missingId;
      }

      id = R.id.noResultsSubtitle;
      MaterialTextView noResultsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noResultsSubtitle == null) {
        break missingId;
      }

      id = R.id.txtClearFilters;
      MaterialTextView txtClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (txtClearFilters == null) {
        break missingId;
      }

      // rootView is stored uncast, so bind accepts any view that contains all five ids.
      return new ViewNoResultsPropertiesBinding(rootView, noResultsFilterAdjustmentsExplanation,
          noResultsFiltersChipGroup, noResultsIcon, noResultsSubtitle, txtClearFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
