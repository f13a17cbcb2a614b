/*
 * Fronts InboxRepository for the conversation list. Reads from the database and the presence check
 * go straight to the repository. Loading new, more or initial conversations and checking the cache
 * run through authenticatedAgent, and the repository receives the supplied session's id.
 */
package com.oblera.domain.messaging

import com.oblera.domain.messaging.base.Optional
import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.database.model.ConversationModel
import com.oblera.domain.messaging.repositories.repository.InboxRepository

import io.reactivex.Flowable
import io.reactivex.Single

class InboxAgent(
        private val repository: InboxRepository,
        private val authenticatedAgent: AuthenticatedAgent){

       fun getConversationListFromDatabase(): Flowable<Optional<MutableList<ConversationModel>>>{
            return repository.getConversationListFromDatabase()
        }

    fun getConversationListFromDatabaseSingle(): Single<Optional<MutableList<ConversationModel>>>{
        // Takes only the first emission of the database Flowable. If that stream completes without
        // emitting, Optional.empty() is returned.
        return  repository.getConversationListFromDatabase().first(Optional.empty())
    }

    fun getNewConversationList(): Single<Boolean> {
        return authenticatedAgent.executeSingleWithSession {
            repository.getNewConversationList(it.id)
        }
    }

    // Read more Conversations data
    fun getMoreConversationList(): Single<Boolean> {
        return authenticatedAgent.executeSingleWithSession {
            repository.getMoreConversationList(it.id)
        }
    }

        /**
         * Needs no session, unlike the network-backed methods around it.
         */
        fun hasConversationsList(): Single<Optional<Boolean>> {
            return repository.hasConversationsList()
        }

        fun initialiseConversationList(): Single<Boolean> {
            return authenticatedAgent.executeSingleWithSession {
                repository.initialiseConversationList(it.id)
            }
        }
        fun checkCacheConversations(): Single<Boolean>{
            return authenticatedAgent.executeSingleWithSession {
                repository.checkCacheConversations(it.id)
            }
        }

    /**
     * Limits the cache check to a single conversation, passing its id next to the session id.
     */
    fun checkCacheConversation(conversationId:String): Single<Boolean>{
        return authenticatedAgent.executeSingleWithSession {
            repository.checkCacheConversation(it.id, conversationId)
        }
    }
}
