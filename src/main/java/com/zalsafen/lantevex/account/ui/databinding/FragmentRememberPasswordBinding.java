/*
 * Binds the remember-password layout, a ConstraintLayout root holding one required ComposeView
 * with id rememberPasswordComposeView. inflate builds the tree from fragment_remember_password and
 * passes it to bind. bind searches for the child once. It returns a binding that holds both views
 * or throws a NullPointerException that names the missing id.
 */
package com.zalsafen.lantevex.account.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.account.ui.R;

public final class FragmentRememberPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView rememberPasswordComposeView;

  private FragmentRememberPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView rememberPasswordComposeView) {
    this.rootView = rootView;
    this.rememberPasswordComposeView = rememberPasswordComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRememberPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params. The view is added below
    // only on request, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_remember_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRememberPasswordBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only under rootView. A miss stores the id and breaks out to the
    // code after the block, which throws.
    missingId: {
      ComposeView rememberPasswordComposeView = ViewBindings.findChildViewById(rootView, R.id.rememberPasswordComposeView);
      if (rememberPasswordComposeView == null) {
        id = R.id.rememberPasswordComposeView;
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. Any other root type throws ClassCastException
      // here.
      return new FragmentRememberPasswordBinding((ConstraintLayout) rootView, rememberPasswordComposeView);
    }

    // getResourceName turns the int id into a name such as package:id/rememberPasswordComposeView,
    // so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
