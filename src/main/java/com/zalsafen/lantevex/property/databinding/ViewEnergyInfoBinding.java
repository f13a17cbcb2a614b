/*
 * Binds the energy-info layout, a LinearLayout root with one ComposeView, to typed fields. inflate
 * creates the tree from R.layout.view_energy_info without attaching it, attaches it when asked,
 * and passes the root to bind. bind looks up the ComposeView by id, or throws a
 * NullPointerException naming that id.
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

public final class ViewEnergyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView energyInfoView;

  private ViewEnergyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView energyInfoView) {
    this.rootView = rootView;
    this.energyInfoView = energyInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEnergyInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params even when not attached; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.view_energy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEnergyInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      id = R.id.energyInfoView;
      ComposeView energyInfoView = ViewBindings.findChildViewById(rootView, id);
      if (energyInfoView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewEnergyInfoBinding((LinearLayout) rootView, energyInfoView);
    }
    // Reached only through the break, with id holding R.id.energyInfoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
