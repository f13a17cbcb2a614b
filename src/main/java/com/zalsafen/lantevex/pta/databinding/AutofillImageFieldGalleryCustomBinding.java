/*
 * Binds the views of the autofill image gallery field layout to typed fields. inflate builds the
 * layout and hands its root to bind. bind resolves ten child views by id and stores them, with the
 * root, in a holder whose fields never change afterwards. Callers read the public final fields
 * directly; nothing here reacts to events or updates views. Lookup order matters only for error
 * reporting, because bind stops at the first absent id and throws with that id's resource name.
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

public final class AutofillImageFieldGalleryCustomBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot as a LinearLayout, the type
   * bind casts it to.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private AutofillImageFieldGalleryCustomBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutofillImageFieldGalleryCustomBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so the returned
    // view is always the layout root and can be handed to bind; parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.autofill_image_field_gallery_custom, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException;
    // with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutofillImageFieldGalleryCustomBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the id of the first missing one is reported.
    int id;
    // Each failed lookup breaks out while id still holds the id that failed, which skips the
    // constructor and falls through to the throw. Example: if images_list and message_text are
    // both absent, id is images_list when the block exits, so only that name appears in the
    // message.
    missingId: {
      id = R.id.field_row;
      FrameLayout fieldRow = ViewBindings.findChildViewById(rootView, id);
      if (fieldRow == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException rather than the missing-view exception.
      return new AutofillImageFieldGalleryCustomBinding((LinearLayout) rootView, fieldRow,
          imageCounters, imagesList, imagesReorderHintMessage, messageText, noMoreImages,
          photosAdEmptyLayout, photosAdFilledLayout, uploadPtaMorePhotosButton,
          uploadPtaPhotoButton);
    }
    // Reached only after a break. getResourceName turns the int id back into its resource name for
    // the message, and itself throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
