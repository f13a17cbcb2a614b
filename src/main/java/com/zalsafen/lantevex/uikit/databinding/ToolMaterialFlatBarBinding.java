/*
 * Exposes a MaterialToolbar that a toolbar layout places inside a ViewGroup supplied by the
 * caller. inflate adds the layout's views to that parent and binds the parent, so getRoot returns
 * the same ViewGroup. bind alone works for any root that already holds the toolbar ID.
 */
package com.zalsafen.lantevex.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalsafen.lantevex.uikit.R;

public final class ToolMaterialFlatBarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialToolbar toolbarWidget;

  private ToolMaterialFlatBarBinding(@NonNull View rootView,
      @NonNull MaterialToolbar toolbarWidget) {
    this.rootView = rootView;
    this.toolbarWidget = toolbarWidget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolMaterialFlatBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, since the views must be added to it and it
    // becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.tool_material_flat_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ToolMaterialFlatBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_widget;
      MaterialToolbar toolbarWidget = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidget == null) {
        break missingId;
      }

      // No cast is done, so any View type that holds the toolbar is accepted as root.
      return new ToolMaterialFlatBarBinding(rootView, toolbarWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
