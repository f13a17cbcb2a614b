/*
 * Binds the activity_new_home_compose layout to typed fields. inflate inflates the layout without
 * attaching it, adds it to the parent if asked, then hands the root to bind. bind looks up the two
 * ComposeView children by ID and wraps them together with the ConstraintLayout root. It throws if
 * either child is missing.
 */
package com.fenlelia.lantevex.home.ui.components.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.lantevex.home.ui.components.R;

public final class ActivityNewHomeComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView bottomBar;

  @NonNull
  public final ComposeView composeView;

  private ActivityNewHomeComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView bottomBar, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewHomeComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomeComposeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, so bind receives it.
    // When attachToParent is true, parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.activity_new_home_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHomeComposeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so after a break it names the absent view. For example,
    // if bottomBar is found but composeView is not, the message names composeView.
    missingId: {
      id = R.id.bottomBar;
      ComposeView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityNewHomeComposeBinding((ConstraintLayout) rootView, bottomBar, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
