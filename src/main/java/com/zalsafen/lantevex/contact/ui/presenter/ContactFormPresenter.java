/*
 * Presenter contract for the contact form, receiving its ContactFormView, the view model when
 * shown, the contact click with raw field text and two acceptance flags, and agency link clicks.
 */
package com.zalsafen.lantevex.contact.ui.presenter;

import com.zalsafen.lantevex.contact.ui.model.ContactViewModel;
import com.zalsafen.lantevex.contact.ui.view.ContactFormView;

public interface ContactFormPresenter {
    void bindView(ContactFormView view);

    void onViewShown(ContactViewModel viewModel);

    void onClickContactButton(String name, String mailAddress,
            String phone, String message, boolean isAcceptPrivacy,
            boolean isAcceptLegalAlert);

    void onClickAgencyLink();
}
