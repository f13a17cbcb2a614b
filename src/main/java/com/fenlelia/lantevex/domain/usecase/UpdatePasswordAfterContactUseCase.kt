/*
 * Sets a new password for a user after a contact, sending the user's id and a model that pairs
 * their user name with the new password to the repository.
 */
package com.fenlelia.lantevex.domain.usecase

import com.fenlelia.lantevex.domain.model.ResetPasswordAfterContactDomainModel
import com.fenlelia.lantevex.domain.repository.LoginAfterContactRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.user.domain.model.UserLogged

class UpdatePasswordAfterContactUseCase(private val loginAfterContactRepository: LoginAfterContactRepository) : UseCase() {
    suspend fun updatePassword(userLogged: UserLogged, password: String) {
        return execute {
            loginAfterContactRepository.updatePassword(userLogged.userUId, ResetPasswordAfterContactDomainModel(userLogged.userName, password))
        }
    }
}
