/*
 * Binds the detail_mortgage layout, whose root is itself a ComposeView, so no child lookup is
 * needed: inflate builds the tree and bind casts the root.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.property.R;

public final class DetailMortgageBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView detailMortgageComposeView;

  private DetailMortgageBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView detailMortgageComposeView) {
    this.rootView = rootView;
    this.detailMortgageComposeView = detailMortgageComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMortgageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_mortgage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailMortgageBinding bind(@NonNull View rootView) {
    // Casting null in Java succeeds, so this check is what stops a null root, and it reports the
    // parameter by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up holding the same root object; a root of any other type throws
    // ClassCastException here.
    ComposeView detailMortgageComposeView = (ComposeView) rootView;

    return new DetailMortgageBinding((ComposeView) rootView, detailMortgageComposeView);
  }
}
