package com.fenlelia.messaging.core.common.data.action

import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateRtmConversationDAO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Keeps the partners' typing state of the stored conversations: each composing event writes the
 * status, and a typing state that nothing refreshes within five seconds is dropped. One window
 * runs per partner and item; a new event for them starts a fresh one.
 */
class ComposingStatusDatasource(
    private val updateRtmConversationDAO: UpdateRtmConversationDAO,
    ioContext: CoroutineContext,
) {
    private val scope = CoroutineScope(ioContext + SupervisorJob())
    private val typingJobs = mutableMapOf<Pair<String, String>, Job>()

    @Synchronized
    fun execute(isTyping: Boolean, fromJid: String?, fromUserId: String, itemId: String) {
        val key = fromUserId to itemId
        typingJobs.remove(key)?.cancel()
        // A stop event writes "connected" instead of clearing the status, so the conversation
        // still gets an update.
        val status = if (isTyping) TYPING else CONNECTED
        typingJobs[key] = scope.launch {
            val conversation = updateRtmConversationDAO.execute(status, fromJid, fromUserId, itemId)
            if (conversation != null && conversation.isTyping) {
                delay(TYPING_WINDOW_MILLIS)
                updateRtmConversationDAO.invalidateStaleTyping(conversation.conversationServerId)
            }
        }
    }

    @Synchronized
    fun clear() {
        typingJobs.clear()
        scope.coroutineContext.cancelChildren()
    }

    private companion object {
        const val TYPING = "typing"
        const val CONNECTED = "connected"
        const val TYPING_WINDOW_MILLIS = 5_000L
    }
}
