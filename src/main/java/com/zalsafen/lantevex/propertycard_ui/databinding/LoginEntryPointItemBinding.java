/*
 * Wraps the login_entry_point_item layout, whose root is a ComposeView serving both as getRoot and
 * as loginEntryPoint. Views come either from inflate, which delegates to bind, or from a caller
 * passing an existing view to bind.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.propertycard_ui.R;

public final class LoginEntryPointItemBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView loginEntryPoint;

  private LoginEntryPointItemBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView loginEntryPoint) {
    this.rootView = rootView;
    this.loginEntryPoint = loginEntryPoint;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginEntryPointItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.login_entry_point_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginEntryPointItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the entry point view; a root of any other type fails here with
    // ClassCastException.
    ComposeView loginEntryPoint = (ComposeView) rootView;

    return new LoginEntryPointItemBinding((ComposeView) rootView, loginEntryPoint);
  }
}
