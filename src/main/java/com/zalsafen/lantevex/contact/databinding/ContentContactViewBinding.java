/*
 * Binds the contact form layout, rooted at a LinearLayout, to typed references for nineteen child
 * views plus the root itself. bind is the only entry point. It checks each ID in a fixed order,
 * and the first one not found breaks out of a labeled block so the throw can report that ID's
 * resource name. Four text fields come as pairs of an input and its TextInputLayout, each looked
 * up by its own ID. contactRootLayout is taken from the root rather than looked up, so it and
 * getRoot return the same object.
 */
package com.zalsafen.lantevex.contact.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsafen.lantevex.contact.R;
import com.zalsafen.lantevex.legalconditions.AcceptLegalConditionsComponent;
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent;

/**
 * All twenty-one fields are final and are assigned only in the private constructor, which bind
 * calls once every lookup succeeds.
 */
public final class ContentContactViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton buttonSendContact;

    @NonNull
    public final MaterialCheckBox checkOgt;

    @NonNull
    public final AcceptLegalConditionsComponent contactAcceptLegalConditions;

    @NonNull
    public final TextView contactAdvertiserLink;

    @NonNull
    public final TextView contactAdvertiserName;

    @NonNull
    public final MaterialButton contactAdvertiserPhone;

    @NonNull
    public final TextInputEditText contactComments;

    @NonNull
    public final TextInputLayout contactCommentsLayout;

    @NonNull
    public final TextInputEditText contactEmail;

    @NonNull
    public final TextInputLayout contactEmailLayout;

    @NonNull
    public final ConstraintLayout contactExtraInfo;

    @NonNull
    public final TextInputEditText contactName;

    @NonNull
    public final TextInputLayout contactNameLayout;

    @NonNull
    public final TextInputEditText contactPhone;

    @NonNull
    public final TextInputLayout contactPhoneLayout;

    @NonNull
    public final ShapeableImageView contactPropertyImage;

    /**
     * Holds the same object as rootView. bind sets it from the root, not by ID.
     */
    @NonNull
    public final LinearLayout contactRootLayout;

    @NonNull
    public final TextView contactSendMessage;

    @NonNull
    public final LinearLayout contentOgt;

    @NonNull
    public final HintViewComponent hintOgt;

    /**
     * The parameter order must match the call in bind exactly. Several parameters share a type,
     * such as four TextInputEditText and four TextInputLayout, so a swapped argument would still
     * compile.
     */
    private ContentContactViewBinding(@NonNull final LinearLayout rootView, @NonNull final MaterialButton buttonSendContact, @NonNull final MaterialCheckBox checkOgt, @NonNull final AcceptLegalConditionsComponent contactAcceptLegalConditions, @NonNull final TextView contactAdvertiserLink, @NonNull final TextView contactAdvertiserName, @NonNull final MaterialButton contactAdvertiserPhone, @NonNull final TextInputEditText contactComments, @NonNull final TextInputLayout contactCommentsLayout, @NonNull final TextInputEditText contactEmail, @NonNull final TextInputLayout contactEmailLayout, @NonNull final ConstraintLayout contactExtraInfo, @NonNull final TextInputEditText contactName, @NonNull final TextInputLayout contactNameLayout, @NonNull final TextInputEditText contactPhone, @NonNull final TextInputLayout contactPhoneLayout, @NonNull final ShapeableImageView contactPropertyImage, @NonNull final LinearLayout contactRootLayout, @NonNull final TextView contactSendMessage, @NonNull final LinearLayout contentOgt, @NonNull final HintViewComponent hintOgt) {
        this.rootView = rootView;
        this.buttonSendContact = buttonSendContact;
        this.checkOgt = checkOgt;
        this.contactAcceptLegalConditions = contactAcceptLegalConditions;
        this.contactAdvertiserLink = contactAdvertiserLink;
        this.contactAdvertiserName = contactAdvertiserName;
        this.contactAdvertiserPhone = contactAdvertiserPhone;
        this.contactComments = contactComments;
        this.contactCommentsLayout = contactCommentsLayout;
        this.contactEmail = contactEmail;
        this.contactEmailLayout = contactEmailLayout;
        this.contactExtraInfo = contactExtraInfo;
        this.contactName = contactName;
        this.contactNameLayout = contactNameLayout;
        this.contactPhone = contactPhone;
        this.contactPhoneLayout = contactPhoneLayout;
        this.contactPropertyImage = contactPropertyImage;
        this.contactRootLayout = contactRootLayout;
        this.contactSendMessage = contactSendMessage;
        this.contentOgt = contentOgt;
        this.hintOgt = hintOgt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a LinearLayout, since it is cast twice. The first cast runs only after
     * sixteen lookups have passed, so a wrong root type shows up only when those IDs all exist.
     */
    @NonNull
    public static ContentContactViewBinding bind(@NonNull final View rootView) {
        // Reassigned before each lookup, so after a break it still names the ID that failed.
        int id;
        // Labeled block whose normal exit is the return. Every break lands on the throw that
        // follows the block.
        missingId: {
        id = R.id.button_send_contact;
        // findViewById searches rootView and all its descendants and returns a match from anywhere
        // below it, so these IDs must be unique within the layout.
        final MaterialButton buttonSendContact = rootView.findViewById(id);
        if (buttonSendContact == null) {
            break missingId;
        }

        id = R.id.check_ogt;
        final MaterialCheckBox checkOgt = rootView.findViewById(id);
        if (checkOgt == null) {
            break missingId;
        }

        id = R.id.contact_accept_legal_conditions;
        // findViewById is generic, so the cast to the custom component happens at this assignment.
        // A view with this ID but another class throws ClassCastException here, not a missing-ID
        // error.
        final AcceptLegalConditionsComponent contactAcceptLegalConditions = rootView.findViewById(id);
        if (contactAcceptLegalConditions == null) {
            break missingId;
        }

        id = R.id.contact_advertiser_link;
        final TextView contactAdvertiserLink = rootView.findViewById(id);
        if (contactAdvertiserLink == null) {
            break missingId;
        }

        id = R.id.contact_advertiser_name;
        final TextView contactAdvertiserName = rootView.findViewById(id);
        if (contactAdvertiserName == null) {
            break missingId;
        }

        id = R.id.contact_advertiser_phone;
        final MaterialButton contactAdvertiserPhone = rootView.findViewById(id);
        if (contactAdvertiserPhone == null) {
            break missingId;
        }

        id = R.id.contact_comments;
        // The input and its TextInputLayout have separate IDs, and both are checked. The same
        // pattern repeats for email, name and phone.
        final TextInputEditText contactComments = rootView.findViewById(id);
        if (contactComments == null) {
            break missingId;
        }

        id = R.id.contact_comments_layout;
        final TextInputLayout contactCommentsLayout = rootView.findViewById(id);
        if (contactCommentsLayout == null) {
            break missingId;
        }

        id = R.id.contact_email;
        final TextInputEditText contactEmail = rootView.findViewById(id);
        if (contactEmail == null) {
            break missingId;
        }

        id = R.id.contact_email_layout;
        final TextInputLayout contactEmailLayout = rootView.findViewById(id);
        if (contactEmailLayout == null) {
            break missingId;
        }

        id = R.id.contact_extra_info;
        final ConstraintLayout contactExtraInfo = rootView.findViewById(id);
        if (contactExtraInfo == null) {
            break missingId;
        }

        id = R.id.contact_name;
        final TextInputEditText contactName = rootView.findViewById(id);
        if (contactName == null) {
            break missingId;
        }

        id = R.id.contact_name_layout;
        final TextInputLayout contactNameLayout = rootView.findViewById(id);
        if (contactNameLayout == null) {
            break missingId;
        }

        id = R.id.contact_phone;
        final TextInputEditText contactPhone = rootView.findViewById(id);
        if (contactPhone == null) {
            break missingId;
        }

        id = R.id.contact_phone_layout;
        final TextInputLayout contactPhoneLayout = rootView.findViewById(id);
        if (contactPhoneLayout == null) {
            break missingId;
        }

        id = R.id.contact_property_image;
        final ShapeableImageView contactPropertyImage = rootView.findViewById(id);
        if (contactPropertyImage == null) {
            break missingId;
        }

        // Taken from the root instead of being looked up, so it can never trigger the missing-ID
        // path. The cast throws ClassCastException if the root is any other type.
        final LinearLayout contactRootLayout = (LinearLayout) rootView;
        id = R.id.contact_send_message;
        final TextView contactSendMessage = rootView.findViewById(id);
        if (contactSendMessage == null) {
            break missingId;
        }

        id = R.id.content_ogt;
        // contentOgt, checkOgt and hintOgt are all required here, so removing any of them from the
        // layout makes bind throw.
        final LinearLayout contentOgt = rootView.findViewById(id);
        if (contentOgt == null) {
            break missingId;
        }

        id = R.id.hint_ogt;
        // Last lookup. A missing hint_ogt is reported only if every earlier ID was found, because
        // the checks stop at the first failure.
        final HintViewComponent hintOgt = rootView.findViewById(id);
        if (hintOgt == null) {
            break missingId;
        }

        // Reached only when all nineteen lookups succeeded. The cast of rootView matches the one
        // already used for contactRootLayout.
        return new ContentContactViewBinding((LinearLayout) rootView, buttonSendContact, checkOgt, contactAcceptLegalConditions, contactAdvertiserLink, contactAdvertiserName, contactAdvertiserPhone, contactComments, contactCommentsLayout, contactEmail, contactEmailLayout, contactExtraInfo, contactName, contactNameLayout, contactPhone, contactPhoneLayout, contactPropertyImage, contactRootLayout, contactSendMessage, contentOgt, hintOgt);
        }
        // getResourceName expands the numeric ID into its full resource name. For example, a
        // missing hint_ogt gives a message ending in id/hint_ogt. An ID unknown to the resources
        // would make this call throw instead.
        final String missingId = rootView.getResources().getResourceName(id);
        // Reports at bind time that the layout lacks a required view, instead of leaving a null
        // field for later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
