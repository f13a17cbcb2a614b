/*
 * ButterKnife binder for the Contact screen. bind looks up three required views in the source and
 * casts two of them to their field types. It then assigns all three to the activity's
 * package-visible fields, and unbind clears the same fields back to null.
 */
package com.pelvoria.lantevex.v3.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v5.contact.view.MessageContactSendOk;

public class Contact$$ViewBinder<T extends Contact> implements ButterKnife.ViewBinder<T> {
    public Contact$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the given field, when the id is not in the layout, so the
        // contact layout must already be set before bind runs.
        view = (View) finder.findRequiredView(source, R.id.ContactMessageConfirmation, "field \'messageContactSendOk\'");
        target.messageContactSendOk = (MessageContactSendOk) finder.castView(view, R.id.ContactMessageConfirmation, "field \'messageContactSendOk\'");
        view = (View) finder.findRequiredView(source, R.id.ContactForm, "field \'contactForm\'");
        target.contactForm = (ContactForm) finder.castView(view, R.id.ContactForm, "field \'contactForm\'");
        view = (View) finder.findRequiredView(source, R.id.ContactOverlay, "field \'contactOverlay\'");
        target.contactOverlay = view;
    }

    @Override
    public void unbind(T target) {
        target.messageContactSendOk = null;
        target.contactForm = null;
        target.contactOverlay = null;
    }
}
