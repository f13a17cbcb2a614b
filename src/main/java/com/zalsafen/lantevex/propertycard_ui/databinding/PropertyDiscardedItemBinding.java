/*
 * Binds the views of the property_discarded_item layout into typed fields: a card that holds an
 * image, a recover component, a subtitle and a title. inflate builds the view tree and hands it to
 * bind. bind finds each child by ID and returns a binding holding all four, or throws an exception
 * naming the first ID it could not find. Callers fill the card through the public fields and get
 * the card itself from getRoot.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zalsafen.lantevex.discard.delete.view.RecoverDiscardedPropertyComponent;
import com.zalsafen.lantevex.propertycard_ui.R;

public final class PropertyDiscardedItemBinding implements ViewBinding {
  /**
   * The card at the top of the layout, kept private and reached only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView propertyDiscardedImage;

  @NonNull
  public final RecoverDiscardedPropertyComponent propertyDiscardedRecover;

  @NonNull
  public final TextView propertyDiscardedSubtitle;

  @NonNull
  public final TextView propertyDiscardedTitle;

  /**
   * Private, so instances come only from bind, after every child view has been found.
   */
  private PropertyDiscardedItemBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView propertyDiscardedImage,
      @NonNull RecoverDiscardedPropertyComponent propertyDiscardedRecover,
      @NonNull TextView propertyDiscardedSubtitle, @NonNull TextView propertyDiscardedTitle) {
    this.rootView = rootView;
    this.propertyDiscardedImage = propertyDiscardedImage;
    this.propertyDiscardedRecover = propertyDiscardedRecover;
    this.propertyDiscardedSubtitle = propertyDiscardedSubtitle;
    this.propertyDiscardedTitle = propertyDiscardedTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyDiscardedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply, but attachToRoot is false so the call
    // returns the item view itself rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.property_discarded_item, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyDiscardedItemBinding bind(@NonNull View rootView) {
    // Assigned before each search, so on failure the code after the block reports the ID that was
    // missing.
    int id;
    // Any break out of this block means a required child was not found; only a full run reaches
    // the return inside it.
    missingId: {
      id = R.id.property_discarded_image;
      ShapeableImageView propertyDiscardedImage = ViewBindings.findChildViewById(rootView, id);
      if (propertyDiscardedImage == null) {
        break missingId;
      }

      id = R.id.property_discarded_recover;
      RecoverDiscardedPropertyComponent propertyDiscardedRecover = ViewBindings.findChildViewById(rootView, id);
      if (propertyDiscardedRecover == null) {
        break missingId;
      }

      id = R.id.property_discarded_subtitle;
      TextView propertyDiscardedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyDiscardedSubtitle == null) {
        break missingId;
      }

      id = R.id.property_discarded_title;
      TextView propertyDiscardedTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyDiscardedTitle == null) {
        break missingId;
      }

      // The root must be a CardView; any other root type fails this cast with ClassCastException.
      return new PropertyDiscardedItemBinding((CardView) rootView, propertyDiscardedImage,
          propertyDiscardedRecover, propertyDiscardedSubtitle, propertyDiscardedTitle);
    }
    // Example: if the recover component is absent, the image check passes, id is left at
    // R.id.property_discarded_recover, and the message names that resource; the subtitle and title
    // are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
