/*
 * Binds the recover-password confirmation layout, a LinearLayout root with one required
 * ComposeView child. The layout is named fragment_recover_password_confirmation, while the child's
 * id is rememberPasswordConfirmationScreen. inflate builds the tree and passes it to bind. bind
 * finds the child by id and either returns a binding that holds both views or throws a
 * NullPointerException that names the missing id.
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

public final class FragmentRecoverPasswordConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is named after the id that bind searches for, rememberPasswordConfirmationScreen,
   * not after the layout name.
   */
  @NonNull
  public final ComposeView rememberPasswordConfirmationScreen;

  private FragmentRecoverPasswordConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView rememberPasswordConfirmationScreen) {
    this.rootView = rootView;
    this.rememberPasswordConfirmationScreen = rememberPasswordConfirmationScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoverPasswordConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the parent can supply layout params. It is added to
    // the parent only when attachToParent is true, and a null parent then fails on addView.
    View root = inflater.inflate(R.layout.fragment_recover_password_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecoverPasswordConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends a failed lookup past the return to the shared error path. That path
    // resolves the id's full name, such as package:id/rememberPasswordConfirmationScreen, for the
    // message.
    missingId: {
      ComposeView rememberPasswordConfirmationScreen = ViewBindings.findChildViewById(rootView, R.id.rememberPasswordConfirmationScreen);
      if (rememberPasswordConfirmationScreen == null) {
        id = R.id.rememberPasswordConfirmationScreen;
        break missingId;
      }

      // The cast assumes a LinearLayout root. Any other root type throws ClassCastException here.
      return new FragmentRecoverPasswordConfirmationBinding((LinearLayout) rootView, rememberPasswordConfirmationScreen);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
