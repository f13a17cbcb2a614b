/*
 * Exposes stored conversations through four result styles: an RxJava Flowable, a Kotlin coroutine
 * Flow, an RxJava Single and a plain synchronous value. Each method passes its injected handler a
 * lambda that selects one query property from the object the handler supplies. The handlers are
 * used independently of one another, so the methods can be called in any order.
 */
package com.oblera.domain.messaging.database.dao.conversation

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.dao.AtomicDatabaseHandler
import com.oblera.domain.messaging.database.dao.FlowDatabaseHandler
import com.oblera.domain.messaging.database.dao.FlowableDatabaseHandler
import com.oblera.domain.messaging.database.dao.SingleDatabaseHandler
import com.oblera.domain.messaging.database.model.ConversationModel
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow

class GetConversationListDAO(
    private val flowableDatabaseHandler: FlowableDatabaseHandler,
    private val flowDatabaseHandler: FlowDatabaseHandler,
    private val singleDatabaseHandler: SingleDatabaseHandler,
    private val atomicDatabaseHandler: AtomicDatabaseHandler
) {
    fun execute(): Flowable<Optional<List<ConversationModel>>> {
        return flowableDatabaseHandler.executeConversation {
            it.conversationList
        }
    }

    /**
     * Unlike the Rx variants, this returns the bare list rather than a list wrapped in Optional.
     */
    fun executeFlow(): Flow<List<ConversationModel>> {
        return flowDatabaseHandler.executeConversation {
            it.conversationListFlow
        }
    }

    fun executeSingle(): Single<Optional<List<ConversationModel>>> {
        return singleDatabaseHandler.executeConversationSingle {
            it.singleConversationList
        }
    }

    /**
     * This returns a single conversation rather than a list, through the same Single handler as
     * executeSingle.
     */
    fun executeNewestConversation(): Single<Optional<ConversationModel>> {
        return singleDatabaseHandler.executeConversationSingle {
            it.newestConversation
        }
    }

    /**
     * The Optional is returned directly rather than as a stream, so the value is ready when the
     * call returns.
     */
    fun executeUnsortedConversationListAtomic(): Optional<List<ConversationModel>> {
        return atomicDatabaseHandler.executeConversation {
            it.unsortedConversationListAtomic
        }
    }
}
