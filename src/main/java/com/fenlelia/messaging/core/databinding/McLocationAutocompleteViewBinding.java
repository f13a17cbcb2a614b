/*
 * Binds the location autocomplete section to typed references: a LinearLayout root holding an
 * EditText, a RecyclerView and a LinearLayout. Besides being inflated on its own,
 * McLocationActivityBinding calls bind on a child it finds by ID. In that case the root passed in
 * is an embedded view rather than a freshly inflated one, and all three required views must sit
 * inside that subtree.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McLocationAutocompleteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText mcAutocompleteEditText;

  @NonNull
  public final RecyclerView mcAutocompleteRecyclerView;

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
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. Adding the root afterwards keeps bind
    // working on the section's own root, and it requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.mc_location_autocomplete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLocationAutocompleteViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order edit text, recycler view, current-location row, and id is set
      // before each one. If both the recycler view and the row are missing, id is
      // R.id.mc_autocomplete_recycler_view at the break, so only that resource is reported.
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

      // When bound as a nested section, the view found under mc_autocomplete_layout_content must
      // itself be a LinearLayout, or this cast throws ClassCastException.
      return new McLocationAutocompleteViewBinding((LinearLayout) rootView, mcAutocompleteEditText,
          mcAutocompleteRecyclerView, mcUseMyCurrentLocation);
    }
    // getResourceName resolves the failing id into a package:id/entry string for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
