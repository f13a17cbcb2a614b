/*
 * Returns the signed-in user's extended profile, or a Left error; the user data must be a
 * UserLogged before the id is read and the repository queried.
 */
package com.fenlelia.lantevex.account.domain.usecase

import arrow.core.Either

import com.fenlelia.lantevex.account.domain.model.ExtendedUserProfileDomainModel
import com.fenlelia.lantevex.account.domain.repository.AccountRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.throwable.UserNoLoggedThrowable
import com.zalsafen.lantevex.user.data.repository.UserDataRepository
import com.zalsafen.lantevex.user.domain.service.GetUserLoggedUseCase

class GetExtendedUserProfileUseCase(
    private val repository: AccountRepository,
    private val getUserLoggedUseCase: GetUserLoggedUseCase,
    private val userDataRepository: UserDataRepository
) : UseCase() {

    suspend fun getExtendedUserProfile(): Either<Throwable, ExtendedUserProfileDomainModel> = execute {
        val userData = userDataRepository.getUserData()
        // Any other user data short-circuits with UserNoLoggedThrowable, so the id lookup never
        // runs.
        if (userData !is UserLogged) return@execute Either.Left(UserNoLoggedThrowable())

        // Exceptions from the id lookup or the repository call become a Left instead of
        // propagating.
        runCatching {
            val userId = getUserLoggedUseCase.getUserLogged().userId
            repository.getExtendedUserProfile(userId)
        }.getOrElse { Either.Left(it) }
    }
}
