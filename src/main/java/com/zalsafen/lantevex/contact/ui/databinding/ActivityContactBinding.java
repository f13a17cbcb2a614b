/*
 * Inflates the activity_contact layout and holds typed references to its ConstraintLayout root and
 * five required children. Both inflate overloads end in bind, which looks each child up by ID in a
 * fixed order and calls the private constructor only when all five are found. Every public field
 * is therefore final and non-null once a binding exists, and a missing child stops binding with a
 * NullPointerException.
 */
package com.zalsafen.lantevex.contact.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.contact.ui.R;
import com.zalsafen.lantevex.contact.view.ui.components.ContactFormComposeComponent;

public final class ActivityContactBinding implements ViewBinding {
    @NonNull
    public final ComposeView bannerFeedbackCompose;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final ContactFormComposeComponent contactFormCompose;
    @NonNull
    public final ComposeView progressBarLayout;
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ComposeView toolBar;

    private ActivityContactBinding(@NonNull ConstraintLayout rootView2, @NonNull ComposeView bannerFeedbackCompose2, @NonNull ComposeView composeView2, @NonNull ContactFormComposeComponent contactFormCompose2, @NonNull ComposeView progressBarLayout2, @NonNull ComposeView toolBar2) {
        this.rootView = rootView2;
        this.bannerFeedbackCompose = bannerFeedbackCompose2;
        this.composeView = composeView2;
        this.contactFormCompose = contactFormCompose2;
        this.progressBarLayout = progressBarLayout2;
        this.toolBar = toolBar2;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated root is left unattached and gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching is wanted, so inflate returns the
        // layout's own root rather than the parent; a non-null parent still supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_contact, parent, false);
        // Attaching is done here by hand after inflation; a true flag with a null parent throws
        // NullPointerException at parent.addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityContactBinding bind(@NonNull View rootView2) {
        // id is set before each lookup, so when one returns null the nested checks fall through to
        // the throw with that ID still in id; for example, if bannerFeedbackCompose is found but
        // composeView is not, id is R.id.composeView and the message names that resource.
        int id = R.id.bannerFeedbackCompose;
        ComposeView bannerFeedbackCompose2 = (ComposeView) ViewBindings.findChildViewById(rootView2, id);
        if (bannerFeedbackCompose2 != null) {
            id = R.id.composeView;
            ComposeView composeView2 = (ComposeView) ViewBindings.findChildViewById(rootView2, id);
            if (composeView2 != null) {
                id = R.id.contact_form_compose;
                ContactFormComposeComponent contactFormCompose2 = (ContactFormComposeComponent) ViewBindings.findChildViewById(rootView2, id);
                if (contactFormCompose2 != null) {
                    id = R.id.progress_bar_layout;
                    ComposeView progressBarLayout2 = (ComposeView) ViewBindings.findChildViewById(rootView2, id);
                    if (progressBarLayout2 != null) {
                        id = R.id.tool_bar;
                        ComposeView toolBar2 = (ComposeView) ViewBindings.findChildViewById(rootView2, id);
                        if (toolBar2 != null) {
                            // Reached only when all five lookups succeed; rootView2 must itself be
                            // a ConstraintLayout or this cast throws ClassCastException.
                            return new ActivityContactBinding((ConstraintLayout) rootView2, bannerFeedbackCompose2, composeView2, contactFormCompose2, progressBarLayout2, toolBar2);
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported, because the checks stop at the first null;
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
