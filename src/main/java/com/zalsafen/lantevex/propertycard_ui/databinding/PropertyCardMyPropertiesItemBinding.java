/*
 * Holds typed references to the views of the inflated property_card_my_properties_item layout, so
 * callers don't repeat id lookups. An instance comes from inflate, which inflates the layout and
 * passes the root to bind, or from bind called directly on a view that is already inflated. bind
 * is the only route to the private constructor. It resolves thirteen child ids in a fixed order
 * and stops at the first absent one, so a returned binding has no null field. The root must be a
 * ConstraintLayout, because bind casts it and also exposes it as cardView.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.uikit.Badge;

public final class PropertyCardMyPropertiesItemBinding implements ViewBinding {
  /**
   * The same object as cardView: both come from the single view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id. bind assigns it the root view itself, cast to ConstraintLayout, so this
   * field and getRoot return the same instance.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final MaterialButton propertyCardCta;

  @NonNull
  public final Badge propertyCardGalleryIndicator;

  @NonNull
  public final AspectRatioLayout propertyCardHighlighted;

  @NonNull
  public final MaterialButton propertyCardIconDelete;

  @NonNull
  public final MaterialButton propertyCardIconEdit;

  @NonNull
  public final ImageView propertyCardIconHidden;

  @NonNull
  public final TextView propertyCardItemInfo;

  @NonNull
  public final CardView propertyCardLayout;

  @NonNull
  public final TextView propertyCardLocationTitle;

  @NonNull
  public final MaterialTextView propertyCardPrice;

  @NonNull
  public final MaterialTextView propertyCardPricePeriodicity;

  @NonNull
  public final FrameLayout propertyCardStatusBadge;

  @NonNull
  public final RecyclerView propertyCardViewPagerImages;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every child
   * argument.
   */
  private PropertyCardMyPropertiesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardView, @NonNull MaterialButton propertyCardCta,
      @NonNull Badge propertyCardGalleryIndicator, @NonNull AspectRatioLayout propertyCardHighlighted,
      @NonNull MaterialButton propertyCardIconDelete, @NonNull MaterialButton propertyCardIconEdit,
      @NonNull ImageView propertyCardIconHidden, @NonNull TextView propertyCardItemInfo,
      @NonNull CardView propertyCardLayout, @NonNull TextView propertyCardLocationTitle,
      @NonNull MaterialTextView propertyCardPrice,
      @NonNull MaterialTextView propertyCardPricePeriodicity,
      @NonNull FrameLayout propertyCardStatusBadge,
      @NonNull RecyclerView propertyCardViewPagerImages) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.propertyCardCta = propertyCardCta;
    this.propertyCardGalleryIndicator = propertyCardGalleryIndicator;
    this.propertyCardHighlighted = propertyCardHighlighted;
    this.propertyCardIconDelete = propertyCardIconDelete;
    this.propertyCardIconEdit = propertyCardIconEdit;
    this.propertyCardIconHidden = propertyCardIconHidden;
    this.propertyCardItemInfo = propertyCardItemInfo;
    this.propertyCardLayout = propertyCardLayout;
    this.propertyCardLocationTitle = propertyCardLocationTitle;
    this.propertyCardPrice = propertyCardPrice;
    this.propertyCardPricePeriodicity = propertyCardPricePeriodicity;
    this.propertyCardStatusBadge = propertyCardStatusBadge;
    this.propertyCardViewPagerImages = propertyCardViewPagerImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyCardMyPropertiesItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, which bind needs. The
    // root still gets layout params from parent when parent is non-null.
    View root = inflater.inflate(R.layout.property_card_my_properties_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyCardMyPropertiesItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported after the block.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, which
    // skips the return. For example, if propertyCardIconEdit is absent, the lookups from Cta to
    // IconDelete succeed, id becomes R.id.propertyCardIconEdit, and the break reaches the throw
    // with that value.
    missingId: {
      // If the root is not a ConstraintLayout, this cast throws ClassCastException before any
      // child lookup runs.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

      // Lookups run in alphabetical order of field name. When several children are missing, the
      // one reported is the first in that order, not necessarily the first in the layout.
      id = R.id.propertyCardCta;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id. The result type comes from the assignment, so a view of an incompatible class fails
      // with ClassCastException rather than null.
      MaterialButton propertyCardCta = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCta == null) {
        break missingId;
      }

      id = R.id.propertyCardGalleryIndicator;
      Badge propertyCardGalleryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardGalleryIndicator == null) {
        break missingId;
      }

      id = R.id.propertyCardHighlighted;
      AspectRatioLayout propertyCardHighlighted = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardHighlighted == null) {
        break missingId;
      }

      id = R.id.propertyCardIconDelete;
      MaterialButton propertyCardIconDelete = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardIconDelete == null) {
        break missingId;
      }

      id = R.id.propertyCardIconEdit;
      MaterialButton propertyCardIconEdit = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardIconEdit == null) {
        break missingId;
      }

      id = R.id.propertyCardIconHidden;
      ImageView propertyCardIconHidden = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardIconHidden == null) {
        break missingId;
      }

      id = R.id.propertyCardItemInfo;
      TextView propertyCardItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardItemInfo == null) {
        break missingId;
      }

      id = R.id.propertyCardLayout;
      CardView propertyCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardLayout == null) {
        break missingId;
      }

      id = R.id.propertyCardLocationTitle;
      TextView propertyCardLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardLocationTitle == null) {
        break missingId;
      }

      id = R.id.propertyCardPrice;
      MaterialTextView propertyCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardPrice == null) {
        break missingId;
      }

      id = R.id.propertyCardPricePeriodicity;
      MaterialTextView propertyCardPricePeriodicity = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardPricePeriodicity == null) {
        break missingId;
      }

      id = R.id.propertyCardStatusBadge;
      FrameLayout propertyCardStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardStatusBadge == null) {
        break missingId;
      }

      id = R.id.propertyCardViewPagerImages;
      RecyclerView propertyCardViewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardViewPagerImages == null) {
        break missingId;
      }

      // rootView and cardView are passed as the same view, so two fields reference one object.
      return new PropertyCardMyPropertiesItemBinding((ConstraintLayout) rootView, cardView,
          propertyCardCta, propertyCardGalleryIndicator, propertyCardHighlighted,
          propertyCardIconDelete, propertyCardIconEdit, propertyCardIconHidden, propertyCardItemInfo,
          propertyCardLayout, propertyCardLocationTitle, propertyCardPrice, propertyCardPricePeriodicity,
          propertyCardStatusBadge, propertyCardViewPagerImages);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
