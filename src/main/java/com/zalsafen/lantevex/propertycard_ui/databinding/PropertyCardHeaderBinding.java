/*
 * Wraps a header layout made of one Compose host and two text views, giving typed, non-null
 * references to them. inflate builds the view tree from the layout resource and hands its root to
 * bind. bind looks up each child by id in a fixed order and only then calls the private
 * constructor, so every public field is set once a binding exists. A missing child stops the
 * lookup and raises an exception naming that id.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.propertycard_ui.R;

public final class PropertyCardHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView propertyCardHeaderCommutingAccess;

  @NonNull
  public final TextView propertyCardHeaderSubTitle;

  @NonNull
  public final TextView propertyCardHeaderTitle;

  private PropertyCardHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView propertyCardHeaderCommutingAccess,
      @NonNull TextView propertyCardHeaderSubTitle, @NonNull TextView propertyCardHeaderTitle) {
    this.rootView = rootView;
    this.propertyCardHeaderCommutingAccess = propertyCardHeaderCommutingAccess;
    this.propertyCardHeaderSubTitle = propertyCardHeaderSubTitle;
    this.propertyCardHeaderTitle = propertyCardHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView gives the same tree, but the
    // returned root stays the inflated view. When attachToParent is true, parent must be non-null
    // or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.property_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyCardHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.property_card_header_commuting_access;
      ComposeView propertyCardHeaderCommutingAccess = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardHeaderCommutingAccess == null) {
        break missingId;
      }

      id = R.id.property_card_header_sub_title;
      TextView propertyCardHeaderSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardHeaderSubTitle == null) {
        break missingId;
      }

      id = R.id.property_card_header_title;
      TextView propertyCardHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardHeaderTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all three lookups have passed.
      return new PropertyCardHeaderBinding((LinearLayout) rootView,
          propertyCardHeaderCommutingAccess, propertyCardHeaderSubTitle, propertyCardHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
