/*
 * Binds a layout whose root is a ComposeView and exposes that same view as bottomBar, so both
 * fields refer to one object.
 */
package com.zalsafen.lantevex.bottombar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ViewBottomBarBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView bottomBar;

  private ViewBottomBarBinding(@NonNull ComposeView rootView, @NonNull ComposeView bottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomBarBinding bind(@NonNull View rootView) {
    // A null root would otherwise be stored without error, because no child lookup follows to fail
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The bar is the root itself, so nothing is searched by ID; a view that is not a ComposeView
    // throws ClassCastException.
    ComposeView bottomBar = (ComposeView) rootView;

    return new ViewBottomBarBinding((ComposeView) rootView, bottomBar);
  }
}
