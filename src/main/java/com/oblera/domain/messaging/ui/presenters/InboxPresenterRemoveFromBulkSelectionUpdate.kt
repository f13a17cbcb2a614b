/*
 * Callback run after a conversation is removed from the bulk selection. It shows the stored size
 * and whether every conversation in the received list is unread.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.ConversationModel

internal class InboxPresenterRemoveFromBulkSelectionUpdate(
    private val presenter: InboxPresenter,
    private val bulkSelectedConversationListSize: Int
) : Function1<Optional<List<ConversationModel>>, Unit> {

    override fun invoke(conversationListOptional: Optional<List<ConversationModel>>) {
        // An empty Optional leaves the selection view unchanged. No false flag is sent, unlike the
        // add-to-selection callback.
        conversationListOptional.ifPresent {
            presenter.ui.updateBulkSelection(
                bulkSelectedConversationListSize,
                presenter.containsOnlyUnreadConversations(it)
            )
        }
    }

}
