/*
 * Wraps a layout whose root is itself a ComposeView, so bind does no child lookup. inflate builds
 * R.layout.view_detail_additionalservices and attaches it only when asked. bind casts the root and
 * stores it in two places: as the getRoot result and as detailAdditionalServicesComposeView.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.property.R;

public final class ViewDetailAdditionalservicesBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView detailAdditionalServicesComposeView;

  private ViewDetailAdditionalservicesBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView detailAdditionalServicesComposeView) {
    this.rootView = rootView;
    this.detailAdditionalServicesComposeView = detailAdditionalServicesComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailAdditionalservicesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_additionalservices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailAdditionalservicesBinding bind(@NonNull View rootView) {
    // Makes a null root fail here with the argument's name; casting null would otherwise pass and
    // store null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException.
    ComposeView view = (ComposeView) rootView;
    return new ViewDetailAdditionalservicesBinding((ComposeView) rootView, view);
  }
}
