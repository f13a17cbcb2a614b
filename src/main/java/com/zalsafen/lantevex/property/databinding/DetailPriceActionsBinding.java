/*
 * Binds the detail_price_actions layout: inflate creates the tree from the resource and passes its
 * root to bind. bind finds a DetailActionsView and a ComposeView by id and wraps them with the
 * LinearLayout root. The lookups run in order, and the first one that fails ends bind with an
 * exception.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.R;
import com.zalsafen.lantevex.property.ui.screen.modules.DetailActionsView;

public final class DetailPriceActionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DetailActionsView DetailActionsBar;

  @NonNull
  public final ComposeView DetailPrice;

  private DetailPriceActionsBinding(@NonNull LinearLayout rootView,
      @NonNull DetailActionsView DetailActionsBar, @NonNull ComposeView DetailPrice) {
    this.rootView = rootView;
    this.DetailActionsBar = DetailActionsBar;
    this.DetailPrice = DetailPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPriceActionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_price_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPriceActionsBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and falls through to the error below, with
    // id still set to the lookup that failed; for example, if only DetailPrice is missing, the
    // message names R.id.DetailPrice.
    missingId: {
      id = R.id.DetailActionsBar;
      DetailActionsView DetailActionsBar = ViewBindings.findChildViewById(rootView, id);
      if (DetailActionsBar == null) {
        break missingId;
      }

      id = R.id.DetailPrice;
      ComposeView DetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (DetailPrice == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type surfaces only after both children were
      // found.
      return new DetailPriceActionsBinding((LinearLayout) rootView, DetailActionsBar, DetailPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
