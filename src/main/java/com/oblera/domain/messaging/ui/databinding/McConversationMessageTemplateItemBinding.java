/*
 * Wraps the message-template item layout, whose root is a single TextView. That TextView is both
 * the root and the only named field. bind looks up no children and only casts the root, so any
 * non-TextView root fails with ClassCastException.
 */
package com.oblera.domain.messaging.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oblera.domain.messaging.ui.R;

/**
 * The binding class for {@code mc_conversation_message_template_item.xml} layout.
 */
public final class McConversationMessageTemplateItemBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView; the layout has no separate child to find.
     */
    @NonNull
    public final TextView mcTextViewMessageTemplate;

    private McConversationMessageTemplateItemBinding(
            @NonNull TextView rootView, @NonNull TextView mcTextViewMessageTemplate) {
        this.rootView = rootView;
        this.mcTextViewMessageTemplate = mcTextViewMessageTemplate;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static McConversationMessageTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is detached; the caller must add it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static McConversationMessageTemplateItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mc_conversation_message_template_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static McConversationMessageTemplateItemBinding bind(@NonNull View rootView) {
        // Reports a null root as a NullPointerException with the message "rootView" before the
        // cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a TextView.
        TextView mcTextViewMessageTemplate = (TextView) rootView;

        return new McConversationMessageTemplateItemBinding((TextView) rootView,
                mcTextViewMessageTemplate);
    }
}
