/*
 * Binds a LinearLayout root, also exposed as detailBasicFeaturesLayout, to the ComposeView inside
 * it. inflate builds R.layout.view_detail_ogt, attaches it to parent only when asked, and calls
 * bind. bind first casts the root, then looks up the ComposeView by id, and throws naming that id
 * if it is absent.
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

public final class ViewDetailOgtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailBasicFeaturesLayout;

  @NonNull
  public final ComposeView detailOgtComposeView;

  private ViewDetailOgtBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailBasicFeaturesLayout,
      @NonNull ComposeView detailOgtComposeView) {
    this.rootView = rootView;
    this.detailBasicFeaturesLayout = detailBasicFeaturesLayout;
    this.detailOgtComposeView = detailOgtComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailOgtBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_ogt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailOgtBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      // This cast runs before id is assigned, so a root of another type throws ClassCastException
      // before any lookup; id is read only after the break, which comes after its assignment.
      LinearLayout detailBasicFeaturesLayout = (LinearLayout) rootView;

      id = R.id.detail_ogt_compose_view;
      ComposeView detailOgtComposeView = ViewBindings.findChildViewById(rootView, id);
      if (detailOgtComposeView == null) {
        break missingId;
      }

      return new ViewDetailOgtBinding((LinearLayout) rootView, detailBasicFeaturesLayout,
          detailOgtComposeView);
    }
    // The only possible value here is R.id.detail_ogt_compose_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
