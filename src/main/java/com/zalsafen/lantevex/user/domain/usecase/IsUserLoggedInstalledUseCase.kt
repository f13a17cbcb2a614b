/*
 * Reports a user as logged only when the stored user data is a UserLogged; any other User subtype
 * yields false. The check runs inside the inherited execute wrapper.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

@OpenClassOnDebug
class IsUserLoggedInstalledUseCase(
    private val userDataRepository: UserDataRepository
) : UseCase(), IsUserLoggedUseCase {

    override suspend fun userIsLogged(): Boolean = execute {
        userDataRepository.getUserData() is UserLogged
    }
}
