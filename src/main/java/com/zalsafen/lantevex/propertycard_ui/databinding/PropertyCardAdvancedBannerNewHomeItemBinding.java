/*
 * Looks up the child views of a property card banner layout by resource id and keeps them in final
 * fields behind the ViewBinding interface. Callers pass an already inflated view to bind. It
 * returns a binding only when every required child is found, and otherwise throws with the
 * resource name of the first missing id. The root and contentBranding refer to the same
 * ConstraintLayout.
 */
package com.zalsafen.lantevex.propertycard_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.base.ui.layout.AspectRatioLayout;
import com.zalsafen.lantevex.propertycard_ui.R;

public final class PropertyCardAdvancedBannerNewHomeItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AspectRatioLayout borderPromotionImage;

    /**
     * This is the same object as the root, because bind casts rootView instead of searching for a
     * child.
     */
    @NonNull
    public final ConstraintLayout contentBranding;

    @NonNull
    public final AppCompatImageView promotionBranding;

    @NonNull
    public final ComposeView promotionLink;

    @NonNull
    public final ComposeView promotionName;

    @NonNull
    public final View topSeparator;

    private PropertyCardAdvancedBannerNewHomeItemBinding(@NonNull ConstraintLayout rootView,
                                                         @NonNull AspectRatioLayout borderPromotionImage,
                                                         @NonNull ConstraintLayout contentBranding,
                                                         @NonNull AppCompatImageView promotionBranding,
                                                         @NonNull ComposeView promotionLink,
                                                         @NonNull ComposeView promotionName,
                                                         @NonNull View topSeparator) {
        this.rootView = rootView;
        this.borderPromotionImage = borderPromotionImage;
        this.contentBranding = contentBranding;
        this.promotionBranding = promotionBranding;
        this.promotionLink = promotionLink;
        this.promotionName = promotionName;
        this.topSeparator = topSeparator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Children are checked in declaration order, so when several are missing the exception names
     * the earliest one. For example, if promotionLink and topSeparator are both absent, id holds
     * R.id.promotionLink when the block is left, and that name goes into the message.
     */
    @NonNull
    public static PropertyCardAdvancedBannerNewHomeItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.borderPromotionImage;
            AspectRatioLayout borderPromotionImage = ViewBindings.findChildViewById(rootView, id);
            if (borderPromotionImage == null) {
                break missingId;
            }

            // There is no lookup here, so id is not reassigned. A root that is not a
            // ConstraintLayout fails with ClassCastException instead of the missing-view
            // exception.
            ConstraintLayout contentBranding = (ConstraintLayout) rootView;

            id = R.id.promotionBranding;
            AppCompatImageView promotionBranding = ViewBindings.findChildViewById(rootView, id);
            if (promotionBranding == null) {
                break missingId;
            }

            id = R.id.promotionLink;
            ComposeView promotionLink = ViewBindings.findChildViewById(rootView, id);
            if (promotionLink == null) {
                break missingId;
            }

            id = R.id.promotionName;
            ComposeView promotionName = ViewBindings.findChildViewById(rootView, id);
            if (promotionName == null) {
                break missingId;
            }

            id = R.id.topSeparator;
            View topSeparator = ViewBindings.findChildViewById(rootView, id);
            if (topSeparator == null) {
                break missingId;
            }

            // This is reached only after all five lookups succeed, so none of the views passed
            // here is null.
            return new PropertyCardAdvancedBannerNewHomeItemBinding((ConstraintLayout) rootView,
                    borderPromotionImage, contentBranding, promotionBranding, promotionLink,
                    promotionName, topSeparator);
        }
        // This runs only after a break, when id still holds the id whose lookup returned null;
        // getResourceName turns it into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
