/*
 * Binds the development-state layout, a LinearLayout root with one ComposeView, to typed fields.
 * inflate builds R.layout.view_development_state_info, adds it to parent only when attachToParent
 * is true, and returns bind's result. bind finds the ComposeView by id under the root, or throws a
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

public final class ViewDevelopmentStateInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView developmentStateComponent;

  private ViewDevelopmentStateInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView developmentStateComponent) {
    this.rootView = rootView;
    this.developmentStateComponent = developmentStateComponent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDevelopmentStateInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_development_state_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDevelopmentStateInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      id = R.id.developmentStateComponent;
      // Searches only the views under the root, never the root itself.
      ComposeView developmentStateComponent = ViewBindings.findChildViewById(rootView, id);
      if (developmentStateComponent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ViewDevelopmentStateInfoBinding((LinearLayout) rootView,
          developmentStateComponent);
    }
    // Reached only through the break, so id here is always R.id.developmentStateComponent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
