/*
 * Returns the current user only when it is a logged user, reading it from UserDataRepository
 * within the UseCase execute wrapper.
 */
package com.zalsafen.lantevex.user.domain.usecase.service

import com.fenlelia.lantevex.user.domain.UserGuest
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class GetUserLoggedInstalledUseCase(
    private val userDataRepository: UserDataRepository
) : UseCase(), GetUserLoggedUseCase {

    suspend override fun getUserLogged(): UserLogged {
        return execute {
            val user = userDataRepository.getUserData()
            // A UserGuest result ends the call with UserNoLoggedThrowable before the cast below is
            // reached.
            if (user is UserGuest) throw UserNoLoggedThrowable()
            // The returned value comes from a second repository read, cast to UserLogged.
            userDataRepository.getUserData() as UserLogged
        }
    }
}
