/*
 * Wraps the icon_create_button_alert layout, whose root is itself a ComposeView. No child lookup
 * is needed: bind casts the root and stores it as both the root and createAlertComposeButton.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.properties.R;

public final class IconCreateButtonAlertBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  /**
   * Refers to the same object as rootView, so changes through either reference affect one view.
   */
  @NonNull
  public final ComposeView createAlertComposeButton;

  private IconCreateButtonAlertBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView createAlertComposeButton) {
    this.rootView = rootView;
    this.createAlertComposeButton = createAlertComposeButton;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static IconCreateButtonAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.icon_create_button_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconCreateButtonAlertBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ComposeView. No missing-id check
    // applies, because the root is the button.
    ComposeView composeView = (ComposeView) rootView;

    return new IconCreateButtonAlertBinding((ComposeView) rootView, composeView);
  }
}
