/*
 * Runs a database or DAO read at once on the calling thread and hands the plain result to
 * subscribers as an Observable of Optional, through Optional.ofNullableObservable. No error
 * handling is added, so an exception thrown by the extractor comes out of the method call itself
 * rather than through the Observable.
 */
package com.oblera.domain.messaging.database.dao

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.MessagingDatabase
import com.oblera.domain.messaging.database.MessagingDatabaseOwner
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO
import com.oblera.domain.messaging.utils.emptyObservableOptional
import io.reactivex.Observable

internal class ObservableDatabaseHandler(private val owner: MessagingDatabaseOwner) {

    /**
     * The Elvis fallback to emptyObservableOptional() covers a null database. For the DAO methods
     * below, it also covers a null DAO.
     */
    fun <T : Any> execute(extractor: MessagingDatabase.() -> T): Observable<Optional<T>> =
            owner.database?.run(extractor)?.run { Optional.ofNullableObservable(this) }
                    ?: emptyObservableOptional()

    fun <T : Any> executeMessage(extractor: MessagingMessageDAO.() -> T): Observable<Optional<T>> =
            owner.database?.messageDAO?.run(extractor)?.run { Optional.ofNullableObservable(this) }
                    ?: emptyObservableOptional()

    fun <T : Any> executeConversation(extractor: MessagingConversationDAO.() -> T): Observable<Optional<T>> =
            owner.database?.conversationDAO?.run(extractor)?.run { Optional.ofNullableObservable(this) }
                    ?: emptyObservableOptional()
}
