package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.common.data.RtmAgent
import com.fenlelia.messaging.core.common.data.utils.ItemInformationExtractor
import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.firstOrNull

/**
 * Tells the partner of a stored conversation that the user is, or stopped, typing. Nothing is
 * sent while the partner's real-time address (jid) is unknown.
 */
class SendIsTypingUseCase(
    private val rtmAgent: RtmAgent,
    private val itemInformationExtractor: ItemInformationExtractor,
    private val loadConversationFromDatabase: LoadConversationFromDatabase,
) {
    suspend fun execute(request: ConversationRequest, isTyping: Boolean) {
        val conversation = loadConversationFromDatabase.execute(request).firstOrNull() ?: return
        val jid = conversation.realTime?.jid?.takeIf { it.isNotEmpty() } ?: return
        rtmAgent.sendTyping(jid, itemInformationExtractor.itemId(conversation), isTyping)
    }
}
