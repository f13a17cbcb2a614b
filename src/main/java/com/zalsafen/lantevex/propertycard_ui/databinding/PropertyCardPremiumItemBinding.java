/*
 * Gives typed access to the thirty child views of the property_card_premium_item layout, whose
 * root is a LinearLayout. inflate inflates that layout without attaching it, adds it to the parent
 * only on request, and passes the root to bind. bind looks up each child by id in a fixed sequence
 * and calls the private constructor only once all of them are found. A missing child ends bind
 * with a NullPointerException naming that id, so a returned binding never holds a null field. The
 * binding stores references only and sets no content, listeners or state on the views.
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
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconViewComponent;
import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.uikit.Badge;

public final class PropertyCardPremiumItemBinding implements ViewBinding {
  /**
   * Not looked up by id. It is the view handed to bind, cast to LinearLayout only after every
   * child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The ComposeView fields are plain references, and the binding sets no composition content on
   * them. Each stays empty until other code gives it content.
   */
  @NonNull
  public final ComposeView badgeNewConstruction;

  @NonNull
  public final ComposeView badgeViewed;

  /**
   * Field names are camel-case forms of the layout ids, including snake_case ones:
   * border_image_branding becomes borderImageBranding. Renaming an id in the layout means changing
   * the R.id reference that bind reads.
   */
  @NonNull
  public final AspectRatioLayout borderImageBranding;

  @NonNull
  public final LinearLayout contentBranding;

  @NonNull
  public final ComposeView dialogComposeView;

  @NonNull
  public final FrameLayout featuresClickArea;

  @NonNull
  public final ImageView imageBranding;

  /**
   * image_property_bottom_1 and image_property_bottom_2 are separate ids, each looked up on its
   * own. Removing either from the layout makes bind throw.
   */
  @NonNull
  public final ImageView imagePropertyBottom1;

  @NonNull
  public final ImageView imagePropertyBottom2;

  @NonNull
  public final ComposeView imageQualitySeal;

  /**
   * Both RecyclerView fields are bare references; the binding sets no adapter or layout manager on
   * them.
   */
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
  public final Badge propertyCardDescriptionPlanTag;

  @NonNull
  public final Badge propertyCardGalleryIndicator;

  /**
   * Its type is a view class from the favorites package. bind only checks that a view with this id
   * exists and can be assigned to that type.
   */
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
  public final ComposeView textBrandingName;

  @NonNull
  public final TextView textLocation;

  /**
   * Comes from the id text_location2, which is separate from text_location; bind requires both.
   */
  @NonNull
  public final TextView textLocation2;

  /**
   * Private, so the only route to an instance is bind. bind passes the root plus thirty children,
   * each already checked for null.
   */
  private PropertyCardPremiumItemBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView badgeNewConstruction, @NonNull ComposeView badgeViewed,
      @NonNull AspectRatioLayout borderImageBranding, @NonNull LinearLayout contentBranding,
      @NonNull ComposeView dialogComposeView, @NonNull FrameLayout featuresClickArea,
      @NonNull ImageView imageBranding, @NonNull ImageView imagePropertyBottom1,
      @NonNull ImageView imagePropertyBottom2, @NonNull ComposeView imageQualitySeal,
      @NonNull RecyclerView listFeatures, @NonNull ComposeView moreActionIcon,
      @NonNull ComposeView ogtBadge, @NonNull ComposeView promotionLinkComposeView,
      @NonNull ComposeView propertyCardContactBar, @NonNull Badge propertyCardDescriptionPlanTag,
      @NonNull Badge propertyCardGalleryIndicator,
      @NonNull FavoriteIconViewComponent propertyCardIconFavorite,
      @NonNull CardView propertyCardLayout, @NonNull TextView propertyCardPrice,
      @NonNull TextView propertyCardPriceDownIndicator,
      @NonNull TextView propertyCardPricePeriodicity, @NonNull TextView propertyCardPublicationData,
      @NonNull TextView propertyCardRowIndex, @NonNull Badge propertyCardVideoTag,
      @NonNull RecyclerView propertyCardViewPagerImages,
      @NonNull Badge propertyCardVirtualTourTag, @NonNull ComposeView textBrandingName,
      @NonNull TextView textLocation, @NonNull TextView textLocation2) {
    this.rootView = rootView;
    this.badgeNewConstruction = badgeNewConstruction;
    this.badgeViewed = badgeViewed;
    this.borderImageBranding = borderImageBranding;
    this.contentBranding = contentBranding;
    this.dialogComposeView = dialogComposeView;
    this.featuresClickArea = featuresClickArea;
    this.imageBranding = imageBranding;
    this.imagePropertyBottom1 = imagePropertyBottom1;
    this.imagePropertyBottom2 = imagePropertyBottom2;
    this.imageQualitySeal = imageQualitySeal;
    this.listFeatures = listFeatures;
    this.moreActionIcon = moreActionIcon;
    this.ogtBadge = ogtBadge;
    this.promotionLinkComposeView = promotionLinkComposeView;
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
    this.textBrandingName = textBrandingName;
    this.textLocation = textLocation;
    this.textLocation2 = textLocation2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // With inflate and attachToParent false, this root has no parent until the caller adds it.
    return rootView;
  }

  @NonNull
  public static PropertyCardPremiumItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root rather than parent, which bind needs. The root
    // still takes layout params from a non-null parent, and attachment happens next only if
    // requested.
    View root = inflater.inflate(R.layout.property_card_premium_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyCardPremiumItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported after the block.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, which
    // skips the return. For example, if badgeViewed is absent, badgeNewConstruction is found, id
    // becomes R.id.badgeViewed, the break runs, and the error message names that id.
    missingId: {
      id = R.id.badgeNewConstruction;
      // findChildViewById searches below the root and returns null for an absent id. The result
      // type comes from the assignment, so a view of the wrong class fails with ClassCastException
      // instead of returning null.
      ComposeView badgeNewConstruction = ViewBindings.findChildViewById(rootView, id);
      if (badgeNewConstruction == null) {
        break missingId;
      }

      id = R.id.badgeViewed;
      ComposeView badgeViewed = ViewBindings.findChildViewById(rootView, id);
      if (badgeViewed == null) {
        break missingId;
      }

      id = R.id.border_image_branding;
      AspectRatioLayout borderImageBranding = ViewBindings.findChildViewById(rootView, id);
      if (borderImageBranding == null) {
        break missingId;
      }

      id = R.id.content_branding;
      LinearLayout contentBranding = ViewBindings.findChildViewById(rootView, id);
      if (contentBranding == null) {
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

      id = R.id.image_branding;
      ImageView imageBranding = ViewBindings.findChildViewById(rootView, id);
      if (imageBranding == null) {
        break missingId;
      }

      id = R.id.image_property_bottom_1;
      ImageView imagePropertyBottom1 = ViewBindings.findChildViewById(rootView, id);
      if (imagePropertyBottom1 == null) {
        break missingId;
      }

      id = R.id.image_property_bottom_2;
      ImageView imagePropertyBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (imagePropertyBottom2 == null) {
        break missingId;
      }

      id = R.id.image_quality_seal;
      ComposeView imageQualitySeal = ViewBindings.findChildViewById(rootView, id);
      if (imageQualitySeal == null) {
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

      id = R.id.propertyCardContactBar;
      ComposeView propertyCardContactBar = ViewBindings.findChildViewById(rootView, id);
      if (propertyCardContactBar == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of field names, so when several children are absent
      // only the first in that order is reported. Fixing one missing id can reveal the next.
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

      id = R.id.text_branding_name;
      ComposeView textBrandingName = ViewBindings.findChildViewById(rootView, id);
      if (textBrandingName == null) {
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

      // The LinearLayout cast happens here, after all thirty lookups. A root of another type
      // therefore fails with ClassCastException only when every child was present.
      return new PropertyCardPremiumItemBinding((LinearLayout) rootView, badgeNewConstruction,
          badgeViewed, borderImageBranding, contentBranding, dialogComposeView, featuresClickArea,
          imageBranding, imagePropertyBottom1, imagePropertyBottom2, imageQualitySeal, listFeatures,
          moreActionIcon, ogtBadge, promotionLinkComposeView, propertyCardContactBar,
          propertyCardDescriptionPlanTag, propertyCardGalleryIndicator, propertyCardIconFavorite,
          propertyCardLayout, propertyCardPrice, propertyCardPriceDownIndicator,
          propertyCardPricePeriodicity, propertyCardPublicationData, propertyCardRowIndex,
          propertyCardVideoTag, propertyCardViewPagerImages, propertyCardVirtualTourTag,
          textBrandingName, textLocation, textLocation2);
    }
    // getResourceName converts the numeric id into its resource name for the message. An id
    // unknown to these resources would make that call throw its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
