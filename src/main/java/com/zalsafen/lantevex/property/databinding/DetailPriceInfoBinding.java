/*
 * Binds the detail_price_info layout, whose root is itself a ComposeView: inflate builds the view
 * and bind casts the root into both fields without any child lookup.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.property.R;

public final class DetailPriceInfoBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView detailPriceInfoCompose;

  private DetailPriceInfoBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView detailPriceInfoCompose) {
    this.rootView = rootView;
    this.detailPriceInfoCompose = detailPriceInfoCompose;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPriceInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_price_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPriceInfoBinding bind(@NonNull View rootView) {
    // This check matters because the cast below would accept null and store it in fields marked
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // detailPriceInfoCompose and rootView are the same object; a root that is not a ComposeView
    // throws ClassCastException.
    ComposeView detailPriceInfoCompose = (ComposeView) rootView;

    return new DetailPriceInfoBinding((ComposeView) rootView, detailPriceInfoCompose);
  }
}
