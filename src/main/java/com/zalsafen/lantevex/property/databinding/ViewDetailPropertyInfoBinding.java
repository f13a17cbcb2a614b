/*
 * Binds the property-info layout, a LinearLayout root containing one ComposeView, to typed fields.
 * inflate builds R.layout.view_detail_property_info without attaching it, adds it only when asked,
 * and passes the root to bind. bind looks up the ComposeView by id, or throws a
 * NullPointerException with that id's resource name.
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

public final class ViewDetailPropertyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView detailInfoComposeView;

  private ViewDetailPropertyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView detailInfoComposeView) {
    this.rootView = rootView;
    this.detailInfoComposeView = detailInfoComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailPropertyInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; with attachToParent true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_detail_property_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailPropertyInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      id = R.id.detail_info_compose_view;
      // Only views under the root are searched, so the root itself cannot match this id.
      ComposeView detailInfoComposeView = ViewBindings.findChildViewById(rootView, id);
      if (detailInfoComposeView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ViewDetailPropertyInfoBinding((LinearLayout) rootView, detailInfoComposeView);
    }
    // Reached only through the break, so id is R.id.detail_info_compose_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
