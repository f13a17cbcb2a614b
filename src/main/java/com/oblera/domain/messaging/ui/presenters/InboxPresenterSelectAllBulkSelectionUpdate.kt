/*
 * Callback run after all conversations are bulk-selected. It shows the stored size and whether
 * every conversation in the received list is unread.
 */
package com.oblera.domain.messaging.ui.presenters

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.model.ConversationModel

internal class InboxPresenterSelectAllBulkSelectionUpdate(
    private val presenter: InboxPresenter,
    private val bulkSelectedConversationListSize: Int
) : Function1<Optional<List<ConversationModel>>, Unit> {

    override fun invoke(conversationListOptional: Optional<List<ConversationModel>>) {
        // An empty Optional skips the UI update entirely, so the view keeps its previous count and
        // flag.
        conversationListOptional.ifPresent {
            presenter.ui.updateBulkSelection(
                bulkSelectedConversationListSize,
                presenter.containsOnlyUnreadConversations(it)
            )
        }
    }

}
