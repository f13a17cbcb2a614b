/*
 * Binds the location activity layout, rooted in a CoordinatorLayout, where both children are
 * optional. One is a nested autocomplete section, bound through McLocationAutocompleteViewBinding;
 * the other is a FrameLayout container. Unlike the bindings with required views, bind here does
 * not throw when either child is absent; it stores null, so callers must null-check both fields.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;

public final class McLocationActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Null when the tree has no view with this ID. Otherwise it holds a full nested binding whose
   * own required views have already been checked.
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
    // When attachToParent is true, parent must be non-null, because addView is called on it even
    // though it is marked @Nullable.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McLocationActivityBinding bind(@NonNull View rootView) {
    // Both child views are optional in this layout, so missing ones stay null.
    View mcAutocompleteLayoutContent = ViewBindings.findChildViewById(rootView,
        R.id.mc_autocomplete_layout_content);
    McLocationAutocompleteViewBinding mcAutocompleteLayoutContentBinding;
    if (mcAutocompleteLayoutContent == null) {
      mcAutocompleteLayoutContentBinding = null;
    } else {
      // The nested bind enforces that section's required children. So an autocomplete view that
      // exists but lacks its edit text, list or current-location row still throws
      // NullPointerException, even though the section itself is optional.
      mcAutocompleteLayoutContentBinding = McLocationAutocompleteViewBinding.bind(mcAutocompleteLayoutContent);
    }

    FrameLayout mcContainerBottomSheet = ViewBindings.findChildViewById(rootView,
        R.id.mc_container_bottom_sheet);

    // The root must be a CoordinatorLayout or this cast throws ClassCastException.
    return new McLocationActivityBinding((CoordinatorLayout) rootView,
        mcAutocompleteLayoutContentBinding, mcContainerBottomSheet);
  }
}
