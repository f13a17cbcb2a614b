/*
 * Gives typed access to the children of a compact property card whose root is a LinearLayout. bind
 * takes an already inflated root and looks up each required child by id in a fixed order. It
 * returns a binding only when every child is present; otherwise it throws with the resource name
 * of the first id not found. The root view doubles as both getRoot's result and the
 * mapDetailLayout field.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.discard.add.view.DiscardIconViewComponent;
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconViewComponent;
import com.zalsafen.lantevex.propertycard_ui.R;

/**
 * bind is the only caller of the private constructor, so every field is non-null once an instance
 * exists.
 */
public final class PropertyCardCompactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView badgeNewConstruction;

  @NonNull
  public final ComposeView badgeNewConstructionState;

  /**
   * This is the same object as rootView, because bind passes the root for both, so getRoot() and
   * this field refer to one view.
   */
  @NonNull
  public final LinearLayout mapDetailLayout;

  @NonNull
  public final ComposeView propertyCardCompactItemContactBar;

  @NonNull
  public final DiscardIconViewComponent propertyCardCompactItemIconDiscard;

  @NonNull
  public final FavoriteIconViewComponent propertyCardCompactItemIconFavorite;

  @NonNull
  public final ShapeableImageView propertyCardCompactItemImage;

  @NonNull
  public final MaterialTextView propertyCardCompactItemInfo;

  @NonNull
  public final MaterialTextView propertyCardCompactItemLocation;

  @NonNull
  public final MaterialTextView propertyCardCompactItemPrice;

  @NonNull
  public final MaterialTextView propertyCardCompactItemPricePeriodicity;

  /**
   * Both separators are declared as plain View, so any view class under their ids is accepted
   * without a cast failure.
   */
  @NonNull
  public final View propertyCardCompactItemSeparatorDiscard;

  @NonNull
  public final View propertyCardCompactItemSeparatorFavorite;

  /**
   * Several parameters share a type (two LinearLayouts, three ComposeViews, four MaterialTextViews
   * and two Views), so a reordered argument in bind still compiles but binds the wrong view.
   */
  private PropertyCardCompactItemBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView badgeNewConstruction, @NonNull ComposeView badgeNewConstructionState,
      @NonNull LinearLayout mapDetailLayout, @NonNull ComposeView propertyCardCompactItemContactBar,
      @NonNull DiscardIconViewComponent propertyCardCompactItemIconDiscard,
      @NonNull FavoriteIconViewComponent propertyCardCompactItemIconFavorite,
      @NonNull ShapeableImageView propertyCardCompactItemImage,
      @NonNull MaterialTextView propertyCardCompactItemInfo,
      @NonNull MaterialTextView propertyCardCompactItemLocation,
      @NonNull MaterialTextView propertyCardCompactItemPrice,
      @NonNull MaterialTextView propertyCardCompactItemPricePeriodicity,
      @NonNull View propertyCardCompactItemSeparatorDiscard,
      @NonNull View propertyCardCompactItemSeparatorFavorite) {
    this.rootView = rootView;
    this.badgeNewConstruction = badgeNewConstruction;
    this.badgeNewConstructionState = badgeNewConstructionState;
    this.mapDetailLayout = mapDetailLayout;
    this.propertyCardCompactItemContactBar = propertyCardCompactItemContactBar;
    this.propertyCardCompactItemIconDiscard = propertyCardCompactItemIconDiscard;
    this.propertyCardCompactItemIconFavorite = propertyCardCompactItemIconFavorite;
    this.propertyCardCompactItemImage = propertyCardCompactItemImage;
    this.propertyCardCompactItemInfo = propertyCardCompactItemInfo;
    this.propertyCardCompactItemLocation = propertyCardCompactItemLocation;
    this.propertyCardCompactItemPrice = propertyCardCompactItemPrice;
    this.propertyCardCompactItemPricePeriodicity = propertyCardCompactItemPricePeriodicity;
    this.propertyCardCompactItemSeparatorDiscard = propertyCardCompactItemSeparatorDiscard;
    this.propertyCardCompactItemSeparatorFavorite = propertyCardCompactItemSeparatorFavorite;
  }

  /**
   * Narrows the return type to LinearLayout through a covariant override of ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view already inflated from the compact layout, and checks the children in the order
   * written below. If several are missing, only the first in this order is reported. For example,
   * if only the discard icon is absent, the three lookups before it succeed, id is left at
   * property_card_compact_item_icon_discard, and the message names that id.
   */
  @NonNull
  public static PropertyCardCompactItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.badgeNewConstruction;
      ComposeView badgeNewConstruction = ViewBindings.findChildViewById(rootView, id);
      if (badgeNewConstruction == null) {
        break missingId;
      }

      id = R.id.badgeNewConstructionState;
      ComposeView badgeNewConstructionState = ViewBindings.findChildViewById(rootView, id);
      if (badgeNewConstructionState == null) {
        break missingId;
      }

      // mapDetailLayout is the root itself, so it is cast from rootView rather than looked up like
      // the children. This cast runs before the later lookups, so a root that is not a
      // LinearLayout fails with ClassCastException even when children are also missing.
      LinearLayout mapDetailLayout = (LinearLayout) rootView;

      // Ids from here on are snake_case resource names mapped to camelCase fields. Renaming one in
      // the layout requires changing its R.id reference here.
      id = R.id.property_card_compact_item_contact_bar;
      ComposeView propertyCardCompactItemContactBar = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCompactItemContactBar == null) {
        break missingId;
      }

      id = R.id.property_card_compact_item_icon_discard;
      DiscardIconViewComponent propertyCardCompactItemIconDiscard = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCompactItemIconDiscard == null) {
        break missingId;
      }

      id = R.id.property_card_compact_item_icon_favorite;
      FavoriteIconViewComponent propertyCardCompactItemIconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCompactItemIconFavorite == null) {
        break missingId;
      }

      id = R.id.property_card_compact_item_image;
      ShapeableImageView propertyCardCompactItemImage = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCompactItemImage == null) {
        break missingId;
      }

      id = R.id.property_card_compact_item_info;
      MaterialTextView propertyCardCompactItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCompactItemInfo == null) {
        break missingId;
      }

      id = R.id.property_card_compact_item_location;
      MaterialTextView propertyCardCompactItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCompactItemLocation == null) {
        break missingId;
      }

      id = R.id.property_card_compact_item_price;
      MaterialTextView propertyCardCompactItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCompactItemPrice == null) {
        break missingId;
      }

      id = R.id.property_card_compact_item_price_periodicity;
      MaterialTextView propertyCardCompactItemPricePeriodicity = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCompactItemPricePeriodicity == null) {
        break missingId;
      }

      id = R.id.property_card_compact_item_separator_discard;
      View propertyCardCompactItemSeparatorDiscard = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCompactItemSeparatorDiscard == null) {
        break missingId;
      }

      id = R.id.property_card_compact_item_separator_favorite;
      View propertyCardCompactItemSeparatorFavorite = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCompactItemSeparatorFavorite == null) {
        break missingId;
      }

      // rootView is cast a second time for the root slot; both casts yield the same object held in
      // mapDetailLayout.
      return new PropertyCardCompactItemBinding((LinearLayout) rootView, badgeNewConstruction,
          badgeNewConstructionState, mapDetailLayout, propertyCardCompactItemContactBar,
          propertyCardCompactItemIconDiscard, propertyCardCompactItemIconFavorite,
          propertyCardCompactItemImage, propertyCardCompactItemInfo, propertyCardCompactItemLocation,
          propertyCardCompactItemPrice, propertyCardCompactItemPricePeriodicity,
          propertyCardCompactItemSeparatorDiscard, propertyCardCompactItemSeparatorFavorite);
    }
    // getResourceName turns the failed integer id into its "package:id/name" form, so the
    // exception identifies the layout id by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
