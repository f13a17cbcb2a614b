/*
 * Wraps the detail_extras layout, whose root is itself the single ComposeView, so bind does no
 * child lookup and both stored references point to the same object. inflate builds the view,
 * attaches it to parent if asked, then binds it.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.property.R;

public final class DetailExtrasBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView detailExtrasComposeView;

  private DetailExtrasBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView detailExtrasComposeView) {
    this.rootView = rootView;
    this.detailExtrasComposeView = detailExtrasComposeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the layout file to an instance of this class.
   */
  @NonNull
  public static DetailExtrasBinding bind(@NonNull View view) {
    // The explicit check is needed because @NonNull is not enforced at run time; the message names
    // the value rootView.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the passed view is not a ComposeView.
    ComposeView detailExtrasComposeView = (ComposeView) view;

    return new DetailExtrasBinding((ComposeView) view, detailExtrasComposeView);
  }
}
