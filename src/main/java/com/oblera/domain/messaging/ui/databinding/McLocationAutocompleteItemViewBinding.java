/*
 * Binds one autocomplete result row from mc_location_autocomplete_item_view: a LinearLayout root
 * with address and city TextViews. The inflate methods create that view and pass it to bind, which
 * demands both TextViews and throws with the missing one's resource name; otherwise it returns a
 * binding whose fields are all non-null.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McLocationAutocompleteItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcLocationAutocompleteAddress;

  @NonNull
  public final TextView mcLocationAutocompleteCity;

  private McLocationAutocompleteItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcLocationAutocompleteAddress,
      @NonNull TextView mcLocationAutocompleteCity) {
    this.rootView = rootView;
    this.mcLocationAutocompleteAddress = mcLocationAutocompleteAddress;
    this.mcLocationAutocompleteCity = mcLocationAutocompleteCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLocationAutocompleteItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLocationAutocompleteItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only for layout params; with attachToParent false, placing the
    // row is left to the caller.
    View root = inflater.inflate(R.layout.mc_location_autocomplete_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLocationAutocompleteItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Address is checked before city, so a row missing both reports the address ID.
      id = R.id.mc_location_autocomplete_address;
      TextView mcLocationAutocompleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationAutocompleteAddress == null) {
        break missingId;
      }

      id = R.id.mc_location_autocomplete_city;
      TextView mcLocationAutocompleteCity = ViewBindings.findChildViewById(rootView, id);
      if (mcLocationAutocompleteCity == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only on success; with both children found but a root of
      // another class, a ClassCastException is thrown instead of the missing-view error.
      return new McLocationAutocompleteItemViewBinding((LinearLayout) rootView,
          mcLocationAutocompleteAddress, mcLocationAutocompleteCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
