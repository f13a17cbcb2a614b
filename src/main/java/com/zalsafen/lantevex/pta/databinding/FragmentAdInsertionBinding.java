/*
 * Binds the ad insertion fragment layout: a FrameLayout root holding a RecyclerView, a ComposeView
 * for dialogs, a CoordinatorLayout form panel, and three ViewStubs for the error, loading and
 * form-button panels. inflate creates the layout and calls bind, which resolves the six children
 * in order and throws on the first absent one. The stubs are stored as stubs; nothing here
 * inflates their contents.
 */
package com.zalsafen.lantevex.pta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.pta.R;

public final class FragmentAdInsertionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView RecView;

  /**
   * A ComposeView shows nothing until the caller gives it content; the binding only locates it.
   */
  @NonNull
  public final ComposeView dialogComposeView;

  /**
   * Holds the stub itself. ViewStub.inflate replaces the stub in the hierarchy with the inflated
   * layout, so after that call this reference no longer points at a displayed view, and a second
   * inflate on the same stub fails; keep the view that inflate returns instead. The same holds for
   * formLayoutButtons and loadingPanel.
   */
  @NonNull
  public final ViewStub errorPanel;

  @NonNull
  public final ViewStub formLayoutButtons;

  @NonNull
  public final CoordinatorLayout formPanel;

  @NonNull
  public final ViewStub loadingPanel;

  private FragmentAdInsertionBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView RecView,
      @NonNull ComposeView dialogComposeView, @NonNull ViewStub errorPanel,
      @NonNull ViewStub formLayoutButtons, @NonNull CoordinatorLayout formPanel,
      @NonNull ViewStub loadingPanel) {
    this.rootView = rootView;
    this.RecView = RecView;
    this.dialogComposeView = dialogComposeView;
    this.errorPanel = errorPanel;
    this.formLayoutButtons = formLayoutButtons;
    this.formPanel = formPanel;
    this.loadingPanel = loadingPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdInsertionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root is what bind receives. When attachToParent is
    // true, the root is added to parent in the next step, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_ad_insertion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdInsertionBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // Lookups run in field order, so with errorPanel and loadingPanel both absent, the exception
    // names errorPanel.
    missingId: {
      id = R.id.RecView;
      RecyclerView RecView = ViewBindings.findChildViewById(rootView, id);
      if (RecView == null) {
        break missingId;
      }

      id = R.id.dialog_compose_view;
      ComposeView dialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogComposeView == null) {
        break missingId;
      }

      id = R.id.errorPanel;
      ViewStub errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }

      id = R.id.formLayoutButtons;
      ViewStub formLayoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (formLayoutButtons == null) {
        break missingId;
      }

      id = R.id.formPanel;
      CoordinatorLayout formPanel = ViewBindings.findChildViewById(rootView, id);
      if (formPanel == null) {
        break missingId;
      }

      id = R.id.loadingPanel;
      ViewStub loadingPanel = ViewBindings.findChildViewById(rootView, id);
      if (loadingPanel == null) {
        break missingId;
      }

      // Casting the root to FrameLayout means a layout with another root type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new FragmentAdInsertionBinding((FrameLayout) rootView, RecView, dialogComposeView,
          errorPanel, formLayoutButtons, formPanel, loadingPanel);
    }
    // Only reached through a break; getResourceName maps the failing id to its resource name, or
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
