/*
 * Wraps a layout whose root is one ComposeView for the location description. inflate builds
 * R.layout.view_detail_location_description, attaches it to parent only when attachToParent is
 * true, and calls bind. bind rejects null and then casts the root, which serves both as getRoot
 * and as detailLocationsComposeView.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.property.R;

public final class ViewDetailLocationDescriptionBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView detailLocationsComposeView;

  private ViewDetailLocationDescriptionBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView detailLocationsComposeView) {
    this.rootView = rootView;
    this.detailLocationsComposeView = detailLocationsComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailLocationDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.view_detail_location_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailLocationDescriptionBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because casting null would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView view = (ComposeView) rootView;
    return new ViewDetailLocationDescriptionBinding((ComposeView) rootView, view);
  }
}
