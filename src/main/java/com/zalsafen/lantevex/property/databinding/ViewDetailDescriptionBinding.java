/*
 * Wraps a layout whose root is a single ComposeView that holds the detail description. inflate
 * builds R.layout.view_detail_description, attaches it to parent only when asked, and calls bind.
 * bind checks for null, then casts the root and uses it for both getRoot and
 * detailDescriptionText.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.property.R;

public final class ViewDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView detailDescriptionText;

  private ViewDetailDescriptionBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView detailDescriptionText) {
    this.rootView = rootView;
    this.detailDescriptionText = detailDescriptionText;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailDescriptionBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the argument; the cast alone would accept null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ComposeView.
    ComposeView view = (ComposeView) rootView;
    return new ViewDetailDescriptionBinding((ComposeView) rootView, view);
  }
}
