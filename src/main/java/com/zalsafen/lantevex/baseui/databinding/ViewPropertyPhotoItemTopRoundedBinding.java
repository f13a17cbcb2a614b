/*
 * Has the same binding shape as the other photo item, but the image under the AspectRatioLayout
 * root is a ShapeableImageView, so callers get its shape-related API through the typed field.
 */
package com.zalsafen.lantevex.baseui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.baseui.R;

public final class ViewPropertyPhotoItemTopRoundedBinding implements ViewBinding {
  @NonNull
  private final AspectRatioLayout rootView;

  @NonNull
  public final ShapeableImageView propertyPhotoImage;

  private ViewPropertyPhotoItemTopRoundedBinding(@NonNull AspectRatioLayout rootView,
      @NonNull ShapeableImageView propertyPhotoImage) {
    this.rootView = rootView;
    this.propertyPhotoImage = propertyPhotoImage;
  }

  @Override
  @NonNull
  public AspectRatioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPropertyPhotoItemTopRoundedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.property_photo_image;
      // The same property_photo_image id is looked up here, and the result is typed as
      // ShapeableImageView. A null result skips to the exception that names that id.
      ShapeableImageView propertyPhotoImage = ViewBindings.findChildViewById(rootView, id);
      if (propertyPhotoImage == null) {
        break missingId;
      }

      // This root cast only runs once the image is found, and it needs the passed view to be the
      // layout's AspectRatioLayout root.
      return new ViewPropertyPhotoItemTopRoundedBinding((AspectRatioLayout) rootView,
          propertyPhotoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
