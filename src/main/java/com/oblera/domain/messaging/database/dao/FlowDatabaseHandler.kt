/*
 * Exposes a conversation DAO query as a Kotlin Flow without building the database. If the database
 * does not exist yet, the caller gets an empty flow that completes at once and never picks up a
 * later build.
 */
package com.oblera.domain.messaging.database.dao

import com.oblera.domain.messaging.database.MessagingDatabaseOwner
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class FlowDatabaseHandler(private val owner: MessagingDatabaseOwner) {

    fun <T> executeConversation(extractor: (MessagingConversationDAO) -> Flow<T>): Flow<T> {
        return owner.database?.let { extractor.invoke(it.conversationDAO) } ?: emptyFlow<T>()
    }
}
