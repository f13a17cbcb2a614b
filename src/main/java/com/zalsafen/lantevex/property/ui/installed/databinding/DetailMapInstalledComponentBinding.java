/*
 * Gives typed access to the single ComposeView in the detail_map_installed_component layout.
 * inflate adds that layout's views into a caller-supplied parent and then binds against the
 * parent, so the parent itself becomes the binding's root. bind can also be called directly on a
 * tree that is already built. Both routes end in bind, which either returns a binding or throws a
 * NullPointerException naming the missing view's resource.
 */
package com.zalsafen.lantevex.property.ui.installed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.ui.installed.R;

public final class DetailMapInstalledComponentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView detailLocationMapViewCompose;

  private DetailMapInstalledComponentBinding(@NonNull View rootView,
      @NonNull ComposeView detailLocationMapViewCompose) {
    this.rootView = rootView;
    this.detailLocationMapViewCompose = detailLocationMapViewCompose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMapInstalledComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the parent both receives the inflated views and serves as the
    // root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the views to parent, so the
    // ComposeView is found by searching from parent.
    inflater.inflate(R.layout.detail_map_installed_component, parent);
    return bind(parent);
  }

  @NonNull
  public static DetailMapInstalledComponentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.detail_location_map_view_compose;
      ComposeView detailLocationMapViewCompose = ViewBindings.findChildViewById(rootView, id);
      if (detailLocationMapViewCompose == null) {
        break missingId;
      }

      return new DetailMapInstalledComponentBinding(rootView, detailLocationMapViewCompose);
    }
    // Only reached through break, when id holds the lookup that returned null; its resource name
    // goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
