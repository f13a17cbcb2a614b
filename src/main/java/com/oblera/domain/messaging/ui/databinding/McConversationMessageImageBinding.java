/*
 * Inflates or wraps the image-message layout and holds its views in final fields for callers to
 * fill. bind checks the image, the shadow, the remaining-items text and the progress wheel in that
 * order, and it stops at the first one missing with a NullPointerException that names its ID. The
 * container field is not looked up. It is the root itself, so the root must be a ConstraintLayout.
 * The private constructor runs only after every lookup succeeds.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.oblera.domain.messaging.ui.R;

/**
 * The binding class for {@code mc_conversation_message_image.xml} layout.
 */
public final class McConversationMessageImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView mcMessageImage;

    /**
     * Same object as rootView, not a separate child; changes made through this field affect the
     * whole layout root.
     */
    @NonNull
    public final ConstraintLayout mcMessageImageContainer;

    @NonNull
    public final ShapeableImageView mcMessageImageShadow;

    @NonNull
    public final TextView mcMessageRemainingItemsText;

    @NonNull
    public final ProgressBar mcProgressWheel;

    private McConversationMessageImageBinding(
            @NonNull ConstraintLayout rootView, @NonNull ShapeableImageView mcMessageImage,
            @NonNull ConstraintLayout mcMessageImageContainer,
            @NonNull ShapeableImageView mcMessageImageShadow,
            @NonNull TextView mcMessageRemainingItemsText, @NonNull ProgressBar mcProgressWheel
    ) {
        this.rootView = rootView;
        this.mcMessageImage = mcMessageImage;
        this.mcMessageImageContainer = mcMessageImageContainer;
        this.mcMessageImageShadow = mcMessageImageShadow;
        this.mcMessageRemainingItemsText = mcMessageRemainingItemsText;
        this.mcProgressWheel = mcProgressWheel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static McConversationMessageImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params and stays detached until the
        // caller adds getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static McConversationMessageImageBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout root and not the parent; if
        // attachToParent is true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.mc_conversation_message_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("NullablePrimitives")
    public static McConversationMessageImageBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so that after a break it holds the ID of the lookup that
        // failed, which the throw below reports.
        int id;
        missingId:
        {
            id = R.id.mc_message_image;
            ShapeableImageView mcMessageImage = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageImage == null) {
                break missingId;
            }

            // The cast happens before the shadow lookup, so a root that is not a ConstraintLayout
            // fails here with ClassCastException even if later children are also missing.
            ConstraintLayout mcMessageImageContainer = (ConstraintLayout) rootView;

            id = R.id.mc_message_image_shadow;
            ShapeableImageView mcMessageImageShadow = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageImageShadow == null) {
                break missingId;
            }

            id = R.id.mc_message_remaining_items_text;
            TextView mcMessageRemainingItemsText = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageRemainingItemsText == null) {
                break missingId;
            }

            id = R.id.mc_progress_wheel;
            ProgressBar mcProgressWheel = ViewBindings.findChildViewById(rootView, id);
            if (mcProgressWheel == null) {
                break missingId;
            }

            // Reached only when all four child lookups found views.
            return new McConversationMessageImageBinding((ConstraintLayout) rootView, mcMessageImage,
                    mcMessageImageContainer, mcMessageImageShadow, mcMessageRemainingItemsText,
                    mcProgressWheel);
        }
        // For example, a layout without the shadow view ends up here with id equal to
        // R.id.mc_message_image_shadow, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
