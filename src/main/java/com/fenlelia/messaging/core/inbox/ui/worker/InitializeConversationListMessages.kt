package com.fenlelia.messaging.core.inbox.ui.worker

import com.fenlelia.messaging.core.common.ui.MessagingUI
import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.UpdateConversationDAO
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestFromConversationModel
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessageTemplateList
import com.fenlelia.messaging.core.conversation.data.usecase.GetMessages
import com.fenlelia.messaging.core.inbox.data.InboxAgent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Loads the messages (and the message templates) of every stored conversation that has not been
 * initialized yet, and marks each one initialized once its messages came.
 */
open class InitializeConversationListMessages(
    private val inboxAgent: InboxAgent = MessagingUI.objectLocator.provideInboxAgent(),
    private val updateConversationDAO: UpdateConversationDAO = MessagingUI.objectLocator.provideUpdateConversationDAO(),
    private val getMessages: GetMessages = MessagingUI.objectLocator.provideGetMessages(),
    private val conversationRequestFromConversationModel: ConversationRequestFromConversationModel =
        MessagingUI.objectLocator.provideConversationRequestFromConversationModel(),
    private val getMessageTemplateList: GetMessageTemplateList = MessagingUI.objectLocator.provideGetMessageTemplateList(),
) {

    /**
     * False when there is nothing to initialize; otherwise the last template-list result. The
     * conversations run concurrently, and one failure fails the whole run.
     */
    open suspend fun execute(): Result<Boolean> = runCatching {
        val conversations = inboxAgent.getConversationListFromDatabaseFlow().first()
            // initializedStatus 1 marks a conversation whose messages have already been loaded
            .filter { it.initializedStatus != 1 }
        coroutineScope {
            conversations.map { conversationModel ->
                async {
                    val conversationRequest = conversationRequestFromConversationModel.execute(conversationModel)
                    getMessages.execute(conversationRequest).getOrThrow()
                    // Set only after the messages were fetched, so a failed fetch leaves it unset
                    // and the conversation is tried again on the next run.
                    conversationModel.initializedStatus = 1
                    updateConversationDAO.execute(conversationModel)
                    getMessageTemplateList.execute(conversationRequest, null).getOrThrow()
                }
            }.awaitAll().lastOrNull() ?: false
        }
    }.onFailure {
        if (it is CancellationException) throw it
        Timber.tag("MESSAGING_TAG").e(it)
    }
}
