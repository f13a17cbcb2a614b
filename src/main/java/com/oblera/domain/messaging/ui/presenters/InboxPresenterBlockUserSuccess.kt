/*
 * Success callback for blocking a partner. It records a tracking event, then shows a blocked
 * message whose undo action unblocks the same partner. The Boolean result is never read.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.ui.R

internal class InboxPresenterBlockUserSuccess(
    private val presenter: InboxPresenter,
    private val partnerId: String
) : Function1<Boolean, Unit> {

    override fun invoke(success: Boolean) {
        presenter.trackBlockUser(
            6, partnerId
        )
        presenter.ui.showMessage(
            R.string.mc_inbox_user_has_been_blocked, InboxPresenterBlockUserUndo(presenter, partnerId)
        )
    }

}
