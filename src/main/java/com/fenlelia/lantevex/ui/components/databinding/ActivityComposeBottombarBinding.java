/*
 * Wraps an inflated activity_compose_bottombar layout: the root ConstraintLayout plus one
 * FrameLayout and four ComposeView children found by ID. Both inflate overloads inflate the
 * layout, attach it only when asked, and pass the root to bind. bind looks up the five children in
 * a fixed order and builds the object only when all are present; otherwise it throws. Callers then
 * reach the views through the public final fields.
 */
package com.fenlelia.lantevex.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.ui.components.R;

public final class ActivityComposeBottombarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout authContent;

  @NonNull
  public final ComposeView autoDismissBanner;

  @NonNull
  public final ComposeView bottomBar;

  @NonNull
  public final ComposeView bottomMenuComposeView;

  @NonNull
  public final ComposeView composeView;

  private ActivityComposeBottombarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout authContent, @NonNull ComposeView autoDismissBanner,
      @NonNull ComposeView bottomBar, @NonNull ComposeView bottomMenuComposeView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.authContent = authContent;
    this.autoDismissBanner = autoDismissBanner;
    this.bottomBar = bottomBar;
    this.bottomMenuComposeView = bottomMenuComposeView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeBottombarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeBottombarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand; if attachToParent is true
    // with a null parent, parent.addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_compose_bottombar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeBottombarBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID it is about to look up in id before the lookup, so a break leaves id
    // at the first missing view. For example, if bottomBar is absent, id holds R.id.bottomBar and
    // the exception names that resource; later views are not checked.
    missingId: {
      id = R.id.authContent;
      FrameLayout authContent = ViewBindings.findChildViewById(rootView, id);
      if (authContent == null) {
        break missingId;
      }

      id = R.id.auto_dismiss_banner;
      ComposeView autoDismissBanner = ViewBindings.findChildViewById(rootView, id);
      if (autoDismissBanner == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      ComposeView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottom_menu_compose_view;
      ComposeView bottomMenuComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuComposeView == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityComposeBottombarBinding((ConstraintLayout) rootView, authContent,
          autoDismissBanner, bottomBar, bottomMenuComposeView, composeView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
