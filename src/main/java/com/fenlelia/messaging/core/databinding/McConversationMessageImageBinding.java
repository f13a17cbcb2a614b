/*
 * Binds the image message layout: two ShapeableImageViews for the image and its shadow, a text for
 * remaining items and a progress bar. These sit inside a ConstraintLayout root that also serves as
 * mcMessageImageContainer. bind checks the children by id in field order and throws a
 * NullPointerException naming the first absent one. inflate simply creates the tree and calls
 * bind.
 */
package com.fenlelia.messaging.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlelia.messaging.core.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class McConversationMessageImageBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView mcMessageImage;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout mcMessageImageContainer;

  @NonNull
  public final ShapeableImageView mcMessageImageShadow;

  @NonNull
  public final TextView mcMessageRemainingItemsText;

  @NonNull
  public final ProgressBar mcProgressWheel;

  private McConversationMessageImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView mcMessageImage,
      @NonNull ConstraintLayout mcMessageImageContainer,
      @NonNull ShapeableImageView mcMessageImageShadow,
      @NonNull TextView mcMessageRemainingItemsText, @NonNull ProgressBar mcProgressWheel) {
    this.rootView = rootView;
    this.mcMessageImage = mcMessageImage;
    this.mcMessageImageContainer = mcMessageImageContainer;
    this.mcMessageImageShadow = mcMessageImageShadow;
    this.mcMessageRemainingItemsText = mcMessageRemainingItemsText;
    this.mcProgressWheel = mcProgressWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McConversationMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McConversationMessageImageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the call returns the layout root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mc_conversation_message_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McConversationMessageImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mc_message_image;
      // The order of lookups matters for errors. If the image is found but the shadow and text are
      // both missing, only mc_message_image_shadow is reported.
      ShapeableImageView mcMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageImage == null) {
        break missingId;
      }

      // This cast runs after the first lookup. A root that is not a ConstraintLayout but holds the
      // image therefore throws ClassCastException here, before the other children are checked.
      ConstraintLayout mcMessageImageContainer = (ConstraintLayout) rootView;

      id = R.id.mc_message_image_shadow;
      ShapeableImageView mcMessageImageShadow = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageImageShadow == null) {
        break missingId;
      }

      id = R.id.mc_message_remaining_items_text;
      TextView mcMessageRemainingItemsText = ViewBindings.findChildViewById(rootView, id);
      if (mcMessageRemainingItemsText == null) {
        break missingId;
      }

      id = R.id.mc_progress_wheel;
      ProgressBar mcProgressWheel = ViewBindings.findChildViewById(rootView, id);
      if (mcProgressWheel == null) {
        break missingId;
      }

      return new McConversationMessageImageBinding((ConstraintLayout) rootView, mcMessageImage,
          mcMessageImageContainer, mcMessageImageShadow, mcMessageRemainingItemsText,
          mcProgressWheel);
    }
    // id still holds the resource id of the failed lookup, which getResourceName turns into the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
