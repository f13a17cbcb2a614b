/*
 * Use case variant with no user: the blocking and suspend calls throw UserNoLoggedThrowable, and
 * the Rx call wraps the suspend one in rxSingle, so the same error reaches subscribers through the
 * Single.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.model.UserLogged

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.rxSingle

class GetUserLoggedInstantUseCase : GetUserLoggedUseCase {
    @Throws(UserNoLoggedThrowable::class)
    override fun getUserLogged(): UserLogged = throw UserNoLoggedThrowable()

    override fun getUserLoggedRx(): Single<UserLogged> = rxSingle {
        getUserLoggedCoroutines()
    }

    override suspend fun getUserLoggedCoroutines(): UserLogged = throw UserNoLoggedThrowable()
}
