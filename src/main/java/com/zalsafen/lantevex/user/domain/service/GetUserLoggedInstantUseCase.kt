/*
 * Stands in for the logged-user lookup: the block passed to execute never produces a UserLogged,
 * because it always throws UserNoLoggedThrowable.
 */
package com.zalsafen.lantevex.user.domain.service

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.fenlelia.lantevex.user.domain.UserLogged

class GetUserLoggedInstantUseCase : UseCase(), GetUserLoggedUseCase {

    override suspend fun getUserLogged(): UserLogged = execute {
        throw UserNoLoggedThrowable()
    }
}
