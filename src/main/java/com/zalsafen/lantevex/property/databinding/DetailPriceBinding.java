/*
 * Binds the detailTextPrice and detailTextPriceDrop text views found beneath a given root view.
 * Only bind is offered, so the caller must supply a view that is already inflated. That view is
 * kept as an uncast View root, and a missing child ends binding with a NullPointerException that
 * names its id.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.property.R;

public final class DetailPriceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView detailTextPrice;

  @NonNull
  public final MaterialTextView detailTextPriceDrop;

  private DetailPriceBinding(@NonNull View rootView, @NonNull MaterialTextView detailTextPrice,
      @NonNull MaterialTextView detailTextPriceDrop) {
    this.rootView = rootView;
    this.detailTextPrice = detailTextPrice;
    this.detailTextPriceDrop = detailTextPriceDrop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPriceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The price text is checked first, so if both views are absent the error names
    // detailTextPrice.
    missingId: {
      id = R.id.detailTextPrice;
      MaterialTextView detailTextPrice = ViewBindings.findChildViewById(rootView, id);
      if (detailTextPrice == null) {
        break missingId;
      }

      id = R.id.detailTextPriceDrop;
      MaterialTextView detailTextPriceDrop = ViewBindings.findChildViewById(rootView, id);
      if (detailTextPriceDrop == null) {
        break missingId;
      }

      // No cast is applied, so any View can serve as the root as long as both children are found
      // under it.
      return new DetailPriceBinding(rootView, detailTextPrice, detailTextPriceDrop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
