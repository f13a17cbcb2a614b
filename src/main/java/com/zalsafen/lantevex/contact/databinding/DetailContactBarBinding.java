/*
 * Binds the views of the detail_contact_bar layout to typed fields so callers can reach them
 * without repeated lookups. Callers either go through inflate, which builds the layout and hands
 * its root to bind, or call bind directly on a root that already exists. bind finds each view by
 * id and runs the private constructor only after all of them are found, so a returned object never
 * holds a null field. Apart from these view references the class keeps no state.
 */
package com.zalsafen.lantevex.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalsafen.lantevex.contact.R;

public final class DetailContactBarBinding implements ViewBinding {

    /**
     * Root of the layout. bind casts the given view to LinearLayout, so a root of any other class
     * fails with a ClassCastException before any lookup runs.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView. bind passes the root in both places, not a child found by
     * id.
     */
    @NonNull
    public final LinearLayout contactBar;

    @NonNull
    public final LinearLayout contactBarMessage;

    @NonNull
    public final TextView contactBarMessageText;

    @NonNull
    public final LinearLayout contactBarPhone;

    @NonNull
    public final TextView contactBarPhoneText;

    @NonNull
    public final ImageView detailContactBarMessageImage;

    @NonNull
    public final ImageView detailContactBarPhoneImage;

    /**
     * Private, so instances come only from bind, after every lookup has returned a non-null view.
     */
    private DetailContactBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contactBar,
            @NonNull LinearLayout contactBarMessage, @NonNull TextView contactBarMessageText,
            @NonNull LinearLayout contactBarPhone, @NonNull TextView contactBarPhoneText,
            @NonNull ImageView detailContactBarMessageImage, @NonNull ImageView detailContactBarPhoneImage) {
        this.rootView = rootView;
        this.contactBar = contactBar;
        this.contactBarMessage = contactBarMessage;
        this.contactBarMessageText = contactBarMessageText;
        this.contactBarPhone = contactBarPhone;
        this.contactBarPhoneText = contactBarPhoneText;
        this.detailContactBarMessageImage = detailContactBarMessageImage;
        this.detailContactBarPhoneImage = detailContactBarPhoneImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailContactBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root rather than parent, and bind needs
        // that root; parent is still used to build layout params. When attachToParent is true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.detail_contact_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailContactBarBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the id of the first missing one is reported.
        int id;
        // A break from this labelled block skips the return and reaches the throw below, with id
        // still holding the lookup that failed. For example, if contact_bar_phone is absent, the
        // first two lookups succeed and the message names id/contact_bar_phone. Lookups after the
        // first failure are never tried.
        missingId: {
            LinearLayout contactBar = (LinearLayout) rootView;

            id = R.id.contact_bar_message;
            LinearLayout contactBarMessage = rootView.findViewById(id);
            if (contactBarMessage == null) {
                break missingId;
            }

            id = R.id.contact_bar_message_text;
            TextView contactBarMessageText = rootView.findViewById(id);
            if (contactBarMessageText == null) {
                break missingId;
            }

            id = R.id.contact_bar_phone;
            LinearLayout contactBarPhone = rootView.findViewById(id);
            if (contactBarPhone == null) {
                break missingId;
            }

            id = R.id.contact_bar_phone_text;
            TextView contactBarPhoneText = rootView.findViewById(id);
            if (contactBarPhoneText == null) {
                break missingId;
            }

            id = R.id.detail_contact_bar_message_image;
            ImageView detailContactBarMessageImage = rootView.findViewById(id);
            if (detailContactBarMessageImage == null) {
                break missingId;
            }

            id = R.id.detail_contact_bar_phone_image;
            ImageView detailContactBarPhoneImage = rootView.findViewById(id);
            if (detailContactBarPhoneImage == null) {
                break missingId;
            }

            return new DetailContactBarBinding((LinearLayout) rootView, contactBar, contactBarMessage,
                    contactBarMessageText, contactBarPhone, contactBarPhoneText,
                    detailContactBarMessageImage, detailContactBarPhoneImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
