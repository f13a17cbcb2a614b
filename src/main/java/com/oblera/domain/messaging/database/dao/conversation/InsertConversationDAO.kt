/*
 * Saves a conversation and returns its stored form, as an RxJava Observable, an RxJava Single or a
 * plain synchronous value. All three public methods pass the same generateConversation step to
 * their handler, which supplies the MessagingConversationDAO. The save logic therefore lives in
 * one place, and the methods differ only in how the result is delivered.
 */
package com.oblera.domain.messaging.database.dao.conversation

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.ObservableDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.ConversationModel
import io.reactivex.Observable
import io.reactivex.Single

class InsertConversationDAO(
    private val observableDatabaseHandler: ObservableDatabaseHandler,
    private val atomicDatabaseHandler: AtomicDatabaseHandler,
    private val singleDatabaseHandler: SingleDatabaseHandler
) {

    fun executeObservable(
        conversationModel: ConversationModel
    ): Observable<Optional<ConversationModel>> = observableDatabaseHandler.executeConversation {
        generateConversation(conversationModel, it)
    }

    fun executeAtomic(
        conversationModel: ConversationModel
    ): Optional<ConversationModel> = atomicDatabaseHandler.executeConversation {
        generateConversation(conversationModel, it)
    }

    fun executeSingle(
        conversationModel: ConversationModel
    ): Single<Optional<ConversationModel>> = singleDatabaseHandler.executeConversation {
        generateConversation(conversationModel, it)
    }

    // Updates an existing conversation or inserts a new one, then reads back the stored row
    private fun generateConversation(conversationModel: ConversationModel, database: MessagingConversationDAO): ConversationModel{
        // hasId picks the path. A model that has an id is updated and keeps that id, while any
        // other model uses the id returned by insertConversation for the read-back.
        val conversationId = if (conversationModel.hasId()) {
            database.updateConversation(conversationModel)
            conversationModel.id
        } else {
            database.insertConversation(conversationModel)
        }
        // If the lookup returns null, the input model is returned, so the caller always gets a
        // value. After an insert, that fallback model still has no id.
        return database.getConversation(conversationId) ?: conversationModel
    }
}
