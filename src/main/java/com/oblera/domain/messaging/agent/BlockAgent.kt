/*
 * Wraps block-list repository calls so each runs under the signed-in user's session, with the
 * session id as the acting user and userId as the target, and reduces each repository result to
 * one boolean; closeSession hands teardown to the repository.
 */
package com.oblera.domain.messaging.agent

import com.oblera.domain.messaging.base.session.AuthenticatedAgent
import com.oblera.domain.messaging.repositories.repository.BlockRepository
import com.oblera.domain.messaging.usecases.CloseSession
import io.reactivex.Observable

class BlockAgent(
    private val blockRepository: BlockRepository,
    private val authenticatedAgent: AuthenticatedAgent
) : CloseSession {
    fun isBlocked(userId: String): Observable<Boolean> {
        // An empty userId returns false at once, without opening a session or calling the
        // repository.
        return if (userId.isEmpty()) {
            Observable.just(false)
        } else {
            authenticatedAgent.executeWithSession {
                blockRepository.isUserBlocked(it.id, userId)
                    .map { blockedUser -> blockedUser.isBlockedUser }
            }
        }
    }

    fun blockUser(userId: String): Observable<Boolean> {
        return authenticatedAgent.executeWithSession {
            blockRepository.blockUser(it.id, userId)
                .map { blockedUser -> blockedUser.isBlockedUser }
        }
    }

    fun unblockUser(userId: String): Observable<Boolean> {
        return authenticatedAgent.executeWithSession {
            blockRepository.unblockUser(it.id, userId)
                .map { blockedUser -> !blockedUser.isBlockedUser }
        }
    }

    override fun closeSession() = blockRepository.closeSession()
}
