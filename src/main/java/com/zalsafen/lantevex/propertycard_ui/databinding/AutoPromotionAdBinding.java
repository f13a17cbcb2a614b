/*
 * Wraps the auto_promotion_ad layout, whose root view is itself a ComposeView, so getRoot and
 * propertyCardLayout return one object. inflate builds the view and passes it to bind, which only
 * checks and casts it.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.propertycard_ui.R;

public final class AutoPromotionAdBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView propertyCardLayout;

  private AutoPromotionAdBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView propertyCardLayout) {
    this.rootView = rootView;
    this.propertyCardLayout = propertyCardLayout;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPromotionAdBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, not parent, which bind needs. Here
    // parent only supplies layout params, and addView below requires it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.auto_promotion_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPromotionAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ComposeView propertyCardLayout = (ComposeView) rootView;

    return new AutoPromotionAdBinding((ComposeView) rootView, propertyCardLayout);
  }
}
