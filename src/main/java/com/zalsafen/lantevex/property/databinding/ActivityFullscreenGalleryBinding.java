/*
 * Binds the fullscreen gallery layout: a ConstraintLayout root holding a ComposeView and a
 * ContactBarUiKitViewComponent. The single-argument inflate delegates with no parent. Both inflate
 * paths end in bind, which resolves the two children by id, casts the root, and throws naming the
 * first id it cannot find.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.contact.view.ui.ContactBarUiKitViewComponent;
import com.zalsafen.lantevex.property.R;

public final class ActivityFullscreenGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView fullGalleryView;

  @NonNull
  public final ContactBarUiKitViewComponent galleryPropertyContactBar;

  private ActivityFullscreenGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView fullGalleryView,
      @NonNull ContactBarUiKitViewComponent galleryPropertyContactBar) {
    this.rootView = rootView;
    this.fullGalleryView = fullGalleryView;
    this.galleryPropertyContactBar = galleryPropertyContactBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so root is the layout's own ConstraintLayout. Passing true would make
    // inflate return parent, and the root cast in bind would then act on the wrong view.
    View root = inflater.inflate(R.layout.activity_fullscreen_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenGalleryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.full_gallery_view;
      ComposeView fullGalleryView = ViewBindings.findChildViewById(rootView, id);
      if (fullGalleryView == null) {
        break missingId;
      }

      id = R.id.gallery_property_contact_bar;
      // The generic lookup result is assigned straight to the component type; if the view under
      // this id is another class, the implicit cast throws ClassCastException.
      ContactBarUiKitViewComponent galleryPropertyContactBar = ViewBindings.findChildViewById(rootView, id);
      if (galleryPropertyContactBar == null) {
        break missingId;
      }

      // Reached only once both children exist; the root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ActivityFullscreenGalleryBinding((ConstraintLayout) rootView, fullGalleryView,
          galleryPropertyContactBar);
    }
    // Reached only through break, so id is the first missing child, checking full_gallery_view
    // before gallery_property_contact_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
