/*
 * Gives typed access to the property_compact_item layout, whose root is a LinearLayoutCompat
 * holding one ComposeView. inflate builds the tree without attaching it and adds it to the parent
 * only when asked. It then hands the new root to bind, which can also be called on a root that is
 * already inflated. bind either returns a binding or throws a NullPointerException naming the
 * absent child.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.propertycard_ui.R;

public final class PropertyCompactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ComposeView compactPropertyCardItem;

  private PropertyCompactItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ComposeView compactPropertyCardItem) {
    this.rootView = rootView;
    this.compactPropertyCardItem = compactPropertyCardItem;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyCompactItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself rather than parent, which
    // is the view bind expects; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.property_compact_item, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyCompactItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.compact_property_card_item;
      ComposeView compactPropertyCardItem = ViewBindings.findChildViewById(rootView, id);
      if (compactPropertyCardItem == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayoutCompat; any other root type throws
      // ClassCastException.
      return new PropertyCompactItemBinding((LinearLayoutCompat) rootView,
          compactPropertyCardItem);
    }
    // Reached only by break, so id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
