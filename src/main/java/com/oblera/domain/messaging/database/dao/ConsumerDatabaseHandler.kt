/*
 * Runs callbacks against the database asynchronously, building it first if needed by subscribing
 * to the owner's streams through a SchedulersTransformer. Each method returns the Disposable so
 * callers can cancel pending work. The error callbacks are empty, so a failed build simply means
 * the extractor is never called.
 */
package com.oblera.domain.messaging.database.dao

import com.oblera.domain.messaging.action.SchedulersTransformer
import com.oblera.domain.messaging.base.ExecutionContext
import com.oblera.domain.messaging.database.MessagingDatabase
import com.oblera.domain.messaging.database.MessagingDatabaseOwner
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ConsumerDatabaseHandler(private val owner: MessagingDatabaseOwner, private val transformer: SchedulersTransformer) {

    companion object {
        fun createIo(creator: MessagingDatabaseOwner): ConsumerDatabaseHandler {
            return ConsumerDatabaseHandler(creator, SchedulersTransformer.createIo())
        }
    }

    fun execute(extractor: Consumer<MessagingDatabase>): Disposable {
        return transformer.execute(owner.getDatabaseFlowable())
                .subscribe(extractor, { })
    }

    fun execute(extractor: Consumer<MessagingDatabase>, ec: ExecutionContext): Disposable {
        return transformer.execute(owner.getDatabaseFlowable(), ec).subscribe(extractor, { })
    }

    fun executeConversation(extractor: (MessagingConversationDAO) -> Unit): Disposable {
        // Uses the Single so that exactly one database is delivered, then maps it to
        // conversationDAO after the transformer has been applied.
        return transformer.execute(owner.getDatabaseSingle()).map { it.conversationDAO }.subscribe({ extractor.invoke(it) }, { })
    }
}
