package com.fenlelia.messaging.core.replybar.data.usecase

import com.fenlelia.messaging.core.common.data.usecase.LoadPartnerFromDatabase
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestPublisher
import com.fenlelia.messaging.core.conversation.data.usecase.LoadConversationFromDatabase
import com.fenlelia.messaging.core.replybar.data.datasource.HighlightRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Whether the reply bar shows its highlight in the open conversation: only with a partner that
 * isn't blocked, in a conversation without integrations, until the user closed it once.
 */
class HasToShowHighlight(
    private val highlightRepository: HighlightRepository,
    private val messageRequestPublisher: ConversationRequestPublisher,
    private val loadPartnerFromDatabase: LoadPartnerFromDatabase,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
) {
    fun execute(): Flow<Boolean> =
        messageRequestPublisher.conversationRequest().flatMapLatest { request ->
            combine(
                loadPartnerFromDatabase.execute(request).filterNotNull(),
                loadConversationFromDatabase.execute(request).filterNotNull(),
            ) { partner, conversation ->
                partner.isUnblock && conversation.integrationContextList.isEmpty() &&
                    highlightRepository.hasToShowHighlight()
            }
        }
}
