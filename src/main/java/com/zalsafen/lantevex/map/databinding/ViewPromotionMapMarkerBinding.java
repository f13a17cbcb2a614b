/*
 * Binds four views to typed fields: a badge container with its text, and a counter text with an
 * image. inflate puts the layout's views directly into the given parent and binds that parent, so
 * the parent becomes the root. bind then requires all four children and stops at the first missing
 * one.
 */
package com.zalsafen.lantevex.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.map.R;

public final class ViewPromotionMapMarkerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout badgeContainer;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView tearCounter;

  @NonNull
  public final ImageView tearImage;

  private ViewPromotionMapMarkerBinding(@NonNull View rootView,
      @NonNull FrameLayout badgeContainer, @NonNull TextView badgeText,
      @NonNull TextView tearCounter, @NonNull ImageView tearImage) {
    this.rootView = rootView;
    this.badgeContainer = badgeContainer;
    this.badgeText = badgeText;
    this.tearCounter = tearCounter;
    this.tearImage = tearImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotionMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not stop null at runtime; this check fails early with the
    // argument name rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent because a non-null root is given without an attach flag; the returned
    // view is ignored and bind searches parent instead.
    inflater.inflate(R.layout.view_promotion_map_marker, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPromotionMapMarkerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Order is badge_container, badge_text, tear_counter, tear_image: if only tear_image is
      // absent, three lookups pass and the message names tear_image.
      id = R.id.badge_container;
      FrameLayout badgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeContainer == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.tear_counter;
      TextView tearCounter = ViewBindings.findChildViewById(rootView, id);
      if (tearCounter == null) {
        break missingId;
      }

      id = R.id.tear_image;
      ImageView tearImage = ViewBindings.findChildViewById(rootView, id);
      if (tearImage == null) {
        break missingId;
      }

      // rootView stays a plain View with no cast, so whatever parent type inflate passes is
      // accepted.
      return new ViewPromotionMapMarkerBinding(rootView, badgeContainer, badgeText, tearCounter,
          tearImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
