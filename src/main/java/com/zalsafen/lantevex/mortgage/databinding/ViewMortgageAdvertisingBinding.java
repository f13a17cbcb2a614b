/*
 * Binds the bank offers banner from a view that is already inflated, since no inflate method
 * exists here. bind finds the advertising button among the root's children and keeps both.
 */
package com.zalsafen.lantevex.mortgage.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.mortgage.R;

/**
 * View binding of res/layout/view_mortgage_advertising.xml (the bank offers banner of the mortgage
 * calculator), in the form the view binding generator gives; bound on the screen that includes it.
 */
public final class ViewMortgageAdvertisingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button mortgageAdvertisingButton;

  private ViewMortgageAdvertisingBinding(@NonNull View rootView,
      @NonNull Button mortgageAdvertisingButton) {
    this.rootView = rootView;
    this.mortgageAdvertisingButton = mortgageAdvertisingButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMortgageAdvertisingBinding bind(@NonNull View rootView) {
    int id;
    // If the button is absent, the block is left with id set to it and the NullPointerException
    // below names that resource. The root may be any View type, since it is never cast.
    missingId: {
      id = R.id.mortgage_advertising_button;
      Button mortgageAdvertisingButton = ViewBindings.findChildViewById(rootView, id);
      if (mortgageAdvertisingButton == null) {
        break missingId;
      }

      return new ViewMortgageAdvertisingBinding(rootView, mortgageAdvertisingButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
