/*
 * View binding for the create_alert_modal layout, whose root is itself a ComposeView, so getRoot
 * and alertComposeView return the same object; inflate builds the layout and passes it to bind,
 * which casts and wraps it.
 */
package com.zalsafen.lantevex.base.ui.compose.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.base.ui.compose.R;

public final class CreateAlertModalBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView alertComposeView;

  private CreateAlertModalBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView alertComposeView) {
    this.rootView = rootView;
    this.alertComposeView = alertComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateAlertModalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the inflated root, not parent, is returned; attachment
    // then follows the flag.
    View root = inflater.inflate(R.layout.create_alert_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateAlertModalBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root doubles as the compose view, so a root of any other type fails here with
    // ClassCastException.
    final ComposeView alertComposeView = (ComposeView) rootView;

    return new CreateAlertModalBinding((ComposeView) rootView, alertComposeView);
  }
}
