/*
 * Inflates or wraps the incoming text-message layout and holds its date, status, avatar and
 * content views in final fields. bind looks up those four children in a fixed order, and the first
 * one missing stops it with a NullPointerException that names that ID. The rowMessageContent field
 * is the root itself, not a child. The root must therefore be a ConstraintLayout. Instances come
 * only from bind through the private constructor, so every field is non-null.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oblera.domain.messaging.ui.R;
import com.oblera.domain.messaging.ui.conversation.views.AvatarImage;

/**
 * The binding class for {@code mc_conversation_message_view_in.xml} layout.
 */
public final class McConversationMessageViewInBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mcMessageDate;

    @NonNull
    public final TextView mcMessageStatus;

    /**
     * Found as the project's AvatarImage type, so the view at this ID in the layout must be that
     * class.
     */
    @NonNull
    public final AvatarImage mcMessageViewAvatar;

    @NonNull
    public final TextView mcMessageViewMessageContent;

    /**
     * Same object as rootView; referring to the row and to the root reaches one view.
     */
    @NonNull
    public final ConstraintLayout rowMessageContent;

    private McConversationMessageViewInBinding(
            @NonNull ConstraintLayout rootView, @NonNull TextView mcMessageDate,
            @NonNull TextView mcMessageStatus, @NonNull AvatarImage mcMessageViewAvatar,
            @NonNull TextView mcMessageViewMessageContent,
            @NonNull ConstraintLayout rowMessageContent) {
        this.rootView = rootView;
        this.mcMessageDate = mcMessageDate;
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
    public static McConversationMessageViewInBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without container layout params; the caller must add
        // getRoot() to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static McConversationMessageViewInBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root for bind; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.mc_conversation_message_view_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("NullablePrimitives")
    public static McConversationMessageViewInBinding bind(@NonNull View rootView) {
        // After a break this still holds the failed ID; if the avatar is missing, id is
        // R.id.mc_message_view_avatar at the throw.
        int id;
        missingId:
        {
            id = R.id.mc_message_date;
            TextView mcMessageDate = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageDate == null) {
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

            // Cast only after all four lookups succeed, so a missing child is reported before a
            // wrong root type would be.
            ConstraintLayout rowMessageContent = (ConstraintLayout) rootView;

            return new McConversationMessageViewInBinding((ConstraintLayout) rootView, mcMessageDate,
                    mcMessageStatus, mcMessageViewAvatar, mcMessageViewMessageContent,
                    rowMessageContent);
        }
        // Resolves the failed ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
