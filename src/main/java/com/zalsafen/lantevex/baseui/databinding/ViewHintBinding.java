/*
 * Binds an inflated hint layout by looking up its one message text view under the given root, so
 * callers reach it through a typed field instead of repeated lookups.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.baseui.R;

public final class ViewHintBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialTextView hintViewComponentMessage;

  private ViewHintBinding(@NonNull View rootView,
      @NonNull MaterialTextView hintViewComponentMessage) {
    this.rootView = rootView;
    this.hintViewComponentMessage = hintViewComponentMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, if the view is missing and the block is left, the
      // exception below can put that id's resource name in its message.
      id = R.id.hintViewComponentMessage;
      MaterialTextView hintViewComponentMessage = ViewBindings.findChildViewById(rootView, id);
      if (hintViewComponentMessage == null) {
        break missingId;
      }

      return new ViewHintBinding(rootView, hintViewComponentMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
