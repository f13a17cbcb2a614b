/*
 * The contract for turning a MessagingException into calls on a screen's Ui, with the Ui type
 * chosen per screen.
 */
package com.oblera.domain.messaging.errors;

import com.oblera.baseui.BasePresenter;
import com.oblera.domain.messaging.MessagingException;

public interface ErrorResolver<UI extends BasePresenter.Ui> {

    void displayError(MessagingException exception, UI ui);
}
