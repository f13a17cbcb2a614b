/*
 * Loads the extended user from UserRepository, running the call through the execute wrapper
 * inherited from UseCase.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.fenlelia.lantevex.user.domain.User
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.repository.UserRepository

class GetUserExtendedUseCase(
    private val userRepository: UserRepository
) : UseCase() {

    suspend fun getUserExtended(): User = execute {
        userRepository.getUserExtended()
    }
}
