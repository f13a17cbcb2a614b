/*
 * Binds an already inflated products-left view tree, exposing one ComposeView and two Badge
 * children as fields. Only bind is offered. It looks the three children up in a fixed order,
 * ogtBadge, opportunityBadge and then topBadge, and stops at the first one that is absent. On
 * success all three are non-null and stored with the root. Otherwise a NullPointerException
 * carries the resource name of that first missing id.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.uikit.Badge;

public final class PropertyProductsLeftViewContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView ogtBadge;

  @NonNull
  public final Badge opportunityBadge;

  @NonNull
  public final Badge topBadge;

  private PropertyProductsLeftViewContentBinding(@NonNull View rootView,
      @NonNull ComposeView ogtBadge, @NonNull Badge opportunityBadge, @NonNull Badge topBadge) {
    this.rootView = rootView;
    this.ogtBadge = ogtBadge;
    this.opportunityBadge = opportunityBadge;
    this.topBadge = topBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyProductsLeftViewContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that failed;
    // if opportunityBadge is missing, the message names it even when topBadge is absent too.
    missingId: {
      id = R.id.ogtBadge;
      ComposeView ogtBadge = ViewBindings.findChildViewById(rootView, id);
      if (ogtBadge == null) {
        break missingId;
      }

      id = R.id.opportunityBadge;
      Badge opportunityBadge = ViewBindings.findChildViewById(rootView, id);
      if (opportunityBadge == null) {
        break missingId;
      }

      id = R.id.topBadge;
      Badge topBadge = ViewBindings.findChildViewById(rootView, id);
      if (topBadge == null) {
        break missingId;
      }

      return new PropertyProductsLeftViewContentBinding(rootView, ogtBadge, opportunityBadge,
          topBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
