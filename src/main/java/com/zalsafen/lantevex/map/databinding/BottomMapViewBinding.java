/*
 * Maps the bottom map view layout onto a binding that holds its LinearLayout root and one required
 * FrameLayout container. Only the three-argument inflate exists, so callers always state a parent
 * and whether to attach. bind throws a NullPointerException naming the container's ID if it is
 * missing.
 */
package com.zalsafen.lantevex.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.map.R;

public final class BottomMapViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomMapViewContainer;

  private BottomMapViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomMapViewContainer) {
    this.rootView = rootView;
    this.bottomMapViewContainer = bottomMapViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMapViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so bind receives the layout root
    // itself; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bottom_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMapViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_map_view_container;
      FrameLayout bottomMapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomMapViewContainer == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root is not a LinearLayout, even though the
      // container was found.
      return new BottomMapViewBinding((LinearLayout) rootView, bottomMapViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
