/*
 * Gives typed access to a search toolbar whose root is a MaterialToolbar and to four of its
 * children found by ID. The caller passes an already inflated view to bind(), which looks up each
 * child in turn inside a labeled block. The first child that is absent breaks out of the block,
 * and its resource name is reported in a NullPointerException. A binding is built only after every
 * lookup succeeds, and its fields are final, so no instance ever holds a partial set of views.
 */
package com.zalsafen.lantevex.base.ui.compose.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.base.ui.compose.R;

public final class ToolbarMaterialSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialToolbar rootView;

  @NonNull
  public final ComposeView changeModeButton;

  @NonNull
  public final MaterialTextView toolbarSearchText;

  @NonNull
  public final LinearLayoutCompat toolbarSearchTextContainer;

  @NonNull
  public final MaterialTextView toolbarSearchTextWithinContainer;

  private ToolbarMaterialSearchBinding(@NonNull MaterialToolbar rootView,
      @NonNull ComposeView changeModeButton, @NonNull MaterialTextView toolbarSearchText,
      @NonNull LinearLayoutCompat toolbarSearchTextContainer,
      @NonNull MaterialTextView toolbarSearchTextWithinContainer) {
    this.rootView = rootView;
    this.changeModeButton = changeModeButton;
    this.toolbarSearchText = toolbarSearchText;
    this.toolbarSearchTextContainer = toolbarSearchTextContainer;
    this.toolbarSearchTextWithinContainer = toolbarSearchTextWithinContainer;
  }

  @Override
  @NonNull
  public MaterialToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMaterialSearchBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID that was not found. For
    // example, if toolbar_search_text is absent, id stays R.id.toolbar_search_text and the
    // container lookups never run.
    int id;
    missingId: {
      id = R.id.changeModeButton;
      ComposeView changeModeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeModeButton == null) {
        break missingId;
      }

      id = R.id.toolbar_search_text;
      MaterialTextView toolbarSearchText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchText == null) {
        break missingId;
      }

      id = R.id.toolbar_search_text_container;
      LinearLayoutCompat toolbarSearchTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchTextContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_search_text_within_container;
      MaterialTextView toolbarSearchTextWithinContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSearchTextWithinContainer == null) {
        break missingId;
      }

      // Reached only when all four children were found; the cast assumes the root is a
      // MaterialToolbar and throws ClassCastException for any other root type.
      return new ToolbarMaterialSearchBinding((MaterialToolbar) rootView, changeModeButton,
          toolbarSearchText, toolbarSearchTextContainer, toolbarSearchTextWithinContainer);
    }
    // Reached only through a break; getResourceName turns the numeric ID into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
