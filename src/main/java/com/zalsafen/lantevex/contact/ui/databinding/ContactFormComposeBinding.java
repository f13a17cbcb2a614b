/*
 * Binds an already inflated layout whose root is a LinearLayout containing a ComposeView with ID
 * contact_form. There is no inflate method here, so callers must pass in a view they inflated or
 * obtained elsewhere.
 */
package com.zalsafen.lantevex.contact.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalsafen.lantevex.contact.ui.R;

public final class ContactFormComposeBinding implements ViewBinding {
    @NonNull
    public final ComposeView contactForm;
    @NonNull
    public final LinearLayout contactRootLayout;
    @NonNull
    private final LinearLayout rootView;

    private ContactFormComposeBinding(@NonNull LinearLayout rootView2, @NonNull ComposeView contactForm2, @NonNull LinearLayout contactRootLayout2) {
        this.rootView = rootView2;
        this.contactForm = contactForm2;
        this.contactRootLayout = contactRootLayout2;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ContactFormComposeBinding bind(@NonNull View rootView2) {
        int id = R.id.contact_form;
        ComposeView contactForm2 = (ComposeView) ViewBindings.findChildViewById(rootView2, id);
        if (contactForm2 != null) {
            // The root itself serves as contactRootLayout, so rootView and contactRootLayout refer
            // to the same LinearLayout; a root of any other type makes this cast throw
            // ClassCastException.
            LinearLayout contactRootLayout2 = (LinearLayout) rootView2;
            return new ContactFormComposeBinding(contactRootLayout2, contactForm2, contactRootLayout2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
