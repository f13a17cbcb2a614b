/*
 * Wraps the row_adjacent_properties_header layout, whose root is itself a MaterialTextView. The
 * binding exposes that one view twice, as getRoot and as the title field. inflate creates the view
 * and passes it to bind, which only checks for null and casts.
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

public final class RowAdjacentPropertiesHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView adjacentPropertyHeaderTitle;

  private RowAdjacentPropertiesHeaderBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView adjacentPropertyHeaderTitle) {
    this.rootView = rootView;
    this.adjacentPropertyHeaderTitle = adjacentPropertyHeaderTitle;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAdjacentPropertiesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the text view itself; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.row_adjacent_properties_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAdjacentPropertiesHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root is the title; a root of another type fails this
    // cast.
    MaterialTextView adjacentPropertyHeaderTitle = (MaterialTextView) rootView;

    return new RowAdjacentPropertiesHeaderBinding((MaterialTextView) rootView,
        adjacentPropertyHeaderTitle);
  }
}
