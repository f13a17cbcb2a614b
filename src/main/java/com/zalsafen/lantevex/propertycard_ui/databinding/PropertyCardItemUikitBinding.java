/*
 * Binds the property_card_item_uikit layout to typed fields: the root ConstraintLayout plus
 * twenty-one views found by id, among them text views, badges, a RecyclerView and several custom
 * view components. inflate builds the layout and passes its root to bind, and bind can also be
 * called on a root that already exists. bind looks up each view in a fixed order and runs the
 * private constructor only once all lookups succeed, so callers never see a partly filled binding.
 * The layout must contain every listed id with a matching view class.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.contact.ui.screen.ContactBarUiKitViewComponent;
import com.zalsafen.lantevex.discard.add.view.DiscardIconViewComponent;
import com.zalsafen.lantevex.favorites.iconsFavorites.view.FavoriteIconViewComponent;
import com.zalsafen.lantevex.propertyCard.view.PropertyProductsLeftViewComponent;
import com.zalsafen.lantevex.propertyCard.view.PropertyProductsRightViewComponent;
import com.zalsafen.lantevex.propertycard_ui.R;
import com.zalsafen.lantevex.uikit.Badge;

public final class PropertyCardItemUikitBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout because bind casts the root to that class. A layout whose root is
     * another class fails in bind with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, not a child view. bind assigns the root to both fields,
     * so changes made through this field apply to the whole card root.
     */
    @NonNull
    public final ConstraintLayout cardView;

    /**
     * Custom component types like this one are matched through findViewById's generic return. If
     * the layout holds a different view class at this id, bind fails with a ClassCastException
     * rather than the missing-view exception.
     */
    @NonNull
    public final ContactBarUiKitViewComponent propertyCardContactBar;

    @NonNull
    public final TextView propertyCardFeatures;

    /**
     * One of four Badge fields. Each one is looked up separately and must exist in the layout even
     * when the card shows nothing in it, because bind treats no view as optional.
     */
    @NonNull
    public final Badge propertyCardGalleryIndicator;

    @NonNull
    public final AspectRatioLayout propertyCardHighlighted;

    @NonNull
    public final DiscardIconViewComponent propertyCardIconDiscard;

    @NonNull
    public final FavoriteIconViewComponent propertyCardIconFavorite;

    @NonNull
    public final TextView propertyCardItemInfo;

    /**
     * A CardView found by id. It is a separate field from cardView, which is the root
     * ConstraintLayout.
     */
    @NonNull
    public final CardView propertyCardLayout;

    @NonNull
    public final TextView propertyCardLocation;

    @NonNull
    public final TextView propertyCardLocationTitle;

    @NonNull
    public final TextView propertyCardPrice;

    @NonNull
    public final TextView propertyCardPriceDownIndicator;

    @NonNull
    public final TextView propertyCardPricePeriodicity;

    @NonNull
    public final PropertyProductsLeftViewComponent propertyCardProductsLeft;

    @NonNull
    public final PropertyProductsRightViewComponent propertyCardProductsRight;

    @NonNull
    public final TextView propertyCardPublicationData;

    @NonNull
    public final TextView propertyCardRowIndex;

    @NonNull
    public final Badge propertyCardVideoTag;

    /**
     * Typed as RecyclerView, so code using it gets RecyclerView methods such as setting an
     * adapter. The layout must hold a RecyclerView or a subclass at this id.
     */
    @NonNull
    public final RecyclerView propertyCardViewPagerImages;

    @NonNull
    public final Badge propertyCardViewed;

    @NonNull
    public final Badge propertyCardVirtualTourTag;

    /**
     * Private and reached only from bind. bind passes the root twice, as rootView and as cardView,
     * then the twenty-one looked-up views in the same order as the fields.
     */
    private PropertyCardItemUikitBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout cardView, @NonNull ContactBarUiKitViewComponent propertyCardContactBar,
            @NonNull TextView propertyCardFeatures, @NonNull Badge propertyCardGalleryIndicator,
            @NonNull AspectRatioLayout propertyCardHighlighted,
            @NonNull DiscardIconViewComponent propertyCardIconDiscard,
            @NonNull FavoriteIconViewComponent propertyCardIconFavorite,
            @NonNull TextView propertyCardItemInfo, @NonNull CardView propertyCardLayout,
            @NonNull TextView propertyCardLocation, @NonNull TextView propertyCardLocationTitle,
            @NonNull TextView propertyCardPrice, @NonNull TextView propertyCardPriceDownIndicator,
            @NonNull TextView propertyCardPricePeriodicity,
            @NonNull PropertyProductsLeftViewComponent propertyCardProductsLeft,
            @NonNull PropertyProductsRightViewComponent propertyCardProductsRight,
            @NonNull TextView propertyCardPublicationData, @NonNull TextView propertyCardRowIndex,
            @NonNull Badge propertyCardVideoTag, @NonNull RecyclerView propertyCardViewPagerImages,
            @NonNull Badge propertyCardViewed, @NonNull Badge propertyCardVirtualTourTag) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.propertyCardContactBar = propertyCardContactBar;
        this.propertyCardFeatures = propertyCardFeatures;
        this.propertyCardGalleryIndicator = propertyCardGalleryIndicator;
        this.propertyCardHighlighted = propertyCardHighlighted;
        this.propertyCardIconDiscard = propertyCardIconDiscard;
        this.propertyCardIconFavorite = propertyCardIconFavorite;
        this.propertyCardItemInfo = propertyCardItemInfo;
        this.propertyCardLayout = propertyCardLayout;
        this.propertyCardLocation = propertyCardLocation;
        this.propertyCardLocationTitle = propertyCardLocationTitle;
        this.propertyCardPrice = propertyCardPrice;
        this.propertyCardPriceDownIndicator = propertyCardPriceDownIndicator;
        this.propertyCardPricePeriodicity = propertyCardPricePeriodicity;
        this.propertyCardProductsLeft = propertyCardProductsLeft;
        this.propertyCardProductsRight = propertyCardProductsRight;
        this.propertyCardPublicationData = propertyCardPublicationData;
        this.propertyCardRowIndex = propertyCardRowIndex;
        this.propertyCardVideoTag = propertyCardVideoTag;
        this.propertyCardViewPagerImages = propertyCardViewPagerImages;
        this.propertyCardViewed = propertyCardViewed;
        this.propertyCardVirtualTourTag = propertyCardVirtualTourTag;
    }

    /**
     * Covariant override of ViewBinding.getRoot, so callers get the ConstraintLayout without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PropertyCardItemUikitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the card's own root rather than parent, while still
        // using parent to build layout params; the manual addView then attaches the card when
        // asked. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.property_card_item_uikit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing or mistyped view makes bind throw here, so inflate never returns a partial
        // binding.
        return bind(root);
    }

    @NonNull
    public static PropertyCardItemUikitBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        // The labelled block lets each failed lookup break to the single throw below, with id
        // still set to that lookup's id. For example, if the layout lacks propertyCardPrice, the
        // first ten lookups succeed, the eleventh sets id to R.id.propertyCardPrice and gets null,
        // and the message ends with id/propertyCardPrice. Later ids are never checked, so a layout
        // missing several views reports them one at a time.
        missingId: {
            // The root needs no lookup. A root that is not a ConstraintLayout throws here before
            // any id is checked.
            ConstraintLayout cardView = (ConstraintLayout) rootView;

            id = R.id.propertyCardContactBar;
            ContactBarUiKitViewComponent propertyCardContactBar = rootView.findViewById(id);
            if (propertyCardContactBar == null) {
                break missingId;
            }

            id = R.id.propertyCardFeatures;
            TextView propertyCardFeatures = rootView.findViewById(id);
            if (propertyCardFeatures == null) {
                break missingId;
            }

            id = R.id.propertyCardGalleryIndicator;
            Badge propertyCardGalleryIndicator = rootView.findViewById(id);
            if (propertyCardGalleryIndicator == null) {
                break missingId;
            }

            id = R.id.propertyCardHighlighted;
            AspectRatioLayout propertyCardHighlighted = rootView.findViewById(id);
            if (propertyCardHighlighted == null) {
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

            id = R.id.propertyCardItemInfo;
            TextView propertyCardItemInfo = rootView.findViewById(id);
            if (propertyCardItemInfo == null) {
                break missingId;
            }

            id = R.id.propertyCardLayout;
            CardView propertyCardLayout = rootView.findViewById(id);
            if (propertyCardLayout == null) {
                break missingId;
            }

            id = R.id.propertyCardLocation;
            TextView propertyCardLocation = rootView.findViewById(id);
            if (propertyCardLocation == null) {
                break missingId;
            }

            id = R.id.propertyCardLocationTitle;
            TextView propertyCardLocationTitle = rootView.findViewById(id);
            if (propertyCardLocationTitle == null) {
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

            id = R.id.propertyCardProductsLeft;
            PropertyProductsLeftViewComponent propertyCardProductsLeft = rootView.findViewById(id);
            if (propertyCardProductsLeft == null) {
                break missingId;
            }

            id = R.id.propertyCardProductsRight;
            PropertyProductsRightViewComponent propertyCardProductsRight = rootView.findViewById(id);
            if (propertyCardProductsRight == null) {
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

            // Reached only when all twenty-one lookups returned a view. The root is cast again for
            // the rootView parameter.
            return new PropertyCardItemUikitBinding((ConstraintLayout) rootView, cardView,
                    propertyCardContactBar, propertyCardFeatures, propertyCardGalleryIndicator,
                    propertyCardHighlighted, propertyCardIconDiscard, propertyCardIconFavorite,
                    propertyCardItemInfo, propertyCardLayout, propertyCardLocation,
                    propertyCardLocationTitle, propertyCardPrice, propertyCardPriceDownIndicator,
                    propertyCardPricePeriodicity, propertyCardProductsLeft, propertyCardProductsRight,
                    propertyCardPublicationData, propertyCardRowIndex, propertyCardVideoTag,
                    propertyCardViewPagerImages, propertyCardViewed, propertyCardVirtualTourTag);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
