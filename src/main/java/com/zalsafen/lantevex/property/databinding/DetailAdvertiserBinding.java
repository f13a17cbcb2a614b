/*
 * Binds the eight child views of the detail_advertiser layout, whose root is a ConstraintLayout:
 * six MaterialTextView fields, an ImageView, and a plain View named detailAdvertiserLineSeparator.
 * inflate builds the layout unattached, optionally adds it to parent, and passes the root to bind.
 * bind looks up the children in a fixed order and stops at the first absent id with a
 * NullPointerException that names it; otherwise it returns a binding that holds every view it
 * found. The fields are public and final, so callers read the views directly after binding.
 */
package com.zalsafen.lantevex.property.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.property.R;

public final class DetailAdvertiserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView detailAdvertiserAdvertiserAndalucia;

  @NonNull
  public final MaterialTextView detailAdvertiserContactTitle;

  @NonNull
  public final ImageView detailAdvertiserImage;

  /**
   * This field is typed as a plain View, so the binding offers no widget-specific methods for it.
   */
  @NonNull
  public final View detailAdvertiserLineSeparator;

  @NonNull
  public final MaterialTextView detailAdvertiserLinkMicrosite;

  @NonNull
  public final MaterialTextView detailAdvertiserName;

  @NonNull
  public final MaterialTextView detailAdvertiserReference;

  @NonNull
  public final MaterialTextView detailAdvertiserTouristCode;

  private DetailAdvertiserBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView detailAdvertiserAdvertiserAndalucia,
      @NonNull MaterialTextView detailAdvertiserContactTitle,
      @NonNull ImageView detailAdvertiserImage, @NonNull View detailAdvertiserLineSeparator,
      @NonNull MaterialTextView detailAdvertiserLinkMicrosite,
      @NonNull MaterialTextView detailAdvertiserName,
      @NonNull MaterialTextView detailAdvertiserReference,
      @NonNull MaterialTextView detailAdvertiserTouristCode) {
    this.rootView = rootView;
    this.detailAdvertiserAdvertiserAndalucia = detailAdvertiserAdvertiserAndalucia;
    this.detailAdvertiserContactTitle = detailAdvertiserContactTitle;
    this.detailAdvertiserImage = detailAdvertiserImage;
    this.detailAdvertiserLineSeparator = detailAdvertiserLineSeparator;
    this.detailAdvertiserLinkMicrosite = detailAdvertiserLinkMicrosite;
    this.detailAdvertiserName = detailAdvertiserName;
    this.detailAdvertiserReference = detailAdvertiserReference;
    this.detailAdvertiserTouristCode = detailAdvertiserTouristCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailAdvertiserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than passed to inflate, so the view
    // returned here is the layout root and not parent. If attachToParent is true, parent must not
    // be null.
    View root = inflater.inflate(R.layout.detail_advertiser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailAdvertiserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in the listed order, and each one sets id first. For example, if the image and
    // every view before it are found but detail_advertiser_line_separator is missing, the block is
    // left with id set to the separator, and the remaining three views are never searched.
    missingId: {
      id = R.id.detail_advertiser_advertiser_andalucia;
      MaterialTextView detailAdvertiserAdvertiserAndalucia = ViewBindings.findChildViewById(rootView, id);
      if (detailAdvertiserAdvertiserAndalucia == null) {
        break missingId;
      }

      id = R.id.detail_advertiser_contact_title;
      MaterialTextView detailAdvertiserContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailAdvertiserContactTitle == null) {
        break missingId;
      }

      id = R.id.detail_advertiser_image;
      ImageView detailAdvertiserImage = ViewBindings.findChildViewById(rootView, id);
      if (detailAdvertiserImage == null) {
        break missingId;
      }

      id = R.id.detail_advertiser_line_separator;
      // Because this lookup asks for a plain View, it succeeds for any widget type that carries
      // the id.
      View detailAdvertiserLineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (detailAdvertiserLineSeparator == null) {
        break missingId;
      }

      id = R.id.detail_advertiser_link_microsite;
      MaterialTextView detailAdvertiserLinkMicrosite = ViewBindings.findChildViewById(rootView, id);
      if (detailAdvertiserLinkMicrosite == null) {
        break missingId;
      }

      id = R.id.detail_advertiser_name;
      MaterialTextView detailAdvertiserName = ViewBindings.findChildViewById(rootView, id);
      if (detailAdvertiserName == null) {
        break missingId;
      }

      id = R.id.detail_advertiser_reference;
      MaterialTextView detailAdvertiserReference = ViewBindings.findChildViewById(rootView, id);
      if (detailAdvertiserReference == null) {
        break missingId;
      }

      id = R.id.detail_advertiser_tourist_code;
      MaterialTextView detailAdvertiserTouristCode = ViewBindings.findChildViewById(rootView, id);
      if (detailAdvertiserTouristCode == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException when bind is given a root of another
      // type.
      return new DetailAdvertiserBinding((ConstraintLayout) rootView,
          detailAdvertiserAdvertiserAndalucia, detailAdvertiserContactTitle, detailAdvertiserImage,
          detailAdvertiserLineSeparator, detailAdvertiserLinkMicrosite, detailAdvertiserName,
          detailAdvertiserReference, detailAdvertiserTouristCode);
    }
    // This line is reached only through a break, so id always names a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
