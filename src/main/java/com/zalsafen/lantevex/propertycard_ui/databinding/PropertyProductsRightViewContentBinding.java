/*
 * Binds an already inflated products-right view tree, exposing three Badge children as fields.
 * bind looks them up in the order matchTypeBadge, newConstructionBadge and noveltyBadge. It
 * returns a binding only when all three are found, so every field of a constructed instance is
 * non-null. At the first null lookup it breaks out and throws a NullPointerException naming that
 * view's resource.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.uikit.Badge;

public final class PropertyProductsRightViewContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Badge matchTypeBadge;

  @NonNull
  public final Badge newConstructionBadge;

  @NonNull
  public final Badge noveltyBadge;

  private PropertyProductsRightViewContentBinding(@NonNull View rootView,
      @NonNull Badge matchTypeBadge, @NonNull Badge newConstructionBadge,
      @NonNull Badge noveltyBadge) {
    this.rootView = rootView;
    this.matchTypeBadge = matchTypeBadge;
    this.newConstructionBadge = newConstructionBadge;
    this.noveltyBadge = noveltyBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyProductsRightViewContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id tracks the most recent lookup; for example, if newConstructionBadge is absent, the break
    // leaves id on that view, and noveltyBadge is never searched for.
    missingId: {
      id = R.id.matchTypeBadge;
      Badge matchTypeBadge = ViewBindings.findChildViewById(rootView, id);
      if (matchTypeBadge == null) {
        break missingId;
      }

      id = R.id.newConstructionBadge;
      Badge newConstructionBadge = ViewBindings.findChildViewById(rootView, id);
      if (newConstructionBadge == null) {
        break missingId;
      }

      id = R.id.noveltyBadge;
      Badge noveltyBadge = ViewBindings.findChildViewById(rootView, id);
      if (noveltyBadge == null) {
        break missingId;
      }

      return new PropertyProductsRightViewContentBinding(rootView, matchTypeBadge,
          newConstructionBadge, noveltyBadge);
    }
    // Runs only after a break; getResourceName turns the failing id back into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
