/*
 * Binds the single-entry login layout, a ScrollView root with one required ComposeView that has
 * the id loginComposeView. inflate builds the tree from fragment_single_entry_login and passes it
 * to bind. bind either returns a binding that holds both views or throws a NullPointerException
 * that names the missing id.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.account.ui.R;

public final class FragmentSingleEntryLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ComposeView loginComposeView;

  private FragmentSingleEntryLoginBinding(@NonNull ScrollView rootView,
      @NonNull ComposeView loginComposeView) {
    this.rootView = rootView;
    this.loginComposeView = loginComposeView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleEntryLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the parent can supply layout params. It is added to
    // parent only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_single_entry_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleEntryLoginBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records the id and breaks out of the labeled block. The code after the block
    // resolves the name, for example package:id/loginComposeView, and throws with it.
    missingId: {
      ComposeView loginComposeView = ViewBindings.findChildViewById(rootView, R.id.loginComposeView);
      if (loginComposeView == null) {
        id = R.id.loginComposeView;
        break missingId;
      }

      // The cast assumes a ScrollView root. Any other root type throws ClassCastException here.
      return new FragmentSingleEntryLoginBinding((ScrollView) rootView, loginComposeView);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
