/*
 * Wraps the change-password layout, a LinearLayout root that holds one ComposeView. inflate builds
 * the view tree from fragment_change_password and passes it to bind. bind finds the ComposeView by
 * id and stores both views in final fields. If the child is missing, bind throws a
 * NullPointerException that names the id instead of returning a binding.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.account.ui.R;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView changePasswordComposeView;

  private FragmentChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView changePasswordComposeView) {
    this.rootView = rootView;
    this.changePasswordComposeView = changePasswordComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The view is inflated with attachToParent false so that the parent can supply layout params
   * without adding the view. The addView below attaches it only when asked, so a true flag with a
   * null parent fails at that call.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // When the lookup fails, the id is stored and the code breaks out of the labeled block. The
    // code after the block looks up the id's resource name, for example
    // package:id/changePasswordComposeView, and throws with it.
    missingId: {
      ComposeView changePasswordComposeView = ViewBindings.findChildViewById(rootView, R.id.changePasswordComposeView);
      if (changePasswordComposeView == null) {
        id = R.id.changePasswordComposeView;
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws
      // ClassCastException here.
      return new FragmentChangePasswordBinding((LinearLayout) rootView, changePasswordComposeView);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
