/*
 * Binds the detail_mini_gallery layout: a ConstraintLayout root that hosts a ComposeView for the
 * multimedia content. bind casts the root, looks up the single ComposeView child, and either
 * returns the binding or throws naming the missing id. inflate only builds the tree and delegates
 * to bind.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.property.R;

public final class DetailMiniGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: the layout root carries this id, so bind fills this field with
   * the cast root instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout detailMiniGallery;

  @NonNull
  public final ComposeView miniDetailMultimediaCompose;

  private DetailMiniGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailMiniGallery,
      @NonNull ComposeView miniDetailMultimediaCompose) {
    this.rootView = rootView;
    this.detailMiniGallery = detailMiniGallery;
    this.miniDetailMultimediaCompose = miniDetailMultimediaCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMiniGalleryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_mini_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailMiniGalleryBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
    // before the ComposeView is searched for.
    ConstraintLayout detailMiniGallery = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.mini_detail_multimedia_compose;
      ComposeView miniDetailMultimediaCompose = ViewBindings.findChildViewById(rootView, id);
      if (miniDetailMultimediaCompose == null) {
        break missingId;
      }

      return new DetailMiniGalleryBinding((ConstraintLayout) rootView, detailMiniGallery,
          miniDetailMultimediaCompose);
    }
    // With only one lookup, id can only be mini_detail_multimedia_compose when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
