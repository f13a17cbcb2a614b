/*
 * Undo action attached to the user-blocked message. Running it asks the presenter to unblock the
 * stored partner id.
 */
package com.oblera.domain.messaging.ui.presenters

internal class InboxPresenterBlockUserUndo(
    private val presenter: InboxPresenter,
    private val partnerId: String
) : InboxPresenter.UndoAction {

    override fun execute() {
        presenter.unblockUser(partnerId)
    }

}
