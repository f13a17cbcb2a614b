/*
 * Holds typed references to the views of the advanced property card layout, so callers look each
 * view up by id only once. inflate builds the view tree from the layout resource and passes its
 * root to bind. bind finds each required id under that root in a fixed order and builds the
 * banner's own binding from its subtree. It then stores everything through the private
 * constructor, or throws with the resource name of the first id it could not find. The root view
 * must be a LinearLayout, because bind casts it to one.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconViewComponent;
import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.uikit.Badge;

/**
 * Instances come only from bind, so every public field is set to a view that was found under the
 * root.
 */
public final class PropertyCardAdvancedItemBinding implements ViewBinding {
  /**
   * The view passed to bind, kept so getRoot can return it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView badgeNewConstruction;

  @NonNull
  public final ComposeView badgeViewed;

  @NonNull
  public final ComposeView dialogComposeView;

  @NonNull
  public final FrameLayout featuresClickArea;

  @NonNull
  public final RecyclerView listFeatures;

  @NonNull
  public final ComposeView moreActionIcon;

  @NonNull
  public final ComposeView ogtBadge;

  @NonNull
  public final ComposeView promotionLinkComposeView;

  /**
   * Views of the included banner layout are reached through this nested binding rather than as
   * fields here.
   */
  @NonNull
  public final PropertyCardAdvancedBannerItemBinding propertyCardAdvancedBanner;

  @NonNull
  public final ComposeView propertyCardContactBar;

  @NonNull
  public final Badge propertyCardDescriptionPlanTag;

  @NonNull
  public final Badge propertyCardGalleryIndicator;

  @NonNull
  public final FavoriteIconViewComponent propertyCardIconFavorite;

  @NonNull
  public final CardView propertyCardLayout;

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

  @NonNull
  public final RecyclerView propertyCardViewPagerImages;

  @NonNull
  public final Badge propertyCardVirtualTourTag;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textLocation2;

  /**
   * Private, so a binding can only be built after bind has checked every id.
   */
  private PropertyCardAdvancedItemBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView badgeNewConstruction, @NonNull ComposeView badgeViewed,
      @NonNull ComposeView dialogComposeView, @NonNull FrameLayout featuresClickArea,
      @NonNull RecyclerView listFeatures, @NonNull ComposeView moreActionIcon,
      @NonNull ComposeView ogtBadge, @NonNull ComposeView promotionLinkComposeView,
      @NonNull PropertyCardAdvancedBannerItemBinding propertyCardAdvancedBanner,
      @NonNull ComposeView propertyCardContactBar, @NonNull Badge propertyCardDescriptionPlanTag,
      @NonNull Badge propertyCardGalleryIndicator,
      @NonNull FavoriteIconViewComponent propertyCardIconFavorite,
      @NonNull CardView propertyCardLayout, @NonNull TextView propertyCardPrice,
      @NonNull TextView propertyCardPriceDownIndicator,
      @NonNull TextView propertyCardPricePeriodicity, @NonNull TextView propertyCardPublicationData,
      @NonNull TextView propertyCardRowIndex, @NonNull Badge propertyCardVideoTag,
      @NonNull RecyclerView propertyCardViewPagerImages,
      @NonNull Badge propertyCardVirtualTourTag, @NonNull TextView textLocation,
      @NonNull TextView textLocation2) {
    this.rootView = rootView;
    this.badgeNewConstruction = badgeNewConstruction;
    this.badgeViewed = badgeViewed;
    this.dialogComposeView = dialogComposeView;
    this.featuresClickArea = featuresClickArea;
    this.listFeatures = listFeatures;
    this.moreActionIcon = moreActionIcon;
    this.ogtBadge = ogtBadge;
    this.promotionLinkComposeView = promotionLinkComposeView;
    this.propertyCardAdvancedBanner = propertyCardAdvancedBanner;
    this.propertyCardContactBar = propertyCardContactBar;
    this.propertyCardDescriptionPlanTag = propertyCardDescriptionPlanTag;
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
    this.textLocation = textLocation;
    this.textLocation2 = textLocation2;
  }

  /**
   * Narrows the interface's View return type, so callers get a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropertyCardAdvancedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. The
    // parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.property_card_advanced_item, parent, false);
    // Adding the view here keeps the returned root the card itself. Callers that pass true must
    // also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyCardAdvancedItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so the code after the labeled block can report
    // which lookup failed.
    int id;
    // Each break leaves this block and skips the return, ending at the throw below. Only the first
    // missing id is reported, even if several are absent.
    missingId: {
      id = R.id.badgeNewConstruction;
      // Searches the descendants of rootView for the id and yields null when none matches, which
      // takes the break.
      ComposeView badgeNewConstruction = ViewBindings.findChildViewById(rootView, id);
      if (badgeNewConstruction == null) {
        break missingId;
      }

      id = R.id.badgeViewed;
      ComposeView badgeViewed = ViewBindings.findChildViewById(rootView, id);
      if (badgeViewed == null) {
        break missingId;
      }

      id = R.id.dialog_compose_view;
      ComposeView dialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (dialogComposeView == null) {
        break missingId;
      }

      id = R.id.features_click_area;
      FrameLayout featuresClickArea = ViewBindings.findChildViewById(rootView, id);
      if (featuresClickArea == null) {
        break missingId;
      }

      id = R.id.list_features;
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

      id = R.id.propertyCardAdvancedBanner;
      // Looked up as a plain View because it is the root of an included layout. Its inner views
      // are resolved next by that layout's own binding.
      View propertyCardAdvancedBanner = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardAdvancedBanner == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the banner subtree is bound while the outer checks
      // are still in progress.
      PropertyCardAdvancedBannerItemBinding binding__propertyCardAdvancedBanner = PropertyCardAdvancedBannerItemBinding.bind(propertyCardAdvancedBanner);

      id = R.id.propertyCardContactBar;
      ComposeView propertyCardContactBar = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardContactBar == null) {
        break missingId;
      }

      id = R.id.propertyCardDescriptionPlanTag;
      Badge propertyCardDescriptionPlanTag = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardDescriptionPlanTag == null) {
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
      CardView propertyCardLayout = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_location2;
      TextView textLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (textLocation2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast assumes the layout's root
      // element is a LinearLayout; any other root type would raise ClassCastException here.
      return new PropertyCardAdvancedItemBinding((LinearLayout) rootView, badgeNewConstruction,
          badgeViewed, dialogComposeView, featuresClickArea, listFeatures, moreActionIcon, ogtBadge,
          promotionLinkComposeView, binding__propertyCardAdvancedBanner, propertyCardContactBar,
          propertyCardDescriptionPlanTag, propertyCardGalleryIndicator, propertyCardIconFavorite,
          propertyCardLayout, propertyCardPrice, propertyCardPriceDownIndicator,
          propertyCardPricePeriodicity, propertyCardPublicationData, propertyCardRowIndex,
          propertyCardVideoTag, propertyCardViewPagerImages, propertyCardVirtualTourTag,
          textLocation, textLocation2);
    }
    // getResourceName returns the full "package:type/entry" name for the id that failed. For
    // example, a missing list_features would produce a message naming that entry in the id type.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a view the layout is expected to contain was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
