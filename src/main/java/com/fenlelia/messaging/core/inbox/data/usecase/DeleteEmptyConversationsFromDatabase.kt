/*
 * Launches a job in the injected scope that reads one snapshot of the stored conversation list. It
 * deletes from the database each conversation whose initializedStatus is 2. Matching models are
 * first turned into requests, and each deletion runs in its own child coroutine.
 */
package com.fenlelia.messaging.core.inbox.data.usecase

import com.fenlelia.messaging.core.conversation.data.datasource.dao.conversation.DeleteConversationDAO
import com.fenlelia.messaging.core.conversation.data.usecase.ConversationRequestFromConversationModel
import com.fenlelia.messaging.core.inbox.data.InboxRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class DeleteEmptyConversationsFromDatabase(
    private val inboxRepository: InboxRepository,
    private val deleteConversationDAO: DeleteConversationDAO,
    private val conversationRequestFromDatabase: ConversationRequestFromConversationModel,
    private val scope: CoroutineScope
) {
    fun execute(): Job {
        return scope.launch {
            // firstOrNull takes only the first emission of the flow. If the flow completes without
            // emitting, nothing is deleted.
            inboxRepository.getConversationListFromDatabase().firstOrNull()
                ?.filter { it.initializedStatus == 2 }
                ?.map { conversationRequestFromDatabase.execute(it) }
                ?.forEach { request ->
                    // Each deletion runs as a child of the enclosing coroutine
                    launch {
                        deleteConversationDAO.execute(request)
                    }
                }
        }
    }
}
