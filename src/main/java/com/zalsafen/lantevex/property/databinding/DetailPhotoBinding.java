/*
 * Binds the detail_photo layout: a ConstraintLayout holding a RecyclerView of images, a Badge
 * indicator, three MaterialButtons and a Space. inflate builds the tree from the layout and hands
 * it to bind. bind looks up the six children in a fixed order and stops at the first one that is
 * absent, throwing with that resource's name. A binding is constructed only when all six were
 * found, and the constructor is private, so every public field is non-null for the binding's life.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.property.R;
import com.zalsafen.lantevex.uikit.Badge;

public final class DetailPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Badge detailPhotoGalleryIndicator;

  @NonNull
  public final MaterialButton imgGoToPlano;

  @NonNull
  public final MaterialButton imgGoToVideos;

  @NonNull
  public final Space multimediaTypeIconsEnd;

  /**
   * The binding only finds this RecyclerView; nothing here sets its adapter or layout manager, so
   * the caller must supply them.
   */
  @NonNull
  public final RecyclerView rowGalleryViewPagerImages;

  @NonNull
  public final MaterialButton virtualTourImage;

  private DetailPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Badge detailPhotoGalleryIndicator, @NonNull MaterialButton imgGoToPlano,
      @NonNull MaterialButton imgGoToVideos, @NonNull Space multimediaTypeIconsEnd,
      @NonNull RecyclerView rowGalleryViewPagerImages, @NonNull MaterialButton virtualTourImage) {
    this.rootView = rootView;
    this.detailPhotoGalleryIndicator = detailPhotoGalleryIndicator;
    this.imgGoToPlano = imgGoToPlano;
    this.imgGoToVideos = imgGoToVideos;
    this.multimediaTypeIconsEnd = multimediaTypeIconsEnd;
    this.rowGalleryViewPagerImages = rowGalleryViewPagerImages;
    this.virtualTourImage = virtualTourImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.detail_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPhotoBinding bind(@NonNull View rootView) {
    // On the first missing child, the block is left with its id for the error message.
    int id;
    missingId: {
      // Each step overwrites id before its lookup, so when a break happens id always names the
      // child whose lookup just failed.
      id = R.id.detailPhotoGalleryIndicator;
      Badge detailPhotoGalleryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (detailPhotoGalleryIndicator == null) {
        break missingId;
      }

      id = R.id.imgGoToPlano;
      MaterialButton imgGoToPlano = ViewBindings.findChildViewById(rootView, id);
      if (imgGoToPlano == null) {
        break missingId;
      }

      id = R.id.imgGoToVideos;
      MaterialButton imgGoToVideos = ViewBindings.findChildViewById(rootView, id);
      if (imgGoToVideos == null) {
        break missingId;
      }

      id = R.id.multimedia_type_icons_end;
      Space multimediaTypeIconsEnd = ViewBindings.findChildViewById(rootView, id);
      if (multimediaTypeIconsEnd == null) {
        break missingId;
      }

      id = R.id.rowGalleryViewPagerImages;
      RecyclerView rowGalleryViewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (rowGalleryViewPagerImages == null) {
        break missingId;
      }

      id = R.id.virtualTourImage;
      MaterialButton virtualTourImage = ViewBindings.findChildViewById(rootView, id);
      if (virtualTourImage == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups passed, and it throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DetailPhotoBinding((ConstraintLayout) rootView, detailPhotoGalleryIndicator,
          imgGoToPlano, imgGoToVideos, multimediaTypeIconsEnd, rowGalleryViewPagerImages,
          virtualTourImage);
    }
    // Example: if detailPhotoGalleryIndicator and imgGoToPlano exist but imgGoToVideos does not,
    // the third break leaves id as imgGoToVideos. The message names that resource, and the last
    // three children are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
