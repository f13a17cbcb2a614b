/*
 * Binds the available-info layout, a LinearLayout root holding one ComposeView, to typed fields.
 * inflate creates the view tree without attaching it, adds it to parent only on request, and hands
 * the root to bind. bind resolves the ComposeView by id, or throws a NullPointerException naming
 * the missing id.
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

public final class ViewAvailableInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView availableInfoView;

  private ViewAvailableInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView availableInfoView) {
    this.rootView = rootView;
    this.availableInfoView = availableInfoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvailableInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the root is attached only when attachToParent
    // is true, so a null parent is accepted only when that flag is false.
    View root = inflater.inflate(R.layout.view_available_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvailableInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      id = R.id.availableInfoView;
      ComposeView availableInfoView = ViewBindings.findChildViewById(rootView, id);
      if (availableInfoView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewAvailableInfoBinding((LinearLayout) rootView, availableInfoView);
    }
    // Reached only through the break, with id set to R.id.availableInfoView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
