/*
 * Binds a layout of fifteen views to typed fields: a gallery with its card and indicator, price,
 * feature and info texts, three Badge views, discard and favorite icon components, a products
 * component and a ComposeView. bind takes an already inflated tree whose root is a
 * ConstraintLayout, exposes that root twice, as rootView and as mapDetailLayout, and looks up
 * fourteen children in a fixed order, failing on the first missing id. No inflate method exists,
 * so callers build the view tree themselves before binding.
 */
package com.zalsafen.lantevex.map.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zalsafen.lantevex.discard.add.view.DiscardIconViewComponent;
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconComposeViewComponent;
import com.zalsafen.lantevex.map.R;
import com.zalsafen.lantevex.propertyCard.view.PropertyProductsRightViewComponent;
import com.zalsafen.lantevex.uikit.Badge;

public final class ViewMapMiniDetailBinding implements ViewBinding {
  /**
   * Same object as mapDetailLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind assigns the root itself here, so it equals rootView and changes made
   * through either field affect one view.
   */
  @NonNull
  public final ConstraintLayout mapDetailLayout;

  /**
   * The binding only holds this host view; its Compose content is set by the caller through
   * setContent.
   */
  @NonNull
  public final ComposeView mapMiniDetailContactBar;

  @NonNull
  public final MaterialTextView mapMiniDetailFeatures;

  /**
   * The binding sets no adapter or layout manager; the caller must supply them before the
   * RecyclerView shows any items.
   */
  @NonNull
  public final RecyclerView mapMiniDetailGallery;

  @NonNull
  public final Badge mapMiniDetailGalleryIndicator;

  /**
   * Found independently of mapMiniDetailGallery, since each lookup searches the whole tree, so
   * bind does not check that the card contains the gallery.
   */
  @NonNull
  public final CardView mapMiniDetailGalleryLayout;

  @NonNull
  public final DiscardIconViewComponent mapMiniDetailIconDiscard;

  @NonNull
  public final FavoriteIconComposeViewComponent mapMiniDetailIconFavorite;

  @NonNull
  public final MaterialTextView mapMiniDetailItemInfo;

  @NonNull
  public final MaterialTextView mapMiniDetailPrice;

  @NonNull
  public final MaterialTextView mapMiniDetailPriceDown;

  @NonNull
  public final MaterialTextView mapMiniDetailPricePeriodicity;

  @NonNull
  public final PropertyProductsRightViewComponent mapMiniDetailProductsRight;

  @NonNull
  public final Badge mapMiniDetailVideoTag;

  @NonNull
  public final Badge mapMiniDetailVirtualTourTag;

