/*
 * Wraps a view that is itself a MaterialToolbar and returns it through getRoot; with no child
 * fields and only a bind factory, the toolbar must already exist.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarMaterialSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  private ToolbarMaterialSearchBinding(@NonNull MaterialToolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMaterialSearchBinding bind(@NonNull View rootView) {
    // Gives a named exception for null; a view that is not a MaterialToolbar fails the cast below
    // with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolbarMaterialSearchBinding((MaterialToolbar) rootView);
  }
}
