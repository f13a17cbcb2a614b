/*
 * Binds a view made of a LinearLayoutCompat root, a MaterialButton and an ImageView. inflate
 * creates the tree and hands it to bind, which requires both children by id. bind throws a
 * NullPointerException naming the first absent child, and otherwise builds the holder around the
 * cast root.
 */
package com.pelvoria.lantevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvoria.lantevex.lantevex.R;
import com.google.android.material.button.MaterialButton;

public final class ViewSentContactMessageSuccessfullyBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final MaterialButton sentMessageSuccessfullyAcceptButton;

    private ViewSentContactMessageSuccessfullyBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull MaterialButton sentMessageSuccessfullyAcceptButton,
            @NonNull ImageView sentMessageSuccessfullyIllustration) {
        this.rootView = rootView;
        this.sentMessageSuccessfullyAcceptButton = sentMessageSuccessfullyAcceptButton;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSentContactMessageSuccessfullyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params, since attachToRoot is false and the inflater returns
        // the new root. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.view_sent_contact_message_successfully, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSentContactMessageSuccessfullyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The button is checked before the image, so when both are missing the message names
        // sent_message_successfully_accept_button.
        missingId: {
            id = R.id.sent_message_successfully_accept_button;
            MaterialButton sentMessageSuccessfullyAcceptButton = ViewBindings.findChildViewById(rootView, id);
            if (sentMessageSuccessfullyAcceptButton == null) {
                break missingId;
            }

            // The image must be present for bind to succeed: a layout without
            // sent_message_successfully_illustration throws here even though the button was found.
            id = R.id.sent_message_successfully_illustration;
            ImageView sentMessageSuccessfullyIllustration = ViewBindings.findChildViewById(rootView, id);
            if (sentMessageSuccessfullyIllustration == null) {
                break missingId;
            }

            return new ViewSentContactMessageSuccessfullyBinding((LinearLayoutCompat) rootView,
                    sentMessageSuccessfullyAcceptButton, sentMessageSuccessfullyIllustration);
        }
        // Reached only through a break, so id holds the first of the two children that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