  /**
   * Private: instances come only from bind, which has checked every argument for null before
   * calling here.
   */
  private ViewMapMiniDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mapDetailLayout, @NonNull ComposeView mapMiniDetailContactBar,
      @NonNull MaterialTextView mapMiniDetailFeatures, @NonNull RecyclerView mapMiniDetailGallery,
      @NonNull Badge mapMiniDetailGalleryIndicator, @NonNull CardView mapMiniDetailGalleryLayout,
      @NonNull DiscardIconViewComponent mapMiniDetailIconDiscard,
      @NonNull FavoriteIconComposeViewComponent mapMiniDetailIconFavorite,
      @NonNull MaterialTextView mapMiniDetailItemInfo, @NonNull MaterialTextView mapMiniDetailPrice,
      @NonNull MaterialTextView mapMiniDetailPriceDown,
      @NonNull MaterialTextView mapMiniDetailPricePeriodicity,
      @NonNull PropertyProductsRightViewComponent mapMiniDetailProductsRight,
      @NonNull Badge mapMiniDetailVideoTag, @NonNull Badge mapMiniDetailVirtualTourTag) {
    this.rootView = rootView;
    this.mapDetailLayout = mapDetailLayout;
    this.mapMiniDetailContactBar = mapMiniDetailContactBar;
    this.mapMiniDetailFeatures = mapMiniDetailFeatures;
    this.mapMiniDetailGallery = mapMiniDetailGallery;
    this.mapMiniDetailGalleryIndicator = mapMiniDetailGalleryIndicator;
    this.mapMiniDetailGalleryLayout = mapMiniDetailGalleryLayout;
    this.mapMiniDetailIconDiscard = mapMiniDetailIconDiscard;
    this.mapMiniDetailIconFavorite = mapMiniDetailIconFavorite;
    this.mapMiniDetailItemInfo = mapMiniDetailItemInfo;
    this.mapMiniDetailPrice = mapMiniDetailPrice;
    this.mapMiniDetailPriceDown = mapMiniDetailPriceDown;
    this.mapMiniDetailPricePeriodicity = mapMiniDetailPricePeriodicity;
    this.mapMiniDetailProductsRight = mapMiniDetailProductsRight;
    this.mapMiniDetailVideoTag = mapMiniDetailVideoTag;
    this.mapMiniDetailVirtualTourTag = mapMiniDetailVirtualTourTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; unlike the other bindings in this package, the cast runs
   * first, so a wrong root type throws ClassCastException before any id is checked, even when
   * children are also missing.
   */
  @NonNull
  public static ViewMapMiniDetailBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // ViewBindings.findChildViewById looks only below the root, so the root cannot be found by
      // id and is used directly as mapDetailLayout.
      ConstraintLayout mapDetailLayout = (ConstraintLayout) rootView;

      // Example: with every view present except map_mini_detail_price_down, nine lookups pass, the
      // tenth breaks, and the message names map_mini_detail_price_down; the last four ids go
      // unchecked.
      id = R.id.map_mini_detail_contact_bar;
      ComposeView mapMiniDetailContactBar = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailContactBar == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_features;
      MaterialTextView mapMiniDetailFeatures = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailFeatures == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_gallery;
      RecyclerView mapMiniDetailGallery = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailGallery == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_gallery_indicator;
      Badge mapMiniDetailGalleryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailGalleryIndicator == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_gallery_layout;
      CardView mapMiniDetailGalleryLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailGalleryLayout == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_icon_discard;
      // findChildViewById returns a generic type, so the cast to the declared class happens at
      // this assignment; a view with this id but of another class throws ClassCastException here
      // rather than returning null.
      DiscardIconViewComponent mapMiniDetailIconDiscard = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailIconDiscard == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_icon_favorite;
      FavoriteIconComposeViewComponent mapMiniDetailIconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailIconFavorite == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_item_info;
      MaterialTextView mapMiniDetailItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailItemInfo == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_price;
      MaterialTextView mapMiniDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailPrice == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_price_down;
      MaterialTextView mapMiniDetailPriceDown = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailPriceDown == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_price_periodicity;
      MaterialTextView mapMiniDetailPricePeriodicity = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailPricePeriodicity == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_products_right;
      PropertyProductsRightViewComponent mapMiniDetailProductsRight = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailProductsRight == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_video_tag;
      Badge mapMiniDetailVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailVideoTag == null) {
        break missingId;
      }

      id = R.id.map_mini_detail_virtual_tour_tag;
      Badge mapMiniDetailVirtualTourTag = ViewBindings.findChildViewById(rootView, id);
      if (mapMiniDetailVirtualTourTag == null) {
        break missingId;
      }

      // rootView goes in twice, once cast and once as mapDetailLayout, filling the constructor's
      // first two parameters with the same view.
      return new ViewMapMiniDetailBinding((ConstraintLayout) rootView, mapDetailLayout,
          mapMiniDetailContactBar, mapMiniDetailFeatures, mapMiniDetailGallery,
          mapMiniDetailGalleryIndicator, mapMiniDetailGalleryLayout, mapMiniDetailIconDiscard,
          mapMiniDetailIconFavorite, mapMiniDetailItemInfo, mapMiniDetailPrice,
          mapMiniDetailPriceDown, mapMiniDetailPricePeriodicity, mapMiniDetailProductsRight,
          mapMiniDetailVideoTag, mapMiniDetailVirtualTourTag);
    }
    // id here is always the last child id tried, never the root's, since the root is not looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
