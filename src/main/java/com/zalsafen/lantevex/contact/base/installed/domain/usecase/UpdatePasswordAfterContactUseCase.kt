/*
 * Builds a password update request from a logged-in user and a new password, and runs it inside
 * execute from the UseCase base class.
 */
package com.zalsafen.lantevex.contact.base.installed.domain.usecase

import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.contact.base.installed.data.datasource.api.model.ResetPasswordAfterContactDto
import com.zalsafen.lantevex.contact.base.installed.data.repository.LoginAfterContactRepository
import com.zalsafen.lantevex.user.domain.model.UserLogged

class UpdatePasswordAfterContactUseCase(
    private val loginAfterContactRepository: LoginAfterContactRepository
) : UseCase() {

    /**
     * The user's userUId selects the account in the path, while userName is sent as the email
     * field; the password goes out as given, with no checks here.
     */
    suspend fun updatePassword(userLogged: UserLogged, password: String) {
        execute {
            loginAfterContactRepository.updatePassword(
                userId = userLogged.userUId,
                resetPasswordAfterContactDto = ResetPasswordAfterContactDto(
                    email = userLogged.userName,
                    password = password
                )
            )
        }
    }
}
