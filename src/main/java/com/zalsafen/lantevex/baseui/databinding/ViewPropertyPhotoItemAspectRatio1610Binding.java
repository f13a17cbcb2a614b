/*
 * Binds a photo item whose root is an AspectRatioLayout holding one image view, and exposes both
 * the image and the typed root.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.baseui.R;

public final class ViewPropertyPhotoItemAspectRatio1610Binding implements ViewBinding {
  @NonNull
  private final AspectRatioLayout rootView;

  @NonNull
  public final ImageView propertyPhotoImage;

  private ViewPropertyPhotoItemAspectRatio1610Binding(@NonNull AspectRatioLayout rootView,
      @NonNull ImageView propertyPhotoImage) {
    this.rootView = rootView;
    this.propertyPhotoImage = propertyPhotoImage;
  }

  @Override
  @NonNull
  public AspectRatioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPropertyPhotoItemAspectRatio1610Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, the block is left and a NullPointerException carries the resource
      // name of property_photo_image.
      id = R.id.property_photo_image;
      ImageView propertyPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (propertyPhotoImage == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be the layout's own AspectRatioLayout root. Any
      // other view type makes it throw ClassCastException, but only after the image lookup has
      // succeeded.
      return new ViewPropertyPhotoItemAspectRatio1610Binding((AspectRatioLayout) rootView, propertyPhotoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
