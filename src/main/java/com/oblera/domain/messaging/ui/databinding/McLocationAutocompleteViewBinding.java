/*
 * Binds the location autocomplete panel: a LinearLayout root holding a text field, a RecyclerView
 * for results and a current-location row. bind looks up the three in order and throws naming the
 * first absent ID. Besides its own inflate methods, this binding is also built by
 * McLocationActivityBinding.bind from the panel found inside the activity layout, so a panel
 * missing any of these children makes that call throw too.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McLocationAutocompleteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mcAutocompleteEditText;

  /**
   * Only referenced here; its adapter and layout manager are not set by this binding.
   */
  @NonNull
  public final RecyclerView mcAutocompleteRecyclerView;

  /**
   * Held as a LinearLayout; the view found under this ID must be of that class or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout mcUseMyCurrentLocation;

  private McLocationAutocompleteViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mcAutocompleteEditText, @NonNull RecyclerView mcAutocompleteRecyclerView,
      @NonNull LinearLayout mcUseMyCurrentLocation) {
    this.rootView = rootView;
    this.mcAutocompleteEditText = mcAutocompleteEditText;
    this.mcAutocompleteRecyclerView = mcAutocompleteRecyclerView;
    this.mcUseMyCurrentLocation = mcUseMyCurrentLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLocationAutocompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLocationAutocompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_location_autocomplete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLocationAutocompleteViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // Order here decides the error: with the edit text and the list both missing,
      // mc_autocomplete_edit_text is the one named.
      id = R.id.mc_autocomplete_edit_text;
      EditText mcAutocompleteEditText = ViewBindings.findChildViewById(rootView, id);
      if (mcAutocompleteEditText == null) {
        break missingId;
      }

      id = R.id.mc_autocomplete_recycler_view;
      RecyclerView mcAutocompleteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mcAutocompleteRecyclerView == null) {
        break missingId;
      }

      id = R.id.mc_use_my_current_location;
      LinearLayout mcUseMyCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (mcUseMyCurrentLocation == null) {
        break missingId;
      }

      return new McLocationAutocompleteViewBinding((LinearLayout) rootView, mcAutocompleteEditText,
          mcAutocompleteRecyclerView, mcUseMyCurrentLocation);
    }
    // getResourceName turns the int back into its package:type/entry name; it runs only on this
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
