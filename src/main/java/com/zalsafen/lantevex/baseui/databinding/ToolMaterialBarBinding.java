/*
 * Binds a layout whose root view is itself the toolbar, so getRoot() and toolbarWidget return the
 * same MaterialToolbar object.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolMaterialBarBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final MaterialToolbar toolbarWidget;

  private ToolMaterialBarBinding(@NonNull MaterialToolbar rootView,
      @NonNull MaterialToolbar toolbarWidget) {
    this.rootView = rootView;
    this.toolbarWidget = toolbarWidget;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolMaterialBarBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this explicit check is what makes a null root fail, with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The widget is the root itself, not a child, so nothing is searched by ID; a root of another
    // type throws ClassCastException.
    MaterialToolbar toolbarWidget = (MaterialToolbar) rootView;

    return new ToolMaterialBarBinding((MaterialToolbar) rootView, toolbarWidget);
  }
}
