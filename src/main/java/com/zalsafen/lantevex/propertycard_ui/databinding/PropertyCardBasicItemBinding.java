/*
 * Gives typed access to the views of the property_card_basic_item layout, so callers can reach
 * each view without looking it up by id again. inflate builds the view tree from that layout, adds
 * it to a parent if asked, and hands the root to bind. bind resolves each required child by id and
 * returns a binding over all of them, or throws with the name of the first id it could not find.
 * Every reference is fixed at construction, and getRoot returns the same root view that bind
 * received.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.uikit.Badge;

/**
 * The constructor is private and bind is its only caller, so an instance exists only after every
 * lookup has succeeded, and each field is non-null from then on.
 */
public final class PropertyCardBasicItemBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout; it is exposed through getRoot
   * rather than as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child that bind found under the root with the matching R.id,
   * stored with the declared type shown.
   */
  @NonNull
  public final Barrier agencyBarrier;

  @NonNull
  public final AspectRatioLayout agencyLogo;

  @NonNull
  public final ComposeView badgeNewConstruction;

  @NonNull
  public final ComposeView badgeViewed;

  @NonNull
  public final LinearLayout cardInfoBadges;

  @NonNull
  public final ComposeView dialogComposeView;

  @NonNull
  public final FrameLayout featuresClickArea;

  @NonNull
  public final FrameLayout featuresLayout;

  @NonNull
  public final ImageView imageBranding;

  @NonNull
  public final RecyclerView listFeatures;

  @NonNull
  public final ComposeView moreActionIcon;

  @NonNull
  public final ComposeView ogtBadge;

  @NonNull
  public final ComposeView promotionLinkComposeView;

  @NonNull
  public final ComposeView propertyCardContactBar;

  @NonNull
  public final Badge propertyCardGalleryIndicator;

  @NonNull
  public final FavoriteIconViewComponent propertyCardIconFavorite;

  @NonNull
  public final MaterialCardView propertyCardLayout;

  @NonNull
  public final TextView propertyCardPrice;

  @NonNull
  public final TextView propertyCardPriceDownIndicator;

  @NonNull
  public final TextView propertyCardPricePeriodicity;

  @NonNull
  public final TextView propertyCardPublicationData;

  @NonNull
  public final TextView propertyCardRowIndex;

  @NonNull
  public final Badge propertyCardVideoTag;

  /**
   * Declared as a RecyclerView, so the view under this id in the layout must be a RecyclerView or
   * a subclass of it.
   */
  @NonNull
  public final RecyclerView propertyCardViewPagerImages;

  @NonNull
  public final Badge propertyCardVirtualTourTag;

  @NonNull
  public final Badge propertyDescriptionPlanTag;

  @NonNull
  public final TextView propertyLocation;

  @NonNull
  public final TextView propertyLocation2;

  /**
   * Only stores the references and does no checks, because bind has already rejected nulls. Many
   * parameters share a type (seven ComposeViews, seven TextViews, four Badges), so an argument
   * moved out of order in bind still compiles but binds the wrong view.
   */
  private PropertyCardBasicItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier agencyBarrier, @NonNull AspectRatioLayout agencyLogo,
      @NonNull ComposeView badgeNewConstruction, @NonNull ComposeView badgeViewed,
      @NonNull LinearLayout cardInfoBadges, @NonNull ComposeView dialogComposeView,
      @NonNull FrameLayout featuresClickArea, @NonNull FrameLayout featuresLayout,
      @NonNull ImageView imageBranding, @NonNull RecyclerView listFeatures,
      @NonNull ComposeView moreActionIcon, @NonNull ComposeView ogtBadge,
      @NonNull ComposeView promotionLinkComposeView, @NonNull ComposeView propertyCardContactBar,
      @NonNull Badge propertyCardGalleryIndicator,
      @NonNull FavoriteIconViewComponent propertyCardIconFavorite,
      @NonNull MaterialCardView propertyCardLayout, @NonNull TextView propertyCardPrice,
      @NonNull TextView propertyCardPriceDownIndicator,
      @NonNull TextView propertyCardPricePeriodicity,
      @NonNull TextView propertyCardPublicationData, @NonNull TextView propertyCardRowIndex,
      @NonNull Badge propertyCardVideoTag, @NonNull RecyclerView propertyCardViewPagerImages,
      @NonNull Badge propertyCardVirtualTourTag, @NonNull Badge propertyDescriptionPlanTag,
      @NonNull TextView propertyLocation, @NonNull TextView propertyLocation2) {
    this.rootView = rootView;
    this.agencyBarrier = agencyBarrier;
    this.agencyLogo = agencyLogo;
    this.badgeNewConstruction = badgeNewConstruction;
    this.badgeViewed = badgeViewed;
    this.cardInfoBadges = cardInfoBadges;
    this.dialogComposeView = dialogComposeView;
    this.featuresClickArea = featuresClickArea;
    this.featuresLayout = featuresLayout;
    this.imageBranding = imageBranding;
    this.listFeatures = listFeatures;
    this.moreActionIcon = moreActionIcon;
    this.ogtBadge = ogtBadge;
    this.promotionLinkComposeView = promotionLinkComposeView;
    this.propertyCardContactBar = propertyCardContactBar;
    this.propertyCardGalleryIndicator = propertyCardGalleryIndicator;
    this.propertyCardIconFavorite = propertyCardIconFavorite;
    this.propertyCardLayout = propertyCardLayout;
    this.propertyCardPrice = propertyCardPrice;
    this.propertyCardPriceDownIndicator = propertyCardPriceDownIndicator;
    this.propertyCardPricePeriodicity = propertyCardPricePeriodicity;
    this.propertyCardPublicationData = propertyCardPublicationData;
    this.propertyCardRowIndex = propertyCardRowIndex;
    this.propertyCardVideoTag = propertyCardVideoTag;
    this.propertyCardViewPagerImages = propertyCardViewPagerImages;
    this.propertyCardVirtualTourTag = propertyCardVirtualTourTag;
    this.propertyDescriptionPlanTag = propertyDescriptionPlanTag;
    this.propertyLocation = propertyLocation;
    this.propertyLocation2 = propertyLocation2;
  }

  /**
   * The return type narrows ViewBinding.getRoot's View to ConstraintLayout through a covariant
   * override, so callers get the layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false, so parent serves only as the source of the
   * root's layout params, and the root is then added by hand when asked. If attachToParent is
   * true, parent must not be null, because addView is called on it directly. With a null parent
   * the root gets no parent-derived layout params.
   */
  @NonNull
  public static PropertyCardBasicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.property_card_basic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only after the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order, and the first null result ends
   * the search. When several ids are missing, only the first in this order is reported. For
   * example, if agencyLogo is absent, id still holds R.id.agencyLogo when the block is left, and
   * the exception message ends with that id's resource name.
   */
  @NonNull
  public static PropertyCardBasicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The block is left normally only by the return at its end, so reaching the code after it
    // always means a lookup failed and id holds that lookup's id.
    missingId: {
      id = R.id.agencyBarrier;
      // The result is assigned to the declared local type, so a view of another class under this
      // id fails here with ClassCastException instead of being reported as missing.
      Barrier agencyBarrier = ViewBindings.findChildViewById(rootView, id);
      if (agencyBarrier == null) {
        break missingId;
      }

      id = R.id.agencyLogo;
      AspectRatioLayout agencyLogo = ViewBindings.findChildViewById(rootView, id);
      if (agencyLogo == null) {
        break missingId;
      }

      id = R.id.badgeNewConstruction;
      ComposeView badgeNewConstruction = ViewBindings.findChildViewById(rootView, id);
      if (badgeNewConstruction == null) {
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

      // Some ids are written in snake_case while the field names are camelCase. Renaming an id in
      // the layout means changing the R.id reference here as well.
      id = R.id.dialog_compose_view;
      ComposeView dialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogComposeView == null) {
        break missingId;
      }

      id = R.id.featuresClickArea;
      FrameLayout featuresClickArea = ViewBindings.findChildViewById(rootView, id);
      if (featuresClickArea == null) {
        break missingId;
      }

      id = R.id.featuresLayout;
      FrameLayout featuresLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuresLayout == null) {
        break missingId;
      }

      id = R.id.imageBranding;
      ImageView imageBranding = ViewBindings.findChildViewById(rootView, id);
      if (imageBranding == null) {
        break missingId;
      }

      id = R.id.listFeatures;
      RecyclerView listFeatures = ViewBindings.findChildViewById(rootView, id);
      if (listFeatures == null) {
        break missingId;
      }

      id = R.id.moreActionIcon;
      ComposeView moreActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreActionIcon == null) {
        break missingId;
      }

      id = R.id.ogtBadge;
      ComposeView ogtBadge = ViewBindings.findChildViewById(rootView, id);
      if (ogtBadge == null) {
        break missingId;
      }

      id = R.id.promotion_link_compose_view;
      ComposeView promotionLinkComposeView = ViewBindings.findChildViewById(rootView, id);
      if (promotionLinkComposeView == null) {
        break missingId;
      }

      id = R.id.propertyCardContactBar;
      ComposeView propertyCardContactBar = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardContactBar == null) {
        break missingId;
      }

      id = R.id.propertyCardGalleryIndicator;
      Badge propertyCardGalleryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardGalleryIndicator == null) {
        break missingId;
      }

      id = R.id.propertyCardIconFavorite;
      FavoriteIconViewComponent propertyCardIconFavorite = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardIconFavorite == null) {
        break missingId;
      }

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

      id = R.id.propertyDescriptionPlanTag;
      Badge propertyDescriptionPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (propertyDescriptionPlanTag == null) {
        break missingId;
      }

      id = R.id.propertyLocation;
      TextView propertyLocation = ViewBindings.findChildViewById(rootView, id);
      if (propertyLocation == null) {
        break missingId;
      }

      id = R.id.propertyLocation2;
      TextView propertyLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (propertyLocation2 == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-view exception. The
      // argument order must match the constructor's parameter order.
      return new PropertyCardBasicItemBinding((ConstraintLayout) rootView, agencyBarrier,
          agencyLogo, badgeNewConstruction, badgeViewed, cardInfoBadges, dialogComposeView,
          featuresClickArea, featuresLayout, imageBranding, listFeatures, moreActionIcon, ogtBadge,
          promotionLinkComposeView, propertyCardContactBar, propertyCardGalleryIndicator,
          propertyCardIconFavorite, propertyCardLayout, propertyCardPrice,
          propertyCardPriceDownIndicator, propertyCardPricePeriodicity, propertyCardPublicationData,
          propertyCardRowIndex, propertyCardVideoTag, propertyCardViewPagerImages,
          propertyCardVirtualTourTag, propertyDescriptionPlanTag, propertyLocation,
          propertyLocation2);
    }
    // getResourceName gives the full package:type/entry form, such as "<package>:id/agencyLogo",
    // so the message names the exact layout id instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means bind never hands back a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
