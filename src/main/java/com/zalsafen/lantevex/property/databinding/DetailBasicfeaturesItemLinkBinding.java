/*
 * Wraps the detail_basicfeatures_item_link layout, whose root is itself a single MaterialTextView,
 * so the binding has no child fields and getRoot is the only way to reach the text view.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.property.R;

public final class DetailBasicfeaturesItemLinkBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  private DetailBasicfeaturesItemLinkBinding(@NonNull MaterialTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBasicfeaturesItemLinkBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_basicfeatures_item_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailBasicfeaturesItemLinkBinding bind(@NonNull View rootView) {
    // Enforces the @NonNull contract at runtime: a null root fails here, with a message naming the
    // parameter, instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed; the cast throws ClassCastException if the root is any other view
    // type.
    return new DetailBasicfeaturesItemLinkBinding((MaterialTextView) rootView);
  }
}
