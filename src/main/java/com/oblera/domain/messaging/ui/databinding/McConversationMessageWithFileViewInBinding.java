/*
 * Inflates or wraps the incoming message-with-attachments layout. It holds nine views: an
 * attachment list, a container, date, error, status, avatar, content and the row. bind looks up
 * seven children by ID in a fixed order. The first one missing stops it with a
 * NullPointerException that names that resource. The row field is the root itself, so the root
 * must be a ConstraintLayout. The private constructor runs only after every lookup succeeds, so no
 * field is ever null.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.conversation.views.AvatarImage;

/**
 * The binding class for {@code mc_conversation_message_with_file_view_in.xml} layout.
 */
public final class McConversationMessageWithFileViewInBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A RecyclerView, so showing attachments needs an adapter and a layout manager set by the
     * caller; this class sets neither.
     */
    @NonNull
    public final RecyclerView mcMessageAttachmentList;

    /**
     * A LinearLayout child that is distinct from the root.
     */
    @NonNull
    public final LinearLayout mcMessageContainer;

    @NonNull
    public final TextView mcMessageDate;

    @NonNull
    public final ImageView mcMessageError;

    @NonNull
    public final TextView mcMessageStatus;

    /**
     * Must be the project's AvatarImage class at this ID, or the lookup's generic return type
     * fails at runtime with ClassCastException.
     */
    @NonNull
    public final AvatarImage mcMessageViewAvatar;

    @NonNull
    public final TextView mcMessageViewMessageContent;

    /**
     * Same object as rootView; this is not a separate view.
     */
    @NonNull
    public final ConstraintLayout rowMessageContent;

    private McConversationMessageWithFileViewInBinding(
            @NonNull ConstraintLayout rootView, @NonNull RecyclerView mcMessageAttachmentList,
            @NonNull LinearLayout mcMessageContainer, @NonNull TextView mcMessageDate,
            @NonNull ImageView mcMessageError, @NonNull TextView mcMessageStatus,
            @NonNull AvatarImage mcMessageViewAvatar, @NonNull TextView mcMessageViewMessageContent,
            @NonNull ConstraintLayout rowMessageContent) {
        this.rootView = rootView;
        this.mcMessageAttachmentList = mcMessageAttachmentList;
        this.mcMessageContainer = mcMessageContainer;
        this.mcMessageDate = mcMessageDate;
        this.mcMessageError = mcMessageError;
        this.mcMessageStatus = mcMessageStatus;
        this.mcMessageViewAvatar = mcMessageViewAvatar;
        this.mcMessageViewMessageContent = mcMessageViewMessageContent;
        this.rowMessageContent = rowMessageContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static McConversationMessageWithFileViewInBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static McConversationMessageWithFileViewInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root; the addView call below
        // throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.mc_conversation_message_with_file_view_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("NullablePrimitives")
    public static McConversationMessageWithFileViewInBinding bind(@NonNull View rootView) {
        // Declared outside the block so that after a break it keeps the failed ID for the throw.
        int id;
        missingId:
        {
            // Lookups run in field order; the first miss wins, so a layout missing both the list
            // and the error view reports only mc_message_attachment_list.
            id = R.id.mc_message_attachment_list;
            RecyclerView mcMessageAttachmentList = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageAttachmentList == null) {
                break missingId;
            }

            id = R.id.mc_message_container;
            LinearLayout mcMessageContainer = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageContainer == null) {
                break missingId;
            }

            id = R.id.mc_message_date;
            TextView mcMessageDate = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageDate == null) {
                break missingId;
            }

            id = R.id.mc_message_error;
            ImageView mcMessageError = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageError == null) {
                break missingId;
            }

            id = R.id.mc_message_status;
            TextView mcMessageStatus = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageStatus == null) {
                break missingId;
            }

            id = R.id.mc_message_view_avatar;
            AvatarImage mcMessageViewAvatar = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageViewAvatar == null) {
                break missingId;
            }

            id = R.id.mc_message_view_message_content;
            TextView mcMessageViewMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageViewMessageContent == null) {
                break missingId;
            }

            // Cast only after all seven children are found.
            ConstraintLayout rowMessageContent = (ConstraintLayout) rootView;

            return new McConversationMessageWithFileViewInBinding((ConstraintLayout) rootView,
                    mcMessageAttachmentList, mcMessageContainer, mcMessageDate, mcMessageError,
                    mcMessageStatus, mcMessageViewAvatar, mcMessageViewMessageContent,
                    rowMessageContent);
        }
        // Builds the message from the failed ID's resource name, in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
