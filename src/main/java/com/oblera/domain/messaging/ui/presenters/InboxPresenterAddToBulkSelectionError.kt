/*
 * Error callback for adding a conversation to the bulk selection. It shows the stored selection
 * size with the only-unread flag set to false, and ignores the throwable.
 */
package com.oblera.domain.messaging.ui.presenters

internal class InboxPresenterAddToBulkSelectionError(
    private val presenter: InboxPresenter,
    private val bulkSelectedConversationListSize: Int
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        presenter.ui.updateBulkSelection(
            bulkSelectedConversationListSize, false
        )
    }

}
