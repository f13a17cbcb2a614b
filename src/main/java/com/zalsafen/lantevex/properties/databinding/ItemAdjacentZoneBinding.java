/*
 * Wraps the item_adjacent_zone layout, whose root is a single MaterialTextView. bind casts that
 * root and exposes it both through getRoot and as adjacentZoneName, so both references name one
 * view.
 */
package com.zalsafen.lantevex.properties.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.properties.R;

public final class ItemAdjacentZoneBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView adjacentZoneName;

  private ItemAdjacentZoneBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView adjacentZoneName) {
    this.rootView = rootView;
    this.adjacentZoneName = adjacentZoneName;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdjacentZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. When attachToParent is true, addView adds the view,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_adjacent_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdjacentZoneBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only a MaterialTextView root passes this cast; any other root class throws
    // ClassCastException before a binding exists.
    MaterialTextView adjacentZoneName = (MaterialTextView) rootView;

    return new ItemAdjacentZoneBinding((MaterialTextView) rootView, adjacentZoneName);
  }
}
