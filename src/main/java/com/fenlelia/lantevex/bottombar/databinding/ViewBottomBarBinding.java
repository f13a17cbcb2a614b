/*
 * Binds the bottom-bar layout, whose root is itself a ComposeView, so the root and the bottomBar
 * field refer to the same view. Both inflate overloads build the view from the layout and pass it
 * to bind, which wraps it.
 */
package com.fenlelia.lantevex.bottombar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.fenlelia.lantevex.bottombar.R;

public final class ViewBottomBarBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView bottomBar;

  private ViewBottomBarBinding(@NonNull ComposeView rootView, @NonNull ComposeView bottomBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards only if asked. With attachToParent
    // true, a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ComposeView.
    ComposeView bottomBar = (ComposeView) rootView;

    return new ViewBottomBarBinding((ComposeView) rootView, bottomBar);
  }
}
