/*
 * Wraps the row_my_properties_user_header layout, whose root is a single MaterialTextView that
 * also serves as the header title, so both fields point to the same object. inflate creates the
 * view and hands it to bind, which rejects null and casts it.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.propertycard_ui.R;

public final class RowMyPropertiesUserHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView discardPropertyHeaderTitle;

  private RowMyPropertiesUserHeaderBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView discardPropertyHeaderTitle) {
    this.rootView = rootView;
    this.discardPropertyHeaderTitle = discardPropertyHeaderTitle;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMyPropertiesUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the returned view is the text view; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.row_my_properties_user_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMyPropertiesUserHeaderBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView, before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed since the root is the title; a root of another type fails this
    // cast.
    MaterialTextView discardPropertyHeaderTitle = (MaterialTextView) rootView;

    return new RowMyPropertiesUserHeaderBinding((MaterialTextView) rootView,
        discardPropertyHeaderTitle);
  }
}
