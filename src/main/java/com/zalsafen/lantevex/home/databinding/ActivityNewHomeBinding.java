/*
 * Binds the new home screen layout: its root LinearLayout, three ComposeView hosts, a scroll
 * backdrop, a close button, a frame container, a custom search component and a nested bottom-bar
 * binding. Callers get a holder either by inflating the layout through one of the inflate
 * overloads or by passing an existing root to bind. Both paths end in bind, which finds every
 * child by id in a fixed order and builds the holder only when all are found.
 */
package com.zalsafen.lantevex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.bottombar.databinding.ViewBottomBarBinding;
import com.zalsafen.lantevex.home.R;
import com.zalsafen.lantevex.home.view.ui.components.NewHomeSearchViewComponent;

public final class ActivityNewHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView authWall;

  @NonNull
  public final NestedScrollView backdrop;

  /**
   * Unlike the other fields this is a binding, not a view, so callers reach the bottom bar's own
   * children through it.
   */
  @NonNull
  public final ViewBottomBarBinding bottomBar;

  @NonNull
  public final ComposeView bottomSheetComposeView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout homeLayout;

  @NonNull
  public final ComposeView removeConfirmationComposeDialog;

  @NonNull
  public final NewHomeSearchViewComponent searchView;

  private ActivityNewHomeBinding(@NonNull LinearLayout rootView, @NonNull ComposeView authWall,
      @NonNull NestedScrollView backdrop, @NonNull ViewBottomBarBinding bottomBar,
      @NonNull ComposeView bottomSheetComposeView, @NonNull ImageView closeButton,
      @NonNull FrameLayout homeLayout, @NonNull ComposeView removeConfirmationComposeDialog,
      @NonNull NewHomeSearchViewComponent searchView) {
    this.rootView = rootView;
    this.authWall = authWall;
    this.backdrop = backdrop;
    this.bottomBar = bottomBar;
    this.bottomSheetComposeView = bottomSheetComposeView;
    this.closeButton = closeButton;
    this.homeLayout = homeLayout;
    this.removeConfirmationComposeDialog = removeConfirmationComposeDialog;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no parent-derived layout params and is left unattached.
   */
  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewHomeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given, so the parent only supplies layout
    // params, then attaches by hand; bind then runs on the layout's own root. If attachToParent is
    // true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_new_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.authWall;
      ComposeView authWall = ViewBindings.findChildViewById(rootView, id);
      if (authWall == null) {
        break missingId;
      }

      id = R.id.backdrop;
      NestedScrollView backdrop = ViewBindings.findChildViewById(rootView, id);
      if (backdrop == null) {
        break missingId;
      }

      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The bottom bar view is handed to its own binding, which finds the bar's children. This
      // happens before the remaining lookups, so it runs even when a later id turns out to be
      // missing.
      ViewBottomBarBinding bindingBottomBar = ViewBottomBarBinding.bind(bottomBar);

      id = R.id.bottomSheetComposeView;
      ComposeView bottomSheetComposeView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetComposeView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.homeLayout;
      FrameLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.removeConfirmationComposeDialog;
      ComposeView removeConfirmationComposeDialog = ViewBindings.findChildViewById(rootView, id);
      if (removeConfirmationComposeDialog == null) {
        break missingId;
      }

      id = R.id.search_view;
      NewHomeSearchViewComponent searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a root of another type gets past every
      // lookup and then fails with ClassCastException.
      return new ActivityNewHomeBinding((LinearLayout) rootView, authWall, backdrop,
          bindingBottomBar, bottomSheetComposeView, closeButton, homeLayout,
          removeConfirmationComposeDialog, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
