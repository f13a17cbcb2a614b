/*
 * Gives synchronous access to the database and its DAOs only when the database has already been
 * built; none of these methods start a build. Each method checks owner.isDatabaseCreatedNow() and
 * then takes one of three paths. It runs the extractor on the stored database or DAO and wraps the
 * result with Optional.ofNullable, or returns the DAO directly, or yields null or an empty result
 * when the database does not exist yet. An extractor that returns null is wrapped exactly like the
 * not-created case, so callers cannot tell the two apart.
 */
package com.oblera.domain.messaging.database.dao

import androidx.arch.core.util.Function
import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.database.MessagingDatabase
import com.oblera.domain.messaging.database.MessagingDatabaseOwner
import com.oblera.domain.messaging.database.dao.conversation.MessagingConversationDAO
import com.oblera.domain.messaging.database.dao.message.MessagingMessageDAO
import com.oblera.domain.messaging.database.dao.partner.MessagingPartnerDAO
import com.oblera.domain.messaging.database.dao.user.MessagingUserDAO

class AtomicDatabaseHandler(private val owner: MessagingDatabaseOwner) {

    fun <T> execute(extractor: (MessagingDatabase) -> T): Optional<T> {
        var obj: T? = null
        if (owner.isDatabaseCreatedNow()) {
            // The !! relies on the owner assigning database before setting the created flag.
            // Before creation the extractor is not run at all.
            obj = extractor.invoke(owner.database!!)
        }
        return Optional.ofNullable(obj)
    }

    fun <T> executeMessages(extractor: (MessagingMessageDAO) -> T): Optional<T> {
        var obj: T? = null
        if (owner.isDatabaseCreatedNow()) {
            obj = extractor.invoke(owner.database!!.messageDAO)
        }
        return Optional.ofNullable(obj)
    }

    /**
     * Returns the DAO itself so callers can make several calls on it. Null means the database has
     * not been built yet, for example while createDbNow is still running.
     */
    fun executeMessages(): MessagingMessageDAO? {
        return if (owner.isDatabaseCreatedNow()) {
            owner.database?.messageDAO
        } else null
    }

    fun <T> executePartner(extractor: (MessagingPartnerDAO) -> T): Optional<T> {
        var obj: T? = null
        if (owner.isDatabaseCreatedNow()) {
            obj = extractor.invoke(owner.database!!.partnerDAO)
        }
        return Optional.ofNullable(obj)
    }

    fun executePartner(): MessagingPartnerDAO? {
        return if (owner.isDatabaseCreatedNow()) {
            owner.database?.partnerDAO
        } else null
    }

    fun <T> executeConversation(extractor: (MessagingConversationDAO) -> T): Optional<T> {
        var obj: T? = null
        if (owner.isDatabaseCreatedNow()) {
            obj = extractor.invoke(owner.database!!.conversationDAO)
        }
        return Optional.ofNullable(obj)
    }

    fun executeConversation(): MessagingConversationDAO? {
        return if (owner.isDatabaseCreatedNow()) {
            owner.database?.conversationDAO
        } else null
    }

    /**
     * Fire-and-forget variant. When the database is not built, the extractor is skipped and the
     * caller gets no signal.
     */
    fun executeConversationConsumer(extractor: (MessagingConversationDAO) -> Unit) {
        if (owner.isDatabaseCreatedNow()) {
            extractor.invoke(owner.database!!.conversationDAO)
        }
    }

    /**
     * Takes the androidx Function interface and calls apply instead of invoking a Kotlin lambda;
     * otherwise it behaves like the other extractor methods.
     */
    fun <T> executeUser(extractor: Function<MessagingUserDAO, T>): Optional<T> {
        var obj: T? = null
        if (owner.isDatabaseCreatedNow()) {
            obj = extractor.apply(owner.database!!.userDAO)
        }
        return Optional.ofNullable(obj)
    }

    fun executeUser(): MessagingUserDAO? {
        return if (owner.isDatabaseCreatedNow()) {
            owner.database?.userDAO
        } else null
    }
}
