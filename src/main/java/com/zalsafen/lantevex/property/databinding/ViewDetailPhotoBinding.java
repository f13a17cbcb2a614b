/*
 * Binds a layout that inflate adds directly into a caller-supplied parent, so the binding's root
 * is that parent rather than a view of its own. inflate attaches the layout's views to parent and
 * then binds parent. bind finds the ComposeView by id among the views under the given root and
 * keeps that root as it is.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.R;

public final class ViewDetailPhotoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView rowGalleryViewPagerImages;

  private ViewDetailPhotoBinding(@NonNull View rootView,
      @NonNull ComposeView rowGalleryViewPagerImages) {
    this.rootView = rootView;
    this.rowGalleryViewPagerImages = rowGalleryViewPagerImages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no attach flag: the two-argument inflate call always attaches to parent, so parent
    // is required.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored because the new views are reached by searching parent.
    inflater.inflate(R.layout.view_detail_photo, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDetailPhotoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id still in "id".
    int id;
    missingId: {
      id = R.id.rowGalleryViewPagerImages;
      ComposeView rowGalleryViewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (rowGalleryViewPagerImages == null) {
        break missingId;
      }

      // There is no cast, so a root of any View type is accepted.
      return new ViewDetailPhotoBinding(rootView, rowGalleryViewPagerImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
