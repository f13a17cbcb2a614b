/*
 * Inflates or wraps the outgoing text-message layout and holds its date, status and content views
 * in final fields. Unlike the incoming layout, it has no avatar. bind looks up the three children
 * in order and throws a NullPointerException naming the first missing ID. Otherwise it passes the
 * root, cast to ConstraintLayout, both as the root and as rowMessageContent.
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

/**
 * The binding class for {@code mc_conversation_message_view_out.xml} layout.
 */
public final class McConversationMessageViewOutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mcMessageDate;

    @NonNull
    public final TextView mcMessageStatus;

    @NonNull
    public final TextView mcMessageViewMessageContent;

    /**
     * Same object as rootView, not a separate child.
     */
    @NonNull
    public final ConstraintLayout rowMessageContent;

    private McConversationMessageViewOutBinding(
            @NonNull ConstraintLayout rootView, @NonNull TextView mcMessageDate,
            @NonNull TextView mcMessageStatus, @NonNull TextView mcMessageViewMessageContent,
            @NonNull ConstraintLayout rowMessageContent) {
        this.rootView = rootView;
        this.mcMessageDate = mcMessageDate;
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
    public static McConversationMessageViewOutBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is detached; the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static McConversationMessageViewOutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the layout root; addView below needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.mc_conversation_message_view_out, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("NullablePrimitives")
    public static McConversationMessageViewOutBinding bind(@NonNull View rootView) {
        // Outside the labelled block so that its last value names the lookup that failed; if date
        // and status are both absent, it holds R.id.mc_message_date, because date is checked
        // first.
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

            id = R.id.mc_message_view_message_content;
            TextView mcMessageViewMessageContent = ViewBindings.findChildViewById(rootView, id);
            if (mcMessageViewMessageContent == null) {
                break missingId;
            }

            // Cast after the three lookups succeed, so a missing child is reported before a root
            // that is not a ConstraintLayout would be.
            ConstraintLayout rowMessageContent = (ConstraintLayout) rootView;

            return new McConversationMessageViewOutBinding((ConstraintLayout) rootView, mcMessageDate,
                    mcMessageStatus, mcMessageViewMessageContent, rowMessageContent);
        }
        // Turns the failed ID into a resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
