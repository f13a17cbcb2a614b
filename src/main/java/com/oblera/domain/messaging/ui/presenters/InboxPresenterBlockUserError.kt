/*
 * Error callback for blocking a partner. It first records a tracking event for the partner id,
 * then chooses the error shown to the user by the exception type.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.exceptions.BlockUserException
import com.oblera.domain.messaging.exceptions.IntegrationOnGoingException

internal class InboxPresenterBlockUserError(
    private val presenter: InboxPresenter,
    private val partnerId: String
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        presenter.trackBlockUser(
            7, partnerId
        )

        // An ongoing integration gets its own UI message. Every other failure is wrapped in
        // BlockUserException and handed to the error resolver together with the UI.
        if (throwable is IntegrationOnGoingException) {
            presenter.ui.showBlockUserErrorWhenIntegrationOnGoing()
        } else {
            presenter.errorResolver.displayError(
                BlockUserException(throwable), presenter.ui
            )
        }
    }

}
