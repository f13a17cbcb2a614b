/*
 * Gives code that holds the inflated contact layout typed access to twenty-one looked-up children
 * plus the root. Only bind is offered, so the caller inflates the layout and passes its root. bind
 * looks up each child in a fixed order and stops at the first absent one, so only a complete set
 * reaches the private constructor. All fields are final and hold the view references found at bind
 * time, so rebinding means calling bind again. The root LinearLayout is exposed both through
 * getRoot() and through contactRootLayout.
 */
package com.zalsafen.lantevex.contact.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zalsafen.lantevex.contact.ui.R;
import com.zalsafen.lantevex.legalconditions.base.AcceptLegalConditionsComponent;
import com.zalsafen.lantevex.viewcomponents.hint.HintViewComponent;

public final class ContentContactViewBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot(); it is the same object stored in contactRootLayout.
     */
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

    /**
     * A ComposeView is an ordinary View that hosts Compose content, so it is found by id like
     * every other child here.
     */
    @NonNull
    public final ComposeView contactEditableHeaderCompose;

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
     * Not a child view: bind assigns the root itself to this field.
     */
    @NonNull
    public final LinearLayout contactRootLayout;

    @NonNull
    public final TextView contactSendMessage;

    @NonNull
    public final LinearLayout contentOgt;

    @NonNull
    public final HintViewComponent hintOgt;

    @NonNull
    public final ShapeableImageView qualitySealLogo;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The argument order in bind must match this parameter list exactly, because several
     * parameters share a type (three TextInputEditText, three TextInputLayout, three TextView,
     * three LinearLayout), so swapping two of them would still compile but bind the wrong views.
     */
    private ContentContactViewBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonSendContact, @NonNull MaterialCheckBox checkOgt,
            @NonNull AcceptLegalConditionsComponent contactAcceptLegalConditions,
            @NonNull TextView contactAdvertiserLink, @NonNull TextView contactAdvertiserName,
            @NonNull MaterialButton contactAdvertiserPhone,
            @NonNull TextInputEditText contactComments,
            @NonNull TextInputLayout contactCommentsLayout,
            @NonNull ComposeView contactEditableHeaderCompose,
            @NonNull TextInputEditText contactEmail, @NonNull TextInputLayout contactEmailLayout,
            @NonNull ConstraintLayout contactExtraInfo, @NonNull TextInputEditText contactName,
            @NonNull TextInputLayout contactNameLayout, @NonNull TextInputEditText contactPhone,
            @NonNull TextInputLayout contactPhoneLayout,
            @NonNull ShapeableImageView contactPropertyImage,
            @NonNull LinearLayout contactRootLayout, @NonNull TextView contactSendMessage,
            @NonNull LinearLayout contentOgt, @NonNull HintViewComponent hintOgt,
            @NonNull ShapeableImageView qualitySealLogo) {
        this.rootView = rootView;
        this.buttonSendContact = buttonSendContact;
        this.checkOgt = checkOgt;
        this.contactAcceptLegalConditions = contactAcceptLegalConditions;
        this.contactAdvertiserLink = contactAdvertiserLink;
        this.contactAdvertiserName = contactAdvertiserName;
        this.contactAdvertiserPhone = contactAdvertiserPhone;
        this.contactComments = contactComments;
        this.contactCommentsLayout = contactCommentsLayout;
        this.contactEditableHeaderCompose = contactEditableHeaderCompose;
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
        this.qualitySealLogo = qualitySealLogo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentContactViewBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        missingId: {
            // Lookups follow the alphabetical order of the field names, and that order decides
            // which id is reported when several are missing; with both check_ogt and
            // quality_seal_logo absent, only check_ogt is named.
            id = R.id.button_send_contact;
            // findChildViewById returns null when no view with this id is found under rootView,
            // and the check below turns that into a break out of the labeled block.
            MaterialButton buttonSendContact = ViewBindings.findChildViewById(rootView, id);
            if (buttonSendContact == null) {
                break missingId;
            }

            id = R.id.check_ogt;
            MaterialCheckBox checkOgt = ViewBindings.findChildViewById(rootView, id);
            if (checkOgt == null) {
                break missingId;
            }

            id = R.id.contact_accept_legal_conditions;
            // The generic result is cast to the declared type at assignment, so a view with this
            // id of another class throws ClassCastException instead of breaking; the same applies
            // to every lookup here, including the hintOgt component.
            AcceptLegalConditionsComponent contactAcceptLegalConditions = ViewBindings.findChildViewById(rootView, id);
            if (contactAcceptLegalConditions == null) {
                break missingId;
            }

            id = R.id.contact_advertiser_link;
            TextView contactAdvertiserLink = ViewBindings.findChildViewById(rootView, id);
            if (contactAdvertiserLink == null) {
                break missingId;
            }

            id = R.id.contact_advertiser_name;
            TextView contactAdvertiserName = ViewBindings.findChildViewById(rootView, id);
            if (contactAdvertiserName == null) {
                break missingId;
            }

            id = R.id.contact_advertiser_phone;
            MaterialButton contactAdvertiserPhone = ViewBindings.findChildViewById(rootView, id);
            if (contactAdvertiserPhone == null) {
                break missingId;
            }

            id = R.id.contact_comments;
            TextInputEditText contactComments = ViewBindings.findChildViewById(rootView, id);
            if (contactComments == null) {
                break missingId;
            }

            id = R.id.contact_comments_layout;
            TextInputLayout contactCommentsLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactCommentsLayout == null) {
                break missingId;
            }

            id = R.id.contactEditableHeaderCompose;
            ComposeView contactEditableHeaderCompose = ViewBindings.findChildViewById(rootView, id);
            if (contactEditableHeaderCompose == null) {
                break missingId;
            }

            id = R.id.contact_email;
            TextInputEditText contactEmail = ViewBindings.findChildViewById(rootView, id);
            if (contactEmail == null) {
                break missingId;
            }

            id = R.id.contact_email_layout;
            TextInputLayout contactEmailLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactEmailLayout == null) {
                break missingId;
            }

            id = R.id.contact_extra_info;
            ConstraintLayout contactExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (contactExtraInfo == null) {
                break missingId;
            }

            id = R.id.contact_name;
            TextInputEditText contactName = ViewBindings.findChildViewById(rootView, id);
            if (contactName == null) {
                break missingId;
            }

            id = R.id.contact_name_layout;
            TextInputLayout contactNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactNameLayout == null) {
                break missingId;
            }

            id = R.id.contact_phone;
            TextInputEditText contactPhone = ViewBindings.findChildViewById(rootView, id);
            if (contactPhone == null) {
                break missingId;
            }

            id = R.id.contact_phone_layout;
            TextInputLayout contactPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactPhoneLayout == null) {
                break missingId;
            }

            id = R.id.contact_property_image;
            ShapeableImageView contactPropertyImage = ViewBindings.findChildViewById(rootView, id);
            if (contactPropertyImage == null) {
                break missingId;
            }

            // The root needs no lookup and cannot be missing, but it must be a LinearLayout;
            // otherwise ClassCastException is thrown after the first seventeen lookups have
            // already succeeded. id is left unchanged here, and the next lookup overwrites it.
            LinearLayout contactRootLayout = (LinearLayout) rootView;

            id = R.id.contact_send_message;
            TextView contactSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (contactSendMessage == null) {
                break missingId;
            }

            id = R.id.content_ogt;
            // This is a second LinearLayout field; unlike contactRootLayout, it is a real child
            // found by id.
            LinearLayout contentOgt = ViewBindings.findChildViewById(rootView, id);
            if (contentOgt == null) {
                break missingId;
            }

            id = R.id.hint_ogt;
            HintViewComponent hintOgt = ViewBindings.findChildViewById(rootView, id);
            if (hintOgt == null) {
                break missingId;
            }

            // This is the last lookup; once it passes, all twenty-one children are non-null.
            id = R.id.quality_seal_logo;
            ShapeableImageView qualitySealLogo = ViewBindings.findChildViewById(rootView, id);
            if (qualitySealLogo == null) {
                break missingId;
            }

            // This cast repeats the one done for contactRootLayout, so it cannot fail at this
            // point.
            return new ContentContactViewBinding((LinearLayout) rootView, buttonSendContact,
                    checkOgt, contactAcceptLegalConditions, contactAdvertiserLink,
                    contactAdvertiserName, contactAdvertiserPhone, contactComments,
                    contactCommentsLayout, contactEditableHeaderCompose, contactEmail,
                    contactEmailLayout, contactExtraInfo, contactName, contactNameLayout,
                    contactPhone, contactPhoneLayout, contactPropertyImage, contactRootLayout,
                    contactSendMessage, contentOgt, hintOgt, qualitySealLogo);
        }
        // Reached only through a break, with id holding the lookup that failed; getResourceName
        // formats it as package:type/name, and it would throw Resources.NotFoundException if the
        // id were not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, so callers always receive either a
        // fully populated binding or an exception, matching the @NonNull return type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
