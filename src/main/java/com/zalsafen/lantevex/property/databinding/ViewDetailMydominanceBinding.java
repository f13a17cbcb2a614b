/*
 * Binds a card layout whose MaterialCardView root also serves as detailMyDominanceLayout, with an
 * icon and a title inside it. inflate creates the card without attaching it, adds it to parent
 * when asked, and passes it to bind. bind resolves the icon, then reuses the root for the layout
 * field, then resolves the title, and throws with the name of the first id it fails to find.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.property.R;

public final class ViewDetailMydominanceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView detailMyDominanceIcon;

  @NonNull
  public final MaterialCardView detailMyDominanceLayout;

  @NonNull
  public final MaterialTextView detailMyDominanceTitle;

  private ViewDetailMydominanceBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView detailMyDominanceIcon,
      @NonNull MaterialCardView detailMyDominanceLayout,
      @NonNull MaterialTextView detailMyDominanceTitle) {
    this.rootView = rootView;
    this.detailMyDominanceIcon = detailMyDominanceIcon;
    this.detailMyDominanceLayout = detailMyDominanceLayout;
    this.detailMyDominanceTitle = detailMyDominanceTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailMydominanceBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_detail_mydominance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailMydominanceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      // The icon is checked first, so when both children are missing the message names the icon's
      // id.
      id = R.id.detail_myDominance_icon;
      AppCompatImageView detailMyDominanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (detailMyDominanceIcon == null) {
        break missingId;
      }

      // Not looked up by id: findChildViewById searches the views under the root, not the root
      // itself, so the card root is cast directly; a root of another type throws
      // ClassCastException.
      MaterialCardView detailMyDominanceLayout = (MaterialCardView) rootView;

      id = R.id.detail_myDominance_title;
      MaterialTextView detailMyDominanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailMyDominanceTitle == null) {
        break missingId;
      }

      return new ViewDetailMydominanceBinding((MaterialCardView) rootView, detailMyDominanceIcon,
          detailMyDominanceLayout, detailMyDominanceTitle);
    }
    // Example: if only the title is absent, id was last set to R.id.detail_myDominance_title, and
    // that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
