/*
 * Success callback for adding to the bulk selection. It passes the stored selection size to the
 * UI, along with whether every conversation in the list it receives is unread.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.ConversationModel

internal class InboxPresenterAddToBulkSelectionUpdate(
    private val presenter: InboxPresenter,
    private val bulkSelectedConversationListSize: Int
) : Function1<Optional<List<ConversationModel>>, Unit> {

    override fun invoke(conversationListOptional: Optional<List<ConversationModel>>) {
        presenter.ui.updateBulkSelection(
            bulkSelectedConversationListSize,
            if (conversationListOptional.isPresent()) {
                presenter.containsOnlyUnreadConversations(conversationListOptional.get())
            } else {
                false
            }
        )
    }

}
