/*
 * Contract for collaborative-list operations, each taking the caller's user id plus either an
 * invitation token or a favorites list id. All three are suspend calls.
 */
package com.fenlelia.lantevex.lists.collaborative.domain.repository

import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborativeTokenStatusDomainModel
import com.fenlelia.lantevex.lists.collaborative.domain.throwable.AcceptCollaborationLimitReachedThrowable
import com.fenlelia.lantevex.lists.collaborative.domain.throwable.AcceptCollaborationNotFoundThrowable

interface CollaborativeRepository {
    /**
     * Declares the two failure objects that acceptance can throw. The accept use case matches only
     * the limit one by type, so the not-found object and any other failure both become NotFound.
     */
    @Throws(AcceptCollaborationLimitReachedThrowable::class, AcceptCollaborationNotFoundThrowable::class)
    suspend fun acceptCollaboration(userId: String, token: String): String
    suspend fun getCollaborativeStatus(userId: String, token: String): CollaborativeTokenStatusDomainModel
    suspend fun getCollaborativeUrl(userId: String, favoritesListId: String): String
}
