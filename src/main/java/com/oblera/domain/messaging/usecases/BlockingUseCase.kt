package com.oblera.domain.messaging.usecases

import com.oblera.domain.messaging.agent.BlockAgent
import com.oblera.domain.messaging.utils.Mockable

import io.reactivex.Observable

@Mockable
class BlockingUseCase(private val blockAgent: BlockAgent)  {

    /**
     * A null userId never reaches blockAgent; each method here then emits a single false instead
     * of an error.
     */
    fun blockUser(userId: String?): Observable<Boolean> {
        return userId
            ?.run { blockAgent.blockUser(this) }
            ?: Observable.just(false)
    }

    fun unblockUser(userId: String?): Observable<Boolean> {
        return userId
            ?.run { blockAgent.unblockUser(userId) }
            ?: Observable.just(false)
    }

    /**
     * False here can also mean no id was given, not only that the user isn't blocked.
     */
    fun isBlockedUser(userId: String?): Observable<Boolean> {
        return userId
            ?.run { blockAgent.isBlocked(userId) }
            ?: Observable.just(false)
    }
}
