/*
 * Binds a property card layout rooted in a ConstraintLayout to typed, non-null fields: plain
 * widgets, Compose hosts, Material and custom views, and a RecyclerView. inflate builds the tree
 * from the layout resource and passes its root to bind. bind resolves each child by id in one
 * fixed order before calling the private constructor, so a binding only exists with every field
 * set. The first id that cannot be found aborts the lookup and is reported by name in a
 * NullPointerException. cardView is not looked up; it is the root itself.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconViewComponent;
import com.zalsafen.lantevex.propertyCard.view.PropertyProductsLeftViewComponent;
import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.uikit.Badge;

public final class PropertyCardItemBinding implements ViewBinding {
  /**
   * Same object as cardView; kept private and exposed through getRoot as the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions against other views and draws nothing
   * itself, yet it must still exist in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier agencyBarrier;

  @NonNull
  public final AspectRatioLayout agencyLogo;

  @NonNull
  public final ComposeView badgeMatchType;

  @NonNull
  public final ComposeView badgeNewConstruction;

  @NonNull
  public final ComposeView badgeNewConstructionState;

  @NonNull
  public final ComposeView badgeViewed;

  @NonNull
  public final LinearLayout cardInfoBadges;

  /**
   * Not a child: bind assigns the root view itself here, so cardView and getRoot() return the same
   * ConstraintLayout instance.
   */
  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final LinearLayout contactBarButtons;

  @NonNull
  public final ComposeView dialogComposeView;

  @NonNull
  public final ImageView imageBranding;

  @NonNull
  public final ComposeView moreActionIcon;

  @NonNull
  public final ComposeView promotionLinkComposeView;

  @NonNull
  public final ComposeView propertyCardCompose;

  @NonNull
  public final ComposeView propertyCardContactBar;

  @NonNull
  public final Badge propertyCardDescriptionPlanTag;

  @NonNull
  public final TextView propertyCardFeatures;

  @NonNull
  public final Badge propertyCardGalleryIndicator;

  @NonNull
  public final AspectRatioLayout propertyCardHighlighted;

  @NonNull
  public final FavoriteIconViewComponent propertyCardIconFavorite;

  @NonNull
  public final TextView propertyCardItemInfo;

  @NonNull
  public final MaterialCardView propertyCardLayout;

  @NonNull
  public final TextView propertyCardPrice;

  @NonNull
  public final TextView propertyCardPriceDownIndicator;

  @NonNull
  public final TextView propertyCardPricePeriodicity;

  @NonNull
  public final PropertyProductsLeftViewComponent propertyCardProductsLeft;

  @NonNull
  public final TextView propertyCardPublicationData;

  @NonNull
  public final TextView propertyCardRowIndex;

  @NonNull
  public final Badge propertyCardVideoTag;

  @NonNull
  public final RecyclerView propertyCardViewPagerImages;

  @NonNull
  public final Badge propertyCardVirtualTourTag;

  @NonNull
  public final LinearLayout propertyInfoFeaturesLayout;

  @NonNull
  public final TextView propertyLocation;

  @NonNull
  public final TextView propertyLocation2;

  private PropertyCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier agencyBarrier, @NonNull AspectRatioLayout agencyLogo,
      @NonNull ComposeView badgeMatchType, @NonNull ComposeView badgeNewConstruction,
      @NonNull ComposeView badgeNewConstructionState, @NonNull ComposeView badgeViewed,
      @NonNull LinearLayout cardInfoBadges, @NonNull ConstraintLayout cardView,
      @NonNull LinearLayout contactBarButtons, @NonNull ComposeView dialogComposeView,
      @NonNull ImageView imageBranding, @NonNull ComposeView moreActionIcon,
      @NonNull ComposeView promotionLinkComposeView, @NonNull ComposeView propertyCardCompose,
      @NonNull ComposeView propertyCardContactBar,
      @NonNull Badge propertyCardDescriptionPlanTag, @NonNull TextView propertyCardFeatures,
      @NonNull Badge propertyCardGalleryIndicator,
      @NonNull AspectRatioLayout propertyCardHighlighted,
      @NonNull FavoriteIconViewComponent propertyCardIconFavorite,
      @NonNull TextView propertyCardItemInfo, @NonNull MaterialCardView propertyCardLayout,
      @NonNull TextView propertyCardPrice, @NonNull TextView propertyCardPriceDownIndicator,
      @NonNull TextView propertyCardPricePeriodicity,
      @NonNull PropertyProductsLeftViewComponent propertyCardProductsLeft,
      @NonNull TextView propertyCardPublicationData, @NonNull TextView propertyCardRowIndex,
      @NonNull Badge propertyCardVideoTag,
      @NonNull RecyclerView propertyCardViewPagerImages,
      @NonNull Badge propertyCardVirtualTourTag,
      @NonNull LinearLayout propertyInfoFeaturesLayout, @NonNull TextView propertyLocation,
      @NonNull TextView propertyLocation2) {
    // Fields are final and assigned once. The binding holds strong references to every view, so
    // keeping it after the views are discarded keeps the whole tree in memory.
    this.rootView = rootView;
    this.agencyBarrier = agencyBarrier;
    this.agencyLogo = agencyLogo;
    this.badgeMatchType = badgeMatchType;
    this.badgeNewConstruction = badgeNewConstruction;
    this.badgeNewConstructionState = badgeNewConstructionState;
    this.badgeViewed = badgeViewed;
    this.cardInfoBadges = cardInfoBadges;
    this.cardView = cardView;
    this.contactBarButtons = contactBarButtons;
    this.dialogComposeView = dialogComposeView;
    this.imageBranding = imageBranding;
    this.moreActionIcon = moreActionIcon;
    this.promotionLinkComposeView = promotionLinkComposeView;
    this.propertyCardCompose = propertyCardCompose;
    this.propertyCardContactBar = propertyCardContactBar;
    this.propertyCardDescriptionPlanTag = propertyCardDescriptionPlanTag;
    this.propertyCardFeatures = propertyCardFeatures;
    this.propertyCardGalleryIndicator = propertyCardGalleryIndicator;
    this.propertyCardHighlighted = propertyCardHighlighted;
    this.propertyCardIconFavorite = propertyCardIconFavorite;
    this.propertyCardItemInfo = propertyCardItemInfo;
    this.propertyCardLayout = propertyCardLayout;
    this.propertyCardPrice = propertyCardPrice;
    this.propertyCardPriceDownIndicator = propertyCardPriceDownIndicator;
    this.propertyCardPricePeriodicity = propertyCardPricePeriodicity;
    this.propertyCardProductsLeft = propertyCardProductsLeft;
    this.propertyCardPublicationData = propertyCardPublicationData;
    this.propertyCardRowIndex = propertyCardRowIndex;
    this.propertyCardVideoTag = propertyCardVideoTag;
    this.propertyCardViewPagerImages = propertyCardViewPagerImages;
    this.propertyCardVirtualTourTag = propertyCardVirtualTourTag;
    this.propertyInfoFeaturesLayout = propertyInfoFeaturesLayout;
    this.propertyLocation = propertyLocation;
    this.propertyLocation2 = propertyLocation2;
  }

  /**
   * Returns the same root that bind received. Adding it to a second parent while it already has
   * one throws IllegalStateException in the Android view system.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With parent null, the root is inflated without parent layout params. Passing a parent with
   * attachToParent false still lets the inflater build layout params for that parent without
   * attaching.
   */
  @NonNull
  public static PropertyCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below rather than by the inflater, so bind always gets the
    // inflated root and not the parent that inflate with attachToRoot true would return.
    View root = inflater.inflate(R.layout.property_card_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, before any
      // lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a view a caller inflated itself. It must be the root of this layout, because
   * every lookup starts from it and it is later cast to ConstraintLayout.
   */
  @NonNull
  public static PropertyCardItemBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both agencyLogo and imageBranding were
      // absent, only agencyLogo would appear in the message, because the first failure breaks out
      // and later ids are never tried.
      id = R.id.agencyBarrier;
      Barrier agencyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (agencyBarrier == null) {
        break missingId;
      }

      id = R.id.agencyLogo;
      AspectRatioLayout agencyLogo = ViewBindings.findChildViewById(rootView, id);
      if (agencyLogo == null) {
        break missingId;
      }

      // Compose hosts are bound as plain ComposeView references; bind sets no content on them and
      // leaves that to callers.
      id = R.id.badgeMatchType;
      ComposeView badgeMatchType = ViewBindings.findChildViewById(rootView, id);
      if (badgeMatchType == null) {
        break missingId;
      }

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

      id = R.id.badgeViewed;
      ComposeView badgeViewed = ViewBindings.findChildViewById(rootView, id);
      if (badgeViewed == null) {
        break missingId;
      }

      id = R.id.cardInfoBadges;
      LinearLayout cardInfoBadges = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoBadges == null) {
        break missingId;
      }

      // cardView needs no lookup and cannot fail, so id is left untouched. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the seven lookups above have
      // succeeded.
      ConstraintLayout cardView = (ConstraintLayout) rootView;

      id = R.id.contactBarButtons;
      LinearLayout contactBarButtons = ViewBindings.findChildViewById(rootView, id);
      if (contactBarButtons == null) {
        break missingId;
      }

      // Snake_case ids like this one map to camelCase fields. Renaming the id in the layout
      // changes the R.id constant this line needs.
      id = R.id.dialog_compose_view;
      ComposeView dialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogComposeView == null) {
        break missingId;
      }

      id = R.id.imageBranding;
      ImageView imageBranding = ViewBindings.findChildViewById(rootView, id);
      if (imageBranding == null) {
        break missingId;
      }

      id = R.id.moreActionIcon;
      ComposeView moreActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreActionIcon == null) {
        break missingId;
      }

      id = R.id.promotion_link_compose_view;
      ComposeView promotionLinkComposeView = ViewBindings.findChildViewById(rootView, id);
      if (promotionLinkComposeView == null) {
        break missingId;
      }

      id = R.id.propertyCardCompose;
      ComposeView propertyCardCompose = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardCompose == null) {
        break missingId;
      }

      id = R.id.propertyCardContactBar;
      ComposeView propertyCardContactBar = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardContactBar == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared Badge type drives the cast. A view with this
      // id but of another class fails with ClassCastException at this assignment instead of
      // returning null.
      id = R.id.propertyCardDescriptionPlanTag;
      Badge propertyCardDescriptionPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardDescriptionPlanTag == null) {
        break missingId;
      }

      id = R.id.propertyCardFeatures;
      TextView propertyCardFeatures = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardFeatures == null) {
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

      // Components from other packages are found the same way. Their constructors run during
      // inflation, so a failure there surfaces from inflate, not from bind.
      id = R.id.propertyCardIconFavorite;
      FavoriteIconViewComponent propertyCardIconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardIconFavorite == null) {
        break missingId;
      }

      id = R.id.propertyCardItemInfo;
      TextView propertyCardItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardItemInfo == null) {
        break missingId;
      }

      // A MaterialCardView child found by id, separate from cardView, which is the outer
      // ConstraintLayout root.
      id = R.id.propertyCardLayout;
      MaterialCardView propertyCardLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardLayout == null) {
        break missingId;
      }

      id = R.id.propertyCardPrice;
      TextView propertyCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardPrice == null) {
        break missingId;
      }

      id = R.id.propertyCardPriceDownIndicator;
      TextView propertyCardPriceDownIndicator = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardPriceDownIndicator == null) {
        break missingId;
      }

      id = R.id.propertyCardPricePeriodicity;
      TextView propertyCardPricePeriodicity = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardPricePeriodicity == null) {
        break missingId;
      }

      id = R.id.propertyCardProductsLeft;
      PropertyProductsLeftViewComponent propertyCardProductsLeft = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardProductsLeft == null) {
        break missingId;
      }

      id = R.id.propertyCardPublicationData;
      TextView propertyCardPublicationData = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardPublicationData == null) {
        break missingId;
      }

      id = R.id.propertyCardRowIndex;
      TextView propertyCardRowIndex = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardRowIndex == null) {
        break missingId;
      }

      id = R.id.propertyCardVideoTag;
      Badge propertyCardVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardVideoTag == null) {
        break missingId;
      }

      // Bound without an adapter or layout manager. A RecyclerView lacking a layout manager lays
      // out no items, so callers must set both.
      id = R.id.propertyCardViewPagerImages;
      RecyclerView propertyCardViewPagerImages = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardViewPagerImages == null) {
        break missingId;
      }

      id = R.id.propertyCardVirtualTourTag;
      Badge propertyCardVirtualTourTag = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardVirtualTourTag == null) {
        break missingId;
      }

      id = R.id.propertyInfoFeaturesLayout;
      LinearLayout propertyInfoFeaturesLayout = ViewBindings.findChildViewById(rootView, id);
      if (propertyInfoFeaturesLayout == null) {
        break missingId;
      }

      id = R.id.propertyLocation;
      TextView propertyLocation = ViewBindings.findChildViewById(rootView, id);
      if (propertyLocation == null) {
        break missingId;
      }

      // Last required child; reaching the constructor below means every lookup returned non-null.
      id = R.id.propertyLocation2;
      TextView propertyLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (propertyLocation2 == null) {
        break missingId;
      }

      // The root is cast again for rootView; it is the same reference already stored in cardView.
      return new PropertyCardItemBinding((ConstraintLayout) rootView, agencyBarrier, agencyLogo,
          badgeMatchType, badgeNewConstruction, badgeNewConstructionState, badgeViewed,
          cardInfoBadges, cardView, contactBarButtons, dialogComposeView, imageBranding,
          moreActionIcon, promotionLinkComposeView, propertyCardCompose, propertyCardContactBar,
          propertyCardDescriptionPlanTag, propertyCardFeatures, propertyCardGalleryIndicator,
          propertyCardHighlighted, propertyCardIconFavorite, propertyCardItemInfo,
          propertyCardLayout, propertyCardPrice, propertyCardPriceDownIndicator,
          propertyCardPricePeriodicity, propertyCardProductsLeft, propertyCardPublicationData,
          propertyCardRowIndex, propertyCardVideoTag, propertyCardViewPagerImages,
          propertyCardVirtualTourTag, propertyInfoFeaturesLayout, propertyLocation,
          propertyLocation2);
    }
    // id still holds the value from the failing step. getResourceName turns it into a
    // package:type/entry string for the message, which is easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
