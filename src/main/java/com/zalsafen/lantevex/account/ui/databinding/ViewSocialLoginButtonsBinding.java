/*
 * Wraps the social-login-buttons layout so callers reach its single ComposeView through a typed
 * field instead of id lookups. inflate adds the layout's content into a caller's parent and then
 * hands that parent to bind, which finds the child and builds the holder.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.account.ui.R;

public final class ViewSocialLoginButtonsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView composeView;

  private ViewSocialLoginButtonsBinding(@NonNull View rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout is added straight into it. The parent itself, not
   * the inflated content, then becomes the binding's root.
   */
  @NonNull
  public static ViewSocialLoginButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_social_login_buttons, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSocialLoginButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new ViewSocialLoginButtonsBinding(rootView, composeView);
    }
    // The message uses the resource name rather than the raw int, so the failure names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
