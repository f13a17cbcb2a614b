/*
 * Sends a contact message in the login flow and reports the outcome as an Either. Inside one
 * performance trace, it reads the current filter, sends the contact with that filter, saves the
 * contact's user data, and then tries to add the property to favourites. The favourite result is
 * copied into the returned model. Any throwable from these steps becomes a Left that carries the
 * exception.
 */
package com.zalsafen.lantevex.contact.base.installed.domain.usecase

import arrow.core.Either
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.contact.data.repository.ContactLoginRepository
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactLoginDomainModel
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageWithLoginError
import com.zalsafen.lantevex.contact.domain.usecase.SendContactMessageWithLoginUseCase
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase

class SendContactMessageWithLoginInstalledUseCase(
    private val contactLoginRepository: ContactLoginRepository,
    private val getFilterUseCase: GetFilterUseCase,
    private val performanceWrapper: PerformanceWrapper,
    private val addFavoriteAfterContactUseCase: AddFavoriteAfterContactUseCase
) : UseCase(), SendContactMessageWithLoginUseCase {

    override suspend fun sendContactMessageWithLogin(
        contact: ContactDomainModel
    ): Either<SendContactMessageWithLoginError, ContactLoginDomainModel> =
        execute {
            return@execute try {
                performanceWrapper.trace("Contact add message with login") {
                    val filter = getFilterUseCase.getFilter()
                    val saveContactModel = contactLoginRepository.sendContactWithLogin(contact, filter)
                    // User data is saved only after the send returns, so if the send throws,
                    // nothing is saved.
                    contactLoginRepository.saveContactUserData(contact)

                    // This is null for a guest or when the favourite add fails, and a null does
                    // not turn the result into a Left, so the message still counts as sent.
                    val favoriteInfo = addFavoriteAfterContactUseCase.addFavorite(contact)
                    val contactLoginModelWithFav = saveContactModel
                        .copy(favoriteInfo = favoriteInfo)

                    return@trace Either.Right(contactLoginModelWithFav)
                }
            } catch (e: Throwable) {
                Either.Left(SendContactMessageWithLoginError(e))
            }
        }
}
