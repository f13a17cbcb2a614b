/*
 * Keeps a bulk selection of conversations whose contents live in the DAO, next to an in-memory
 * isActive flag. Adding one conversation, removing one, or adding all chains the DAO write into a
 * fresh size query, and the returned Single emits that size.
 */
package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.conversation.UpdateConversationDAO
import com.oblera.domain.messaging.database.model.ConversationModel

import io.reactivex.Observable
import io.reactivex.Single

class BulkSelection(private val updateConversationDAO: UpdateConversationDAO) {
    /**
     * Set only through activate() and deactivate(). Adding conversations turns it on and clearing
     * the list turns it off. Removing single conversations leaves it unchanged, even when none
     * remain.
     */
    var isActive = false
        private set

    fun addConversation(conversationModel: ConversationModel): Single<Optional<Int>> {
        return updateConversationDAO
            .addConversationToBulkSelection(conversationModel)
            .flatMap { updateConversationDAO.bulkSelectionConversationListSize() }
            .also {
                // Runs when the Single is built, not when it succeeds, so the flag is on before
                // the DAO write happens.
                activate()
            }
    }

    fun removeConversation(conversationModel: ConversationModel): Single<Optional<Int>> {
        return updateConversationDAO
            .removeConversationFromBulkSelection(conversationModel)
            .flatMap { updateConversationDAO.bulkSelectionConversationListSize() }
    }

    fun removeConversationList() {
        deactivate()
        updateConversationDAO.removeConversationListFromBulkSelection()
    }

    fun addAllConversationList(): Single<Optional<Int>> {
        return updateConversationDAO
            .addAllConversationListFromBulkSelection()
            .flatMap { updateConversationDAO.bulkSelectionConversationListSize() }.also {
                activate()
            }
    }

    fun conversationListSize(): Single<Optional<Int>> {
        return updateConversationDAO.bulkSelectionConversationListSize()
    }

    fun conversationList(): Observable<Optional<List<ConversationModel>>> {
        return updateConversationDAO.bulkSelectionConversationList().toObservable()
    }

    val isNotActive
        get() = !isActive

    fun activate() {
        isActive = true
    }

    fun deactivate() {
        isActive = false
    }

}
