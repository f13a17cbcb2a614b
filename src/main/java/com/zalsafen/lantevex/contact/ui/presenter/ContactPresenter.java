/*
 * Presenter contract for the contact screen, taking its view and view model plus separate success
 * callbacks for sends with and without a user.
 */
package com.zalsafen.lantevex.contact.ui.presenter;

import com.zalsafen.lantevex.contact.ui.model.ContactViewModel;
import com.zalsafen.lantevex.contact.ui.view.ContactView;

public interface ContactPresenter {
    void bindView(ContactView contactView);

    void initialize(ContactViewModel viewModel);

    void onContactNoUserSentSuccessfully();

    void onContactUserSentSuccessfully();
}
