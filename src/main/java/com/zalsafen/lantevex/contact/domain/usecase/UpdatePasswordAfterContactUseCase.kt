/*
 * Changes a user's password after contact by passing the user's id to the repository, with a DTO
 * whose mail is the user's userName. The repository's Completable is returned unchanged, so
 * nothing is done here on completion or error.
 */
package com.zalsafen.lantevex.contact.domain.usecase

import com.zalsafen.lantevex.contact.data.datasource.api.model.ResetPasswordAfterContactDto
import com.zalsafen.lantevex.contact.data.repository.LoginAfterContactRepository
import com.zalsafen.lantevex.user.domain.model.UserLogged

import io.reactivex.rxjava3.core.Completable

class UpdatePasswordAfterContactUseCase(
    private val loginAfterContactRepository: LoginAfterContactRepository
) {

    fun updatePassword(
        userLogged: UserLogged,
        password: String
    ): Completable {
        return loginAfterContactRepository.updatePassword(
            userLogged.userId,
            ResetPasswordAfterContactDto(
                userMail = userLogged.userName,
                password = password
            )
        )
    }
}
