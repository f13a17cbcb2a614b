/*
 * Callback run after a failed bulk delete. It refreshes the bulk selection view using the stored
 * size and whether every conversation in the received list is unread.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.ConversationModel

internal class InboxPresenterOnErrorDeletingBulkConversationsUpdate(
    private val presenter: InboxPresenter,
    private val bulkSelectedConversationListSize: Int
) : Function1<Optional<List<ConversationModel>>, Unit> {

    override fun invoke(conversationListOptional: Optional<List<ConversationModel>>) {
        // When the Optional is empty the UI is left untouched. The add-to-selection callback
        // differs here, since it reports false instead.
        conversationListOptional.ifPresent {
            presenter.ui.updateBulkSelection(
                bulkSelectedConversationListSize,
                presenter.containsOnlyUnreadConversations(it)
            )
        }
    }

}
