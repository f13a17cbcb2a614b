/*
 * Binds one image card's layout to typed fields. inflate loads the layout and passes the root to
 * bind, which looks up six child views in turn and builds the holder. The root itself is the card,
 * so card and getRoot() are the same FrameLayout. Any lookup that fails leaves the labelled block
 * early and ends in one NullPointerException naming that id.
 */
package com.fenlelia.android.common.lib.frombuilder.formui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.android.common.lib.frombuilder.formui.R;

/**
 * Holds the views of formbuilder_card_images, one image card of the image gallery; card is the root.
 */
public final class FormbuilderCardImagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final ImageView imageErrorUploaded;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView labelImage;

  @NonNull
  public final ProgressBar progressImage;

  @NonNull
  public final ImageView removeImage;

  @NonNull
  public final ImageView removeImageLoading;

  private FormbuilderCardImagesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout card,
      @NonNull ImageView imageErrorUploaded, @NonNull ImageView imageView,
      @NonNull TextView labelImage, @NonNull ProgressBar progressImage,
      @NonNull ImageView removeImage, @NonNull ImageView removeImageLoading) {
    this.rootView = rootView;
    this.card = card;
    this.imageErrorUploaded = imageErrorUploaded;
    this.imageView = imageView;
    this.labelImage = labelImage;
    this.progressImage = progressImage;
    this.removeImage = removeImage;
    this.removeImageLoading = removeImageLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormbuilderCardImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormbuilderCardImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so the parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.formbuilder_card_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormbuilderCardImagesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still set
    // to the view that was missing. If label_image is absent, the message names label_image and
    // the later ids are never tried.
    missingId: {
      // The card is the root view itself, not a child, so it needs no lookup and can never be
      // missing. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout card = (FrameLayout) rootView;

      id = R.id.image_error_uploaded;
      ImageView imageErrorUploaded = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorUploaded == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label_image;
      TextView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.progress_image;
      ProgressBar progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.remove_image;
      ImageView removeImage = ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      id = R.id.remove_image_loading;
      ImageView removeImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (removeImageLoading == null) {
        break missingId;
      }

      return new FormbuilderCardImagesBinding((FrameLayout) rootView, card, imageErrorUploaded,
          imageView, labelImage, progressImage, removeImage, removeImageLoading);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
