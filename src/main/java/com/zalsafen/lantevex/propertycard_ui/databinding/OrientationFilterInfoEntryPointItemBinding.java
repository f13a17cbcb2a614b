/*
 * Wraps the orientation_filter_info_entry_point_item layout, whose root ComposeView is exposed
 * both through getRoot and as orientationFilterInfoEntryPoint. inflate builds the view detached,
 * optionally adds it to parent, then hands it to bind.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.propertycard_ui.R;

public final class OrientationFilterInfoEntryPointItemBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView orientationFilterInfoEntryPoint;

  private OrientationFilterInfoEntryPointItemBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView orientationFilterInfoEntryPoint) {
    this.rootView = rootView;
    this.orientationFilterInfoEntryPoint = orientationFilterInfoEntryPoint;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrientationFilterInfoEntryPointItemBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than parent, so bind sees the
    // ComposeView; parent still decides layout params.
    View root = inflater.inflate(R.layout.orientation_filter_info_entry_point_item, parent,
        false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrientationFilterInfoEntryPointItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: the root is the bound view, and a non-ComposeView root throws
    // ClassCastException.
    ComposeView orientationFilterInfoEntryPoint = (ComposeView) rootView;

    return new OrientationFilterInfoEntryPointItemBinding((ComposeView) rootView,
        orientationFilterInfoEntryPoint);
  }
}
