/*
 * Wraps the core suspend block use cases in RxJava Observables. Each call runs through runBlocking
 * inside fromCallable, so the work starts on subscription and a failed Result surfaces as onError.
 */
package com.oblera.domain.messaging.usecases

import com.fenlelia.messaging.core.block.data.usecase.BlockUserUseCase
import com.fenlelia.messaging.core.block.data.usecase.IsBlockedUseCase
import com.fenlelia.messaging.core.common.data.utils.Mockable

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

@Mockable
class BlockingUseCase(private val blockUserUseCase: BlockUserUseCase, private val isBlockedUseCase: IsBlockedUseCase)  {

    /**
     * A null userId never reaches the core's block use cases; each method here then emits a
     * single false instead of an error.
     */
    fun blockUser(userId: String?): Observable<Boolean> {
        // Blocking passes true to the core use case, and unblockUser passes false to the same one.
        // No scheduler is set, so runBlocking holds the subscribing thread.
        return userId
            ?.run { Observable.fromCallable { runBlocking { blockUserUseCase.execute(this@run, true) { it } }.map { true }.getOrThrow() } }
            ?: Observable.just(false)
    }

    fun unblockUser(userId: String?): Observable<Boolean> {
        return userId
            ?.run { Observable.fromCallable { runBlocking { blockUserUseCase.execute(userId, false) { it } }.map { true }.getOrThrow() } }
            ?: Observable.just(false)
    }

    fun isBlockedUser(userId: String?): Observable<Boolean> {
        // Only this check is moved to Schedulers.io(). The Boolean from the Result is emitted
        // unchanged.
        return userId
            ?.run { Observable.fromCallable { runBlocking { isBlockedUseCase.execute(userId) }.getOrThrow() }.subscribeOn(Schedulers.io()) }
            ?: Observable.just(false)
    }
}
