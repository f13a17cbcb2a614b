/*
 * Binds the icon_create_alert layout by inflating it straight into a parent that the caller must
 * supply. The code then treats that parent as the binding root and finds the create_alert_button
 * ExtendedFloatingActionButton inside it. There is no overload that inflates detached, because
 * parent is required.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.zalsafen.lantevex.properties.R;

public final class IconCreateAlertBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ExtendedFloatingActionButton createAlertButton;

  private IconCreateAlertBinding(@NonNull View rootView,
      @NonNull ExtendedFloatingActionButton createAlertButton) {
    this.rootView = rootView;
    this.createAlertButton = createAlertButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconCreateAlertBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null up front, because bind(parent) needs a real root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the inflated views to parent, and each call
    // adds them again. bind then searches parent, so getRoot returns the caller's parent rather
    // than a new view.
    inflater.inflate(R.layout.icon_create_alert, parent);
    return bind(parent);
  }

  @NonNull
  public static IconCreateAlertBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.create_alert_button;
      ExtendedFloatingActionButton createAlertButton = ViewBindings.findChildViewById(rootView, id);
      if (createAlertButton == null) {
        break missingId;
      }

      return new IconCreateAlertBinding(rootView, createAlertButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
