/*
 * Binds the complete-register layout, a LinearLayout root whose one required child is the
 * ComposeView with id screenComposeView. inflate builds the tree from fragment_complete_register
 * and passes it to bind. bind either returns a binding that holds both views or throws a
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

public final class FragmentCompleteRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView screenComposeView;

  private FragmentCompleteRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView screenComposeView) {
    this.rootView = rootView;
    this.screenComposeView = screenComposeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed only for layout params, because inflation never attaches here. The view
   * is added to parent only when attachToParent is true, and a null parent with true fails on
   * addView.
   */
  @NonNull
  public static FragmentCompleteRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_complete_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteRegisterBinding bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only under rootView, so a view with the same id elsewhere in the
    // window is not picked up. A miss breaks out to the error path after the block.
    missingId: {
      ComposeView screenComposeView = ViewBindings.findChildViewById(rootView, R.id.screenComposeView);
      if (screenComposeView == null) {
        id = R.id.screenComposeView;
        break missingId;
      }

      return new FragmentCompleteRegisterBinding((LinearLayout) rootView, screenComposeView);
    }

    // getResourceName turns the int id into a readable name such as package:id/screenComposeView,
    // so the exception message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
