/*
 * Binds the location autocomplete item layout, a LinearLayout holding an address TextView and a
 * city TextView. Both inflate overloads create the tree and pass its root to bind, which requires
 * both text views and throws NullPointerException naming the first one it cannot find.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McLocationAutocompleteItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mcLocationAutocompleteAddress;

  @NonNull
  public final TextView mcLocationAutocompleteCity;

  private McLocationAutocompleteItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView mcLocationAutocompleteAddress, @NonNull TextView mcLocationAutocompleteCity) {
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
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params while bind still receives the
    // item's own root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.mc_location_autocomplete_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLocationAutocompleteItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The address is checked before the city, and id is updated before each lookup. If only the
      // city is missing, id is R.id.mc_location_autocomplete_city at the break, and the message
      // names that resource.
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

      // The root must be a LinearLayout; any other type throws ClassCastException here instead of
      // the missing-view error.
      return new McLocationAutocompleteItemViewBinding((LinearLayout) rootView,
          mcLocationAutocompleteAddress, mcLocationAutocompleteCity);
    }
    // Reached only through a break. getResourceName converts id into a package:id/entry string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
