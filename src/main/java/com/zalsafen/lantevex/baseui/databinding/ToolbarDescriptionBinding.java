/*
 * Binds a LinearLayout root to its subtitle and title text views, the layout holding them, and a
 * MaterialToolbar. bind() searches for these children in a fixed order: subtitle, title, title
 * layout, then toolbar. The first one that is absent leaves the labeled block, and its ID is
 * reported in a NullPointerException. As a result, a binding exists only when all four views were
 * found, and the caller must supply an inflated view whose root is a LinearLayout.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalsafen.lantevex.baseui.R;

public final class ToolbarDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toolbarSubtitle;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout toolbarTitleLayout;

  @NonNull
  public final MaterialToolbar toolbarWidget;

  private ToolbarDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView toolbarSubtitle, @NonNull TextView toolbarTitle,
      @NonNull LinearLayout toolbarTitleLayout, @NonNull MaterialToolbar toolbarWidget) {
    this.rootView = rootView;
    this.toolbarSubtitle = toolbarSubtitle;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleLayout = toolbarTitleLayout;
    this.toolbarWidget = toolbarWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarDescriptionBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path can name the exact missing view. For
    // example, if toolbarTitle is absent, id is R.id.toolbarTitle and the last two lookups are
    // skipped.
    int id;
    missingId: {
      id = R.id.toolbarSubtitle;
      TextView toolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbarTitleLayout;
      LinearLayout toolbarTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_widget;
      MaterialToolbar toolbarWidget = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidget == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ToolbarDescriptionBinding((LinearLayout) rootView, toolbarSubtitle, toolbarTitle,
          toolbarTitleLayout, toolbarWidget);
    }
    // Only a break reaches this line; the resource name of the failed ID makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
