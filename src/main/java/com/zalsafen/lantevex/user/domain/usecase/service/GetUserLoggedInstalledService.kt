/*
 * Returns the logged-in user from the user data repository, either as a suspend call or as an
 * RxJava Single that wraps that call.
 */
package com.zalsafen.lantevex.user.domain.usecase.service

import com.zalsafen.lantevex.base.coroutines.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import com.zalsafen.lantevex.user.domain.model.UserGuest
import com.zalsafen.lantevex.user.domain.model.UserLogged
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedService

import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.rxSingle

class GetUserLoggedInstalledService(
    private val userDataRepository: UserDataRepository
) : UseCase(), GetUserLoggedService {

    /**
     * Cold: each subscription reruns getUserLogged, and anything it throws becomes the Single's
     * error.
     */
    override fun getUserLoggedRx(): Single<UserLogged> = rxSingle {
        getUserLogged()
    }

    /**
     * A UserGuest result throws UserNoLoggedThrowable; otherwise the repository is read again and
     * cast, which fails for anything that is not UserLogged.
     */
    override suspend fun getUserLogged(): UserLogged = execute {
        when (userDataRepository.getUserData()) {
            is UserGuest -> throw UserNoLoggedThrowable()
            else -> userDataRepository.getUserData()
        } as UserLogged
    }
}
