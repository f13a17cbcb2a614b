/*
 * Wraps DAO reads in a Single of Optional and waits for the database through owner.databaseSingle,
 * so nothing runs until subscription and until the database has been delivered. Methods that take
 * a Single extractor chain it after the database and map its value with Optional.ofNullable.
 * Methods that take a plain-value extractor call it inside Single.fromCallable. In both groups, an
 * EmptyResultSetException becomes Optional.emptySingle(), and other errors stay errors.
 */
package com.oblera.domain.messaging.database.dao

import androidx.room.EmptyResultSetException
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.MessagingDatabaseOwner
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO
import com.oblera.domain.messaging.database.dao.partner.MessagingPartnerDAO
import com.oblera.domain.messaging.database.dao.user.MessagingUserDAO
import io.reactivex.Single

internal class SingleDatabaseHandler(private val owner: MessagingDatabaseOwner) {

    /**
     * Because onErrorResumeNext sits after flatMap, it also catches an EmptyResultSetException
     * from owner.databaseSingle itself, not only from the extractor's Single. Any other failure of
     * either step reaches the subscriber as an error.
     */
    fun <T : Any> executeMessageSingle(extractor: MessagingMessageDAO.() -> Single<T>): Single<Optional<T>> =
            owner.databaseSingle
                    .flatMap { it.messageDAO.extractor() }
                    .map { Optional.ofNullable(it) }
                    .onErrorResumeNext { throwable: Throwable ->
                        if (throwable is EmptyResultSetException) Optional.emptySingle() else Single.error(throwable)
                    }

    fun <T : Any> executeConversationSingle(extractor: MessagingConversationDAO.() -> Single<T>): Single<Optional<T>> =
            owner.databaseSingle
                    .flatMap { it.conversationDAO.extractor() }
                    .map { Optional.ofNullable(it) }
                    .onErrorResumeNext { throwable: Throwable ->
                        if (throwable is EmptyResultSetException) Optional.emptySingle() else Single.error(throwable)
                    }

    fun <T : Any> executePartnerSingle(extractor: MessagingPartnerDAO.() -> Single<T>): Single<Optional<T>> =
            owner.databaseSingle
                    .flatMap { it.partnerDAO.extractor() }
                    .map { Optional.ofNullable(it) }
                    .onErrorResumeNext { throwable: Throwable ->
                        if (throwable is EmptyResultSetException) Optional.emptySingle() else Single.error(throwable)
                    }

    // Empty results and null pointer errors from the extractor end in an empty Optional
    fun <T : Any> executeMessage(extractor: MessagingMessageDAO.() -> T): Single<Optional<T>> =
            owner.databaseSingle.flatMap { database -> Single.fromCallable { Optional.ofNullable(extractor(database.messageDAO)) }.onErrorResumeNext { throwable: Throwable -> if (throwable is EmptyResultSetException || throwable is NullPointerException) Optional.emptySingle() else Single.error(throwable) } }

    /**
     * Here the error handler is inside flatMap, so it only sees failures of the callable, and an
     * error from owner.databaseSingle passes through untouched. A NullPointerException thrown
     * while the extractor runs also becomes an empty Optional, so a null dereference in the read
     * is reported the same way as "no result".
     */
    fun <T : Any> executePartner(extractor: MessagingPartnerDAO.() -> T): Single<Optional<T>> =
            owner.databaseSingle.flatMap { database -> Single.fromCallable { Optional.ofNullable(extractor(database.partnerDAO)) }.onErrorResumeNext { throwable: Throwable -> if (throwable is EmptyResultSetException || throwable is NullPointerException) Optional.emptySingle() else Single.error(throwable) } }

    fun <T : Any> executeUser(extractor: MessagingUserDAO.() -> T): Single<Optional<T>> =
            owner.databaseSingle.flatMap { database -> Single.fromCallable { Optional.ofNullable(extractor(database.userDAO)) }.onErrorResumeNext { throwable: Throwable -> if (throwable is EmptyResultSetException || throwable is NullPointerException) Optional.emptySingle() else Single.error(throwable) } }

    /**
     * The extractor runs lazily, once per subscription. Subscribing twice waits on databaseSingle
     * twice and performs the read twice.
     */
    fun <T : Any> executeConversation(extractor: MessagingConversationDAO.() -> T): Single<Optional<T>> =
            owner.databaseSingle.flatMap { database -> Single.fromCallable { Optional.ofNullable(extractor(database.conversationDAO)) }.onErrorResumeNext { throwable: Throwable -> if (throwable is EmptyResultSetException || throwable is NullPointerException) Optional.emptySingle() else Single.error(throwable) } }
}
