/*
 * Binds the location activity layout, a CoordinatorLayout root with an autocomplete panel and a
 * bottom-sheet container. Unlike the other bindings, bind never throws for a missing child: each
 * absent child becomes a null field. The autocomplete panel is wrapped in its own
 * McLocationAutocompleteViewBinding, whose bind still requires that panel's three children.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

public final class McLocationActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Null when the inflated layout has no mc_autocomplete_layout_content view, so callers must
   * check before use.
   */
  @Nullable
  public final McLocationAutocompleteViewBinding mcAutocompleteLayoutContent;

  @Nullable
  public final FrameLayout mcContainerBottomSheet;

  private McLocationActivityBinding(@NonNull CoordinatorLayout rootView,
      @Nullable McLocationAutocompleteViewBinding mcAutocompleteLayoutContent,
      @Nullable FrameLayout mcContainerBottomSheet) {
    this.rootView = rootView;
    this.mcAutocompleteLayoutContent = mcAutocompleteLayoutContent;
    this.mcContainerBottomSheet = mcContainerBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mc_location_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLocationActivityBinding bind(@NonNull View rootView) {
    // Both children are optional in this layout, so missing ones are passed on as null.
    View mcAutocompleteLayoutContent = ViewBindings.findChildViewById(rootView,
        R.id.mc_autocomplete_layout_content);
    McLocationAutocompleteViewBinding binding_mcAutocompleteLayoutContent;
    if (mcAutocompleteLayoutContent != null) {
      // Delegates to the nested binding, which throws naming the missing ID if the panel found
      // here lacks its edit text, list or current-location row.
      binding_mcAutocompleteLayoutContent = McLocationAutocompleteViewBinding.bind(mcAutocompleteLayoutContent);
    } else {
      binding_mcAutocompleteLayoutContent = null;
    }

    FrameLayout mcContainerBottomSheet = ViewBindings.findChildViewById(rootView,
        R.id.mc_container_bottom_sheet);

    // Only the root cast can fail here; a root that is not a CoordinatorLayout throws
    // ClassCastException.
    return new McLocationActivityBinding((CoordinatorLayout) rootView,
        binding_mcAutocompleteLayoutContent, mcContainerBottomSheet);
  }
}
