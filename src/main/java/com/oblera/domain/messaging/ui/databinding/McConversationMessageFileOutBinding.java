/*
 * Inflates or wraps the outgoing file-message layout and holds its five required child views in
 * final fields. Both inflate overloads end in bind, which looks up each child by ID in a fixed
 * order and calls the private constructor only once all are found. A built instance therefore
 * never holds a null view. A missing child stops binding with a NullPointerException that names
 * that child's resource, and the root must be a ConstraintLayout because bind casts it.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;

/**
 * The binding class for {@code mc_conversation_message_file_out.xml} layout.
 */
public final class McConversationMessageFileOutBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; every child field below was found by searching
     * under it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView mcMessageDocumentDownloadingError;

    @NonNull
    public final TextView mcMessageDocumentSubtitle;

    @NonNull
    public final TextView mcMessageDocumentTitle;

    @NonNull
    public final ImageView mcMessageFile;

    @NonNull
    public final ProgressBar mcProgressWheel;

    /**
     * Private, so an instance exists only after bind has found every view non-null.
     */
    private McConversationMessageFileOutBinding(
            @NonNull ConstraintLayout rootView, @NonNull ImageView mcMessageDocumentDownloadingError,
            @NonNull TextView mcMessageDocumentSubtitle, @NonNull TextView mcMessageDocumentTitle,
            @NonNull ImageView mcMessageFile, @NonNull ProgressBar mcProgressWheel
    ) {
        this.rootView = rootView;
        this.mcMessageDocumentDownloadingError = mcMessageDocumentDownloadingError;
        this.mcMessageDocumentSubtitle = mcMessageDocumentSubtitle;
        this.mcMessageDocumentTitle = mcMessageDocumentTitle;
        this.mcMessageFile = mcMessageFile;
        this.mcProgressWheel = mcProgressWheel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static McConversationMessageFileOutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container and is not attached;
        // the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static McConversationMessageFileOutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than the parent; parent only supplies layout params here. Attaching is done by the
        // addView call below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mc_conversation_message_file_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("NullablePrimitives")
    public static McConversationMessageFileOutBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that after a break it still holds the ID of the
        // failed lookup; if the title is absent, id equals R.id.mc_message_document_title when
        // control reaches the throw.
        int id;
        missingId:
        {
            id = R.id.mc_message_document_downloading_error;
            ImageView mcMessageDocumentDownloadingError = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageDocumentDownloadingError == null) {
                break missingId;
            }

            id = R.id.mc_message_document_subtitle;
            TextView mcMessageDocumentSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageDocumentSubtitle == null) {
                break missingId;
            }

            id = R.id.mc_message_document_title;
            TextView mcMessageDocumentTitle = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageDocumentTitle == null) {
                break missingId;
            }

            id = R.id.mc_message_file;
            ImageView mcMessageFile = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageFile == null) {
                break missingId;
            }

            id = R.id.mc_progress_wheel;
            ProgressBar mcProgressWheel = ViewBindings.findChildViewById(rootView, id);
            if (mcProgressWheel == null) {
                break missingId;
            }

            // Reached only when all five lookups returned views; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new McConversationMessageFileOutBinding((ConstraintLayout) rootView,
                    mcMessageDocumentDownloadingError, mcMessageDocumentSubtitle,
                    mcMessageDocumentTitle, mcMessageFile, mcProgressWheel);
        }
        // Turns the failed ID into its resource name, in the package:type/entry form, so the
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
