/*
 * Maps the mosaic gallery layout onto typed fields. inflate loads the layout and hands its root to
 * bind, which finds the one required ComposeView below that root and stores it with the root. If
 * the child is absent, bind throws a NullPointerException naming the missing ID instead of
 * returning a partial binding.
 */
package com.zalsafen.lantevex.image.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.image.gallery.MosaicGalleryViewGroup;
import com.zalsafen.lantevex.image.gallery.R;

public final class ActivityMosaicGalleryBinding implements ViewBinding {
  @NonNull
  private final MosaicGalleryViewGroup rootView;

  @NonNull
  public final ComposeView composeView;

  private ActivityMosaicGalleryBinding(@NonNull MosaicGalleryViewGroup rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public MosaicGalleryViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMosaicGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMosaicGalleryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent afterwards, so bind always gets
    // the layout's own root and not the parent; attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_mosaic_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMosaicGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a MosaicGalleryViewGroup.
      return new ActivityMosaicGalleryBinding((MosaicGalleryViewGroup) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
