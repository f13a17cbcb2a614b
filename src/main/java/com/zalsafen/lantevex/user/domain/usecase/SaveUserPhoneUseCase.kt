/*
 * Saves a phone number through the user repository, running the repository call inside the
 * inherited execute block.
 */
package com.zalsafen.lantevex.user.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.data.repository.UserRepository

class SaveUserPhoneUseCase(
    private val userRepository: UserRepository
) : UseCase() {

    suspend fun savePhone(phone: String) {
        execute {
            userRepository.saveUserPhone(phone)
        }
    }
}
