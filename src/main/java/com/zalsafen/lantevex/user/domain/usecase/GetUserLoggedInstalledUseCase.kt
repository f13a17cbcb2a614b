/*
 * Implements the use case by delegating to GetUserLoggedService; the blocking and Rx variants both
 * wrap the suspend call, so the service's getUserLogged produces every result.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedService

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx3.rxSingle

class GetUserLoggedInstalledUseCase(
    private val getUserLoggedService: GetUserLoggedService
) : GetUserLoggedUseCase {
    @Throws(UserNoLoggedThrowable::class, InterruptedException::class)
    override fun getUserLogged(): UserLogged =
        runBlocking {
            getUserLoggedCoroutines()
        }

    override fun getUserLoggedRx(): Single<UserLogged> =
        rxSingle {
            getUserLoggedCoroutines()
        }

    override suspend fun getUserLoggedCoroutines(): UserLogged = getUserLoggedService.getUserLogged()
}
