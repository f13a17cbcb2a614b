/*
 * Binds the no-results properties layout to typed view references. inflate adds the layout's views
 * straight into the given parent and then binds that parent, so the binding's root is the parent
 * itself rather than a new view. bind checks that five child views exist by ID but keeps only the
 * chip group and the clear-filters text as fields, so the other three are checked only for
 * presence.
 */
package com.zalsafen.lantevex.propertiesui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.propertiesui.R;

import java.util.Objects;

public final class ViewNoResultsPropertiesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChipGroup noResultsFiltersChipGroup;

  @NonNull
  public final MaterialTextView txtClearFilters;

  private ViewNoResultsPropertiesBinding(@NonNull View rootView,
      @NonNull MaterialTextView noResultsFilterAdjustmentsExplanation,
      @NonNull ChipGroup noResultsFiltersChipGroup, @NonNull ImageView noResultsIcon,
      @NonNull MaterialTextView noResultsSubtitle, @NonNull MaterialTextView txtClearFilters) {
    this.rootView = rootView;
    this.noResultsFiltersChipGroup = noResultsFiltersChipGroup;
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
    // The parent is required because the inflated views are attached to it at once, and it becomes
    // the root passed to bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_no_results_properties, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNoResultsPropertiesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A missing view breaks out of this labelled block with id still holding the ID that failed,
    // so the code after the block knows which one to name.
    missingId: {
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

      return new ViewNoResultsPropertiesBinding(rootView, noResultsFilterAdjustmentsExplanation,
          noResultsFiltersChipGroup, noResultsIcon, noResultsSubtitle, txtClearFilters);
    }
    // getResourceName turns the numeric ID into its resource name for the message; for example, a
    // layout without txtClearFilters ends here with id set to R.id.txtClearFilters.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
