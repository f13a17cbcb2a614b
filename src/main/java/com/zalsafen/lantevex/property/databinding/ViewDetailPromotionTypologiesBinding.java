/*
 * Wraps a layout whose root is a single ComposeView used for the typologies list. inflate builds
 * R.layout.view_detail_promotion_typologies, adds it to parent only when attachToParent is true,
 * and calls bind. bind rejects null and then casts the root, which is returned by getRoot and also
 * exposed as typologiesComposeView.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.property.R;

public final class ViewDetailPromotionTypologiesBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView typologiesComposeView;

  private ViewDetailPromotionTypologiesBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView typologiesComposeView) {
    this.rootView = rootView;
    this.typologiesComposeView = typologiesComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailPromotionTypologiesBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_promotion_typologies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailPromotionTypologiesBinding bind(@NonNull View rootView) {
    // A null root is rejected here because the cast alone would let null through into both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ComposeView.
    ComposeView view = (ComposeView) rootView;
    return new ViewDetailPromotionTypologiesBinding((ComposeView) rootView, view);
  }
}
