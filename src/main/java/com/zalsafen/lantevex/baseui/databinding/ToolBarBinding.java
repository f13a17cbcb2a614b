/*
 * Holds typed references to a toolbar layout: a title text view and a Material toolbar under a
 * LinearLayout root. Callers inflate the layout elsewhere and pass its root to bind, which finds
 * both children or throws.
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

public final class ToolBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final MaterialToolbar toolbarWidget;

  private ToolBarBinding(@NonNull LinearLayout rootView, @NonNull TextView toolbarTitle,
      @NonNull MaterialToolbar toolbarWidget) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.toolbarWidget = toolbarWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout or the cast at the end throws ClassCastException. That cast
   * runs only after both lookups succeed.
   */
  @NonNull
  public static ToolBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // This lookup runs after the title lookup, so when both views are absent the error names
      // toolbarTitle.
      id = R.id.toolbar_widget;
      MaterialToolbar toolbarWidget = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWidget == null) {
        break missingId;
      }

      return new ToolBarBinding((LinearLayout) rootView, toolbarTitle, toolbarWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
