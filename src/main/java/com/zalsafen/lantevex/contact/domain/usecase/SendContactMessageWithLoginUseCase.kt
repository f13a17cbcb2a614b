/*
 * Declares a suspending contact-message send with login, yielding SendContactMessageWithLoginError
 * on the left or ContactLoginDomainModel on the right.
 */
package com.zalsafen.lantevex.contact.domain.usecase

import arrow.core.Either
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactLoginDomainModel

interface SendContactMessageWithLoginUseCase {
    suspend fun sendContactMessageWithLogin(
        contact: ContactDomainModel
    ): Either<SendContactMessageWithLoginError, ContactLoginDomainModel>
}
