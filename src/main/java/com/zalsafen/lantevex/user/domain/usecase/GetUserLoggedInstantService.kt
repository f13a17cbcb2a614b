/*
 * Service variant with no user: the Rx call returns an already-failed Single, and the suspend call
 * throws UserNoLoggedThrowable from the block passed to execute.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedService

import io.reactivex.rxjava3.core.Single

class GetUserLoggedInstantService : UseCase(), GetUserLoggedService {
    override fun getUserLoggedRx(): Single<UserLogged> = Single.error(UserNoLoggedThrowable())

    override suspend fun getUserLogged(): UserLogged = execute {
        throw UserNoLoggedThrowable()
    }
}
