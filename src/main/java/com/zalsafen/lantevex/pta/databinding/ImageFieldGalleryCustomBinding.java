/*
 * Binds the image gallery field layout, whose root FrameLayout is itself the field row. It exposes
 * the same ten views as the autofill gallery binding but takes fieldRow from the root instead of
 * searching for it. inflate creates the layout and hands the root to bind, which casts it and then
 * resolves the other nine children in order, throwing on the first one absent. Callers use the
 * public fields directly; the class keeps no other state.
 */
package com.zalsafen.lantevex.pta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.pta.R;

public final class ImageFieldGalleryCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, so changes made through fieldRow, such as visibility or padding,
   * apply to the whole inflated layout.
   */
  @NonNull
  public final FrameLayout fieldRow;

  @NonNull
  public final MaterialTextView imageCounters;

  @NonNull
  public final RecyclerView imagesList;

  @NonNull
  public final MaterialTextView imagesReorderHintMessage;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final MaterialTextView noMoreImages;

  @NonNull
  public final LinearLayout photosAdEmptyLayout;

  @NonNull
  public final LinearLayout photosAdFilledLayout;

  @NonNull
  public final MaterialButton uploadPtaMorePhotosButton;

  @NonNull
  public final MaterialButton uploadPtaPhotoButton;

  /**
   * Private; bind passes the root twice, once as rootView and once as fieldRow.
   */
  private ImageFieldGalleryCustomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fieldRow, @NonNull MaterialTextView imageCounters,
      @NonNull RecyclerView imagesList, @NonNull MaterialTextView imagesReorderHintMessage,
      @NonNull MaterialTextView messageText, @NonNull MaterialTextView noMoreImages,
      @NonNull LinearLayout photosAdEmptyLayout, @NonNull LinearLayout photosAdFilledLayout,
      @NonNull MaterialButton uploadPtaMorePhotosButton,
      @NonNull MaterialButton uploadPtaPhotoButton) {
    this.rootView = rootView;
    this.fieldRow = fieldRow;
    this.imageCounters = imageCounters;
    this.imagesList = imagesList;
    this.imagesReorderHintMessage = imagesReorderHintMessage;
    this.messageText = messageText;
    this.noMoreImages = noMoreImages;
    this.photosAdEmptyLayout = photosAdEmptyLayout;
    this.photosAdFilledLayout = photosAdFilledLayout;
    this.uploadPtaMorePhotosButton = uploadPtaMorePhotosButton;
    this.uploadPtaPhotoButton = uploadPtaPhotoButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFieldGalleryCustomBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the view passed to bind is the layout root, which bind
    // requires to be the field row itself.
    View root = inflater.inflate(R.layout.image_field_gallery_custom, parent, false);
    // Attaching is a separate addView call, so a true attachToParent with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFieldGalleryCustomBinding bind(@NonNull View rootView) {
    // The root view itself is the field row.
    FrameLayout fieldRow = (FrameLayout) rootView;

    int id;
    // The nine remaining lookups stop at the first absent id. If no_more_images and
    // upload_pta_photo_button are both missing, id is no_more_images when the block exits, and
    // only that name is reported.
    missingId: {
      id = R.id.imageCounters;
      MaterialTextView imageCounters = ViewBindings.findChildViewById(rootView, id);
      if (imageCounters == null) {
        break missingId;
      }

      id = R.id.images_list;
      RecyclerView imagesList = ViewBindings.findChildViewById(rootView, id);
      if (imagesList == null) {
        break missingId;
      }

      id = R.id.images_reorder_hint_message;
      MaterialTextView imagesReorderHintMessage = ViewBindings.findChildViewById(rootView, id);
      if (imagesReorderHintMessage == null) {
        break missingId;
      }

      id = R.id.message_text;
      MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.no_more_images;
      MaterialTextView noMoreImages = ViewBindings.findChildViewById(rootView, id);
      if (noMoreImages == null) {
        break missingId;
      }

      id = R.id.photos_ad_empty_layout;
      LinearLayout photosAdEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosAdEmptyLayout == null) {
        break missingId;
      }

      id = R.id.photos_ad_filled_layout;
      LinearLayout photosAdFilledLayout = ViewBindings.findChildViewById(rootView, id);
      if (photosAdFilledLayout == null) {
        break missingId;
      }

      id = R.id.upload_pta_more_photos_button;
      MaterialButton uploadPtaMorePhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadPtaMorePhotosButton == null) {
        break missingId;
      }

      id = R.id.upload_pta_photo_button;
      MaterialButton uploadPtaPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadPtaPhotoButton == null) {
        break missingId;
      }

      // This second cast of the same object cannot fail, because the cast above already succeeded.
      return new ImageFieldGalleryCustomBinding((FrameLayout) rootView, fieldRow, imageCounters,
          imagesList, imagesReorderHintMessage, messageText, noMoreImages, photosAdEmptyLayout,
          photosAdFilledLayout, uploadPtaMorePhotosButton, uploadPtaPhotoButton);
    }
    // Converts the failing id back to its resource name for the message; getResourceName itself
    // throws Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
