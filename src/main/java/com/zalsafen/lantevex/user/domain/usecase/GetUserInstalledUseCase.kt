/*
 * Implements GetUserUseCase by returning whatever user data UserDataRepository holds, inside the
 * inherited execute call, so the result may be any User subtype.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.repository.UserDataRepository

class GetUserInstalledUseCase(
    private val userDataRepository: UserDataRepository
) : UseCase(), GetUserUseCase {

    override suspend fun getUser(): User = execute {
        userDataRepository.getUserData()
    }
}
