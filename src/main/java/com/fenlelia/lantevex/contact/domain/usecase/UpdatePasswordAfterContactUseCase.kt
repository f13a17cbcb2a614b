/*
 * Sets a new password for the logged-in user after a contact. It keys the request by the user's id
 * and sends the user name as the email, together with the new password.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.model.ResetPasswordAfterContactDomainModel
import com.fenlelia.lantevex.contact.domain.repository.LoginAfterContactRepository
import com.fenlelia.lantevex.user.domain.UserLogged
import com.fenlelia.realestate.domain.UseCase

class UpdatePasswordAfterContactUseCase(
    private val loginAfterContactRepository: LoginAfterContactRepository
) : UseCase() {

    /**
     * The password goes to the repository unchanged; nothing here checks its strength or format.
     */
    suspend fun updatePassword(userLogged: UserLogged, password: String): Unit = execute {
        val userUUID = userLogged.userUId
        val resetPasswordAfterContactDomainModel = ResetPasswordAfterContactDomainModel(
            email = userLogged.userName,
            password = password
        )
        loginAfterContactRepository.updatePassword(userUUID, resetPasswordAfterContactDomainModel)
    }
}
