/*
 * Holds the latest conversation request in a state flow, so callers can observe changes or read
 * the current value once.
 */
package com.fenlelia.messaging.core.conversation.data.usecase

import com.fenlelia.messaging.core.conversation.data.model.ConversationRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull

class ConversationRequestPublisher {

    private val conversationRequestState = MutableStateFlow<ConversationRequest?>(null)

    fun updateConversationRequest(conversationRequest: ConversationRequest) {
        conversationRequestState.value = conversationRequest
    }

    /**
     * The initial null is filtered out, so collectors receive nothing until the first update.
     */
    fun conversationRequest(): Flow<ConversationRequest> = conversationRequestState.filterNotNull()

    /**
     * A StateFlow never completes, so this suspends until a non-null request has been set rather
     * than returning null.
     */
    suspend fun conversationRequestSuspend(): ConversationRequest? = conversationRequest().firstOrNull()
}
