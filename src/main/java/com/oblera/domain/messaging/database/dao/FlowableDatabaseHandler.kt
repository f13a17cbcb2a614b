/*
 * Wraps Room queries that return a Flowable so that callers get Optional values instead of
 * handling a missing database or an empty result themselves. Each method reads the database from
 * the shared owner (and, for the DAO variants, one DAO), runs the caller's extractor with that
 * object as receiver, and wraps every emitted item in Optional.of. An EmptyResultSetException is
 * replaced by Optional.emptyFlowable(), while any other error still reaches the subscriber. When
 * the database or the DAO is null, the extractor never runs and the fallback Flowable is returned.
 */
package com.oblera.domain.messaging.database.dao

import androidx.room.EmptyResultSetException
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.MessagingDatabase
import com.oblera.domain.messaging.database.MessagingDatabaseOwner
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO
import com.oblera.domain.messaging.database.dao.partner.MessagingPartnerDAO
import com.oblera.domain.messaging.database.dao.user.MessagingUserDAO
import io.reactivex.Flowable

/**
 * The owner is read when a method is called, not when its Flowable is subscribed. A Flowable built
 * while owner.database is null stays on the fallback even after the database appears.
 */
internal class FlowableDatabaseHandler(private val owner: MessagingDatabaseOwner) {

    /**
     * The extractor runs with MessagingDatabase as receiver, so it can reach any DAO. Only
     * EmptyResultSetException is absorbed, so any other failure still ends the stream with its
     * error.
     */
    fun <T : Any> execute(extractor: MessagingDatabase.() -> Flowable<T>): Flowable<Optional<T>> =
            owner.database?.run(extractor)
                    ?.map { Optional.of(it) }
                    ?.onErrorResumeNext { throwable: Throwable ->
                        if (throwable is EmptyResultSetException) Optional.emptyFlowable() else Flowable.error(throwable)
                    }
                    ?: Optional.emptyFlowable()
    
    /**
     * Unlike execute, this method and the ones below also fall back when the chosen DAO property
     * is null, not only when the database is.
     */
    fun <T : Any> executeMessage(extractor: MessagingMessageDAO.() -> Flowable<T>): Flowable<Optional<T>> =
            owner.database?.messageDAO?.run(extractor)
                    ?.map { Optional.of(it) }
                    ?.onErrorResumeNext { throwable: Throwable ->
                        if (throwable is EmptyResultSetException) Optional.emptyFlowable() else Flowable.error(throwable)
                    }
                    ?: Optional.emptyFlowable()

    fun <T : Any> executeConversation(extractor: MessagingConversationDAO.() -> Flowable<T>): Flowable<Optional<T>> =
            owner.database?.conversationDAO?.run(extractor)
                    ?.map { Optional.of(it) }
                    ?.onErrorResumeNext { throwable: Throwable ->
                        if (throwable is EmptyResultSetException) Optional.emptyFlowable() else Flowable.error(throwable)
                    }
                    ?: Optional.emptyFlowable()

    fun <T : Any> executePartner(extractor: MessagingPartnerDAO.() -> Flowable<T>): Flowable<Optional<T>> =
            owner.database?.partnerDAO?.run(extractor)
                    ?.map { Optional.of(it) }
                    ?.onErrorResumeNext { throwable: Throwable ->
                        if (throwable is EmptyResultSetException) Optional.emptyFlowable() else Flowable.error(throwable)
                    }
                    ?: Optional.emptyFlowable()

    fun <T : Any> executeUser(extractor: MessagingUserDAO.() -> Flowable<T>): Flowable<Optional<T>> =
            owner.database?.userDAO?.run(extractor)
                    ?.map { Optional.of(it) }
                    ?.onErrorResumeNext { throwable: Throwable ->
                        if (throwable is EmptyResultSetException) Optional.emptyFlowable() else Flowable.error(throwable)
                    }
                    ?: Optional.emptyFlowable()

}
