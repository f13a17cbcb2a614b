/*
 * View contract for the contact form: it stores and returns a ContactFormViewModel, toggles
 * loading and reports send results. It also has one error display per failed check, covering the
 * contact limit, legal conditions, an unsaved email, empty email or comments, email and phone
 * format, and spam.
 */
package com.zalsafen.lantevex.contact.ui.view;

import com.zalsafen.lantevex.base.presenter.BasePresenter;
import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;
import com.zalsafen.lantevex.contact.ui.model.ContactFormViewModel;

public interface ContactFormView extends BasePresenter.View, NavigationAwareView {

    void setViewModel(ContactFormViewModel viewModel);

    void showLoading();

    void hideLoading();

    void contactMessageNoUserSent();

    void contactMessageUserSent();

    void contactSentSuccessfully();

    void showNumContactExceeded();

    void showErrorLegalConditions();

    void showEmailNotSaved();

    ContactFormViewModel getViewModel();

    void showErrorEmailEmpty();

    void showErrorCommentsEmpty();

    void showErrorEmailFormat();

    void showErrorPhoneFormat();

    void showSpamErrorMessage();
}
