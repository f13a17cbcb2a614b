/*
 * Inflates or wraps the outgoing message-with-attachments layout. It holds an attachment list, a
 * container, date, error, status, content and the row in final fields, and it has no avatar. bind
 * checks six child IDs in order and stops at the first missing one with a NullPointerException
 * that names it. The root is cast to ConstraintLayout and reused as rowMessageContent. Instances
 * come only from bind, so all fields are non-null.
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

/**
 * The binding class for {@code mc_conversation_message_with_file_view_out.xml} layout.
 */
public final class McConversationMessageWithFileViewOutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A RecyclerView left unconfigured here; the caller must supply its adapter and layout
     * manager.
     */
    @NonNull
    public final RecyclerView mcMessageAttachmentList;

    @NonNull
    public final LinearLayout mcMessageContainer;

    @NonNull
    public final TextView mcMessageDate;

    @NonNull
    public final ImageView mcMessageError;

    @NonNull
    public final TextView mcMessageStatus;

    @NonNull
    public final TextView mcMessageViewMessageContent;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final ConstraintLayout rowMessageContent;

    private McConversationMessageWithFileViewOutBinding(
            @NonNull ConstraintLayout rootView, @NonNull RecyclerView mcMessageAttachmentList,
            @NonNull LinearLayout mcMessageContainer, @NonNull TextView mcMessageDate,
            @NonNull ImageView mcMessageError, @NonNull TextView mcMessageStatus,
            @NonNull TextView mcMessageViewMessageContent,
            @NonNull ConstraintLayout rowMessageContent) {
        this.rootView = rootView;
        this.mcMessageAttachmentList = mcMessageAttachmentList;
        this.mcMessageContainer = mcMessageContainer;
        this.mcMessageDate = mcMessageDate;
        this.mcMessageError = mcMessageError;
        this.mcMessageStatus = mcMessageStatus;
        this.mcMessageViewMessageContent = mcMessageViewMessageContent;
        this.rowMessageContent = rowMessageContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static McConversationMessageWithFileViewOutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static McConversationMessageWithFileViewOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind gets the layout root rather than the parent;
        // attaching is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.mc_conversation_message_with_file_view_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("NullablePrimitives")
    public static McConversationMessageWithFileViewOutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress; after a break it names the missing view, for
        // example R.id.mc_message_error when only the error icon is absent.
        int id;
        missingId:
        {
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

            id = R.id.mc_message_view_message_content;
            TextView mcMessageViewMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageViewMessageContent == null) {
                break missingId;
            }

            // Reached only after the six lookups succeed; ClassCastException if the root is not a
            // ConstraintLayout.
            ConstraintLayout rowMessageContent = (ConstraintLayout) rootView;

            return new McConversationMessageWithFileViewOutBinding((ConstraintLayout) rootView,
                    mcMessageAttachmentList, mcMessageContainer, mcMessageDate, mcMessageError,
                    mcMessageStatus, mcMessageViewMessageContent, rowMessageContent);
        }
        // Converts the failed ID to its resource name so the exception identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
