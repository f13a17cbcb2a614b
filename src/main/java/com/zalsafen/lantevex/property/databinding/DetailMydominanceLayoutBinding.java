/*
 * Binds the detail_mydominance_layout view tree, whose root is a LinearLayout, to typed fields.
 * inflate creates the tree and calls bind, which casts the root and finds the single required
 * ComposeView child by id.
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

public final class DetailMydominanceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailMyDominanceContainer;

  @NonNull
  public final ComposeView saitamaContainer;

  private DetailMydominanceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailMyDominanceContainer, @NonNull ComposeView saitamaContainer) {
    this.rootView = rootView;
    this.detailMyDominanceContainer = detailMyDominanceContainer;
    this.saitamaContainer = saitamaContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMydominanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_mydominance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailMydominanceLayoutBinding bind(@NonNull View rootView) {
    // The container field is the root itself, and it is cast before the lookup, so a root of the
    // wrong type fails with ClassCastException before any missing-id check runs.
    LinearLayout detailMyDominanceContainer = (LinearLayout) rootView;

    int id = R.id.saitamaContainer;
    ComposeView saitamaContainer = ViewBindings.findChildViewById(rootView, id);
    if (saitamaContainer == null) {
      // With a single lookup, the error is raised in place rather than through a labeled break;
      // the message carries the full resource name of saitamaContainer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new DetailMydominanceLayoutBinding((LinearLayout) rootView, detailMyDominanceContainer,
        saitamaContainer);
  }
}
