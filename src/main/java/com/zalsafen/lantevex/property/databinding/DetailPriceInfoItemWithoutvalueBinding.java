/*
 * Binds the detail_price_info_item_withoutvalue layout, whose root is itself the only bound view:
 * a MaterialTextView exposed both through getRoot and as detailPriceInfoItemTitle.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.property.R;

public final class DetailPriceInfoItemWithoutvalueBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView detailPriceInfoItemTitle;

  private DetailPriceInfoItemWithoutvalueBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView detailPriceInfoItemTitle) {
    this.rootView = rootView;
    this.detailPriceInfoItemTitle = detailPriceInfoItemTitle;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPriceInfoItemWithoutvalueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given it is used only for layout parameters; if attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.detail_price_info_item_withoutvalue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPriceInfoItemWithoutvalueBinding bind(@NonNull View rootView) {
    // No child lookup is made here, so the only checks are this null test and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the title, so both fields reference the same object. A root that is not a
    // MaterialTextView throws ClassCastException.
    MaterialTextView detailPriceInfoItemTitle = (MaterialTextView) rootView;

    return new DetailPriceInfoItemWithoutvalueBinding((MaterialTextView) rootView,
        detailPriceInfoItemTitle);
  }
}
