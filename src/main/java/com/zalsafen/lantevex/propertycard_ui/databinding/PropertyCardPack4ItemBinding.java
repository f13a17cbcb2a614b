/*
 * Gives typed, non-null access to the views of the property_card_pack4_item layout. inflate builds
 * the layout, optionally adds it to a parent, and hands the root to bind; bind looks up each
 * required child by ID in a fixed order and either builds an instance holding all of them or
 * throws on the first one that is absent. Every field is assigned once in the private constructor,
 * so callers read views straight from the fields instead of searching the tree again.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.contact.ui.screen.ContactBarUiKitViewComponent;
import com.zalsafen.lantevex.discard.add.view.DiscardIconViewComponent;
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconViewComponent;
import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.uikit.Badge;

public final class PropertyCardPack4ItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting the view it was given,
   * so it is the top of the same tree the other fields were found in.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AspectRatioLayout borderImageBranding;

  @NonNull
  public final LinearLayout contentBranding;

  @NonNull
  public final ImageView imageBranding;

  @NonNull
  public final ImageView imagePropertyBottom1;

  @NonNull
  public final ImageView imagePropertyBottom2;

  @NonNull
  public final RecyclerView listFeatures;

  @NonNull
  public final FrameLayout ogtBadge;

  @NonNull
  public final ContactBarUiKitViewComponent propertyCardContactBar;

  @NonNull
  public final Badge propertyCardGalleryIndicator;

  @NonNull
  public final DiscardIconViewComponent propertyCardIconDiscard;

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
  public final Badge propertyCardViewed;

  @NonNull
  public final Badge propertyCardVirtualTourTag;

  @NonNull
  public final TextView textBrandingName;

  @NonNull
  public final TextView textLocation;

  /**
   * Private, so bind is the only way to get an instance, which means all 24 references have passed
   * its null checks before this assigns them.
   */
  private PropertyCardPack4ItemBinding(@NonNull LinearLayout rootView,
      @NonNull AspectRatioLayout borderImageBranding, @NonNull LinearLayout contentBranding,
      @NonNull ImageView imageBranding, @NonNull ImageView imagePropertyBottom1,
      @NonNull ImageView imagePropertyBottom2, @NonNull RecyclerView listFeatures,
      @NonNull FrameLayout ogtBadge, @NonNull ContactBarUiKitViewComponent propertyCardContactBar,
      @NonNull Badge propertyCardGalleryIndicator,
      @NonNull DiscardIconViewComponent propertyCardIconDiscard,
      @NonNull FavoriteIconViewComponent propertyCardIconFavorite,
      @NonNull CardView propertyCardLayout, @NonNull TextView propertyCardPrice,
      @NonNull TextView propertyCardPriceDownIndicator,
      @NonNull TextView propertyCardPricePeriodicity,
      @NonNull TextView propertyCardPublicationData, @NonNull TextView propertyCardRowIndex,
      @NonNull Badge propertyCardVideoTag, @NonNull RecyclerView propertyCardViewPagerImages,
      @NonNull Badge propertyCardViewed, @NonNull Badge propertyCardVirtualTourTag,
      @NonNull TextView textBrandingName, @NonNull TextView textLocation) {
    this.rootView = rootView;
    this.borderImageBranding = borderImageBranding;
    this.contentBranding = contentBranding;
    this.imageBranding = imageBranding;
    this.imagePropertyBottom1 = imagePropertyBottom1;
    this.imagePropertyBottom2 = imagePropertyBottom2;
    this.listFeatures = listFeatures;
    this.ogtBadge = ogtBadge;
    this.propertyCardContactBar = propertyCardContactBar;
    this.propertyCardGalleryIndicator = propertyCardGalleryIndicator;
    this.propertyCardIconDiscard = propertyCardIconDiscard;
    this.propertyCardIconFavorite = propertyCardIconFavorite;
    this.propertyCardLayout = propertyCardLayout;
    this.propertyCardPrice = propertyCardPrice;
    this.propertyCardPriceDownIndicator = propertyCardPriceDownIndicator;
    this.propertyCardPricePeriodicity = propertyCardPricePeriodicity;
    this.propertyCardPublicationData = propertyCardPublicationData;
    this.propertyCardRowIndex = propertyCardRowIndex;
    this.propertyCardVideoTag = propertyCardVideoTag;
    this.propertyCardViewPagerImages = propertyCardViewPagerImages;
    this.propertyCardViewed = propertyCardViewed;
    this.propertyCardVirtualTourTag = propertyCardVirtualTourTag;
    this.textBrandingName = textBrandingName;
    this.textLocation = textLocation;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use layout-specific
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent works only with attachToParent false; with true, parent.addView is called on it
   * and throws.
   */
  @NonNull
  public static PropertyCardPack4ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent, which bind
    // needs because it searches and casts that view; parent still supplies the layout params for
    // the root.
    View root = inflater.inflate(R.layout.property_card_pack4_item, parent, false);
    // Attaching is done by hand after inflation so the same root object is both added to the
    // parent and bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropertyCardPack4ItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed and the error path can name it.
    int id;
    // Every break leaves this block for the error path below; the block otherwise only ends by
    // returning, so the code after it runs only when a view is missing.
    missingId: {
      // Lookups run in this order and stop at the first miss: if image_branding were absent,
      // border_image_branding and content_branding would be found, id would be set to
      // R.id.image_branding, the break would fire, and none of the later views would be looked up.
      id = R.id.border_image_branding;
      // findViewById checks the root and its descendants; if a view with this ID exists but has
      // another class, the assignment fails with a ClassCastException instead of taking the null
      // branch.
      AspectRatioLayout borderImageBranding = rootView.findViewById(id);
      if (borderImageBranding == null) {
        break missingId;
      }

      id = R.id.content_branding;
      LinearLayout contentBranding = rootView.findViewById(id);
      if (contentBranding == null) {
        break missingId;
      }

      id = R.id.image_branding;
      ImageView imageBranding = rootView.findViewById(id);
      if (imageBranding == null) {
        break missingId;
      }

      id = R.id.image_property_bottom_1;
      ImageView imagePropertyBottom1 = rootView.findViewById(id);
      if (imagePropertyBottom1 == null) {
        break missingId;
      }

      id = R.id.image_property_bottom_2;
      ImageView imagePropertyBottom2 = rootView.findViewById(id);
      if (imagePropertyBottom2 == null) {
        break missingId;
      }

      id = R.id.list_features;
      RecyclerView listFeatures = rootView.findViewById(id);
      if (listFeatures == null) {
        break missingId;
      }

      id = R.id.ogt_badge;
      FrameLayout ogtBadge = rootView.findViewById(id);
      if (ogtBadge == null) {
        break missingId;
      }

      // From here the IDs are camelCase rather than snake_case; each is taken from R.id exactly as
      // written, so renaming an ID in the layout means renaming it here too.
      id = R.id.propertyCardContactBar;
      ContactBarUiKitViewComponent propertyCardContactBar = rootView.findViewById(id);
      if (propertyCardContactBar == null) {
        break missingId;
      }

      id = R.id.propertyCardGalleryIndicator;
      Badge propertyCardGalleryIndicator = rootView.findViewById(id);
      if (propertyCardGalleryIndicator == null) {
        break missingId;
      }

      id = R.id.propertyCardIconDiscard;
      DiscardIconViewComponent propertyCardIconDiscard = rootView.findViewById(id);
      if (propertyCardIconDiscard == null) {
        break missingId;
      }

      id = R.id.propertyCardIconFavorite;
      FavoriteIconViewComponent propertyCardIconFavorite = rootView.findViewById(id);
      if (propertyCardIconFavorite == null) {
        break missingId;
      }

      id = R.id.propertyCardLayout;
      CardView propertyCardLayout = rootView.findViewById(id);
      if (propertyCardLayout == null) {
        break missingId;
      }

      id = R.id.propertyCardPrice;
      TextView propertyCardPrice = rootView.findViewById(id);
      if (propertyCardPrice == null) {
        break missingId;
      }

      id = R.id.propertyCardPriceDownIndicator;
      TextView propertyCardPriceDownIndicator = rootView.findViewById(id);
      if (propertyCardPriceDownIndicator == null) {
        break missingId;
      }

      id = R.id.propertyCardPricePeriodicity;
      TextView propertyCardPricePeriodicity = rootView.findViewById(id);
      if (propertyCardPricePeriodicity == null) {
        break missingId;
      }

      id = R.id.propertyCardPublicationData;
      TextView propertyCardPublicationData = rootView.findViewById(id);
      if (propertyCardPublicationData == null) {
        break missingId;
      }

      id = R.id.propertyCardRowIndex;
      TextView propertyCardRowIndex = rootView.findViewById(id);
      if (propertyCardRowIndex == null) {
        break missingId;
      }

      id = R.id.propertyCardVideoTag;
      Badge propertyCardVideoTag = rootView.findViewById(id);
      if (propertyCardVideoTag == null) {
        break missingId;
      }

      id = R.id.propertyCardViewPagerImages;
      RecyclerView propertyCardViewPagerImages = rootView.findViewById(id);
      if (propertyCardViewPagerImages == null) {
        break missingId;
      }

      id = R.id.propertyCardViewed;
      Badge propertyCardViewed = rootView.findViewById(id);
      if (propertyCardViewed == null) {
        break missingId;
      }

      id = R.id.propertyCardVirtualTourTag;
      Badge propertyCardVirtualTourTag = rootView.findViewById(id);
      if (propertyCardVirtualTourTag == null) {
        break missingId;
      }

      id = R.id.text_branding_name;
      TextView textBrandingName = rootView.findViewById(id);
      if (textBrandingName == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = rootView.findViewById(id);
      if (textLocation == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the given root is not a LinearLayout, even when
      // every child ID was found.
      return new PropertyCardPack4ItemBinding((LinearLayout) rootView, borderImageBranding,
          contentBranding, imageBranding, imagePropertyBottom1, imagePropertyBottom2, listFeatures,
          ogtBadge, propertyCardContactBar, propertyCardGalleryIndicator, propertyCardIconDiscard,
          propertyCardIconFavorite, propertyCardLayout, propertyCardPrice,
          propertyCardPriceDownIndicator, propertyCardPricePeriodicity, propertyCardPublicationData,
          propertyCardRowIndex, propertyCardVideoTag, propertyCardViewPagerImages,
          propertyCardViewed, propertyCardVirtualTourTag, textBrandingName, textLocation);
    }
    // getResourceName returns the full package:type/entry name, so the message shows which lookup
    // failed, for example one ending in id/text_location when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so a binding is either complete
    // or not created at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
