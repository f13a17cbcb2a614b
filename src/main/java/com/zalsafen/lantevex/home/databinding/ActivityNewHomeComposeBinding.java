/*
 * Binds the views of the activity_new_home_compose layout. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up the two ComposeView children by id and wraps
 * them, with the root, in a holder whose fields are final. bind throws a NullPointerException
 * naming the first missing id, so a binding object never holds a null view.
 */
package com.zalsafen.lantevex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.home.R;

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
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only lends layout params; addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_new_home_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHomeComposeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks sets which id is reported: if both views are missing, the message
      // names bottomBar.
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
      // ClassCastException here.
      return new ActivityNewHomeComposeBinding((ConstraintLayout) rootView, bottomBar, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
