/*
 * Binds a title and a value MaterialTextView beneath a LinearLayout root from the
 * detail_price_info_item_withvalue layout. inflate creates the root unattached, optionally adds it
 * to parent, and then passes it to bind. bind finds the title before the value and throws a
 * NullPointerException naming the first id it does not find.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.property.R;

public final class DetailPriceInfoItemWithvalueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView detailPriceInfoItemTitle;

  @NonNull
  public final MaterialTextView detailPriceInfoItemValue;

  private DetailPriceInfoItemWithvalueBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView detailPriceInfoItemTitle,
      @NonNull MaterialTextView detailPriceInfoItemValue) {
    this.rootView = rootView;
    this.detailPriceInfoItemTitle = detailPriceInfoItemTitle;
    this.detailPriceInfoItemValue = detailPriceInfoItemValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPriceInfoItemWithvalueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately keeps root as the inflated LinearLayout rather
    // than parent when it reaches bind.
    View root = inflater.inflate(R.layout.detail_price_info_item_withvalue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPriceInfoItemWithvalueBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If the title is found but the value is missing, id is left at detail_priceInfo_item_value
    // when the block is exited, and that name goes into the error.
    missingId: {
      id = R.id.detail_priceInfo_item_title;
      MaterialTextView detailPriceInfoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailPriceInfoItemTitle == null) {
        break missingId;
      }

      id = R.id.detail_priceInfo_item_value;
      MaterialTextView detailPriceInfoItemValue = ViewBindings.findChildViewById(rootView, id);
      if (detailPriceInfoItemValue == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new DetailPriceInfoItemWithvalueBinding((LinearLayout) rootView,
          detailPriceInfoItemTitle, detailPriceInfoItemValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
