/*
 * Binds a LinearLayout-rooted contact bar to its message and phone buttons. bind stores the root
 * itself as contactBar, so contactBar and getRoot return the same object. It then looks up the two
 * buttons in order and throws with the resource name of the first one missing.
 */
package com.zalsafen.lantevex.contact.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zalsafen.lantevex.contact.R;

public final class ContactBarViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contactBar;

    @NonNull
    public final MaterialButton contactBarMessage;

    @NonNull
    public final MaterialButton contactBarPhone;

    private ContactBarViewBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout contactBar, @NonNull final MaterialButton contactBarMessage, @NonNull final MaterialButton contactBarPhone) {
        this.rootView = rootView;
        this.contactBar = contactBar;
        this.contactBarMessage = contactBarMessage;
        this.contactBarPhone = contactBarPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContactBarViewBinding bind(@NonNull final View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException before a missing ID could be reported.
        final LinearLayout contactBar = (LinearLayout) rootView;
        int id;
        // A break leaves this block for the throw below, with id set to the ID that failed.
        missingId: {
        id = R.id.contact_bar_message;
        final MaterialButton contactBarMessage = rootView.findViewById(id);
        if (contactBarMessage == null) {
            break missingId;
        }

        id = R.id.contact_bar_phone;
        final MaterialButton contactBarPhone = rootView.findViewById(id);
        if (contactBarPhone == null) {
            break missingId;
        }

        // Reached only when both buttons were found. rootView is passed twice, as the root and as
        // contactBar.
        return new ContactBarViewBinding((LinearLayout) rootView, contactBar, contactBarMessage, contactBarPhone);
        }
        // getResourceName expands the ID, so a missing contact_bar_phone gives a message ending in
        // id/contact_bar_phone.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
