/*
 * Sends a contact message with login using the current filter, saves the contact's user data, then
 * adds a favorite and puts that result into the returned login model as Right. Any failure other
 * than cancellation becomes a Left wrapping the error, so callers branch on the Either instead of
 * catching.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactLoginDomainModel
import com.fenlelia.lantevex.contact.domain.repository.ContactLoginRepository
import com.fenlelia.realestate.domain.UseCase
import com.zalsafen.lantevex.base.utils.PerformanceWrapper
import com.zalsafen.lantevex.filter.domain.usecase.GetFilterUseCase
import kotlin.coroutines.cancellation.CancellationException

class SendContactMessageWithLoginUseCase(
    private val contactLoginRepository: ContactLoginRepository,
    private val getFilterUseCase: GetFilterUseCase,
    private val performanceWrapper: PerformanceWrapper,
    private val addFavoriteAfterContactUseCase: AddFavoriteAfterContactUseCase
) : UseCase() {

    /**
     * Silences the lint rule for the broad Throwable catch below.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun sendContactMessageWithLogin(
        contact: ContactDomainModel
    ): Either<SendContactMessageWithLoginError, ContactLoginDomainModel> {
        return execute {
            try {
                performanceWrapper.trace("Contact add message with login") {
                    val filter = getFilterUseCase.getFilter()
                    contactLoginRepository.sendContactWithLogin(contact, filter)
                        .also {
                            // Runs only after the send returns; also hands the send's result on
                            // unchanged, so the save's own result is ignored.
                            contactLoginRepository.saveContactUserData(contact)
                        }.let { contactLogin ->
                            contactLogin.copy(
                                favoriteInfo = addFavoriteAfterContactUseCase.addFavorite(contact)
                            )
                        }.right()
                }
            } catch (e: CancellationException) {
                // Cancellation must propagate so the coroutine stops; without this branch the
                // Throwable catch below would turn it into a Left.
                throw e
            } catch (e: Throwable) {
                // Any other Throwable from the filter lookup, send, save or favorite step ends up
                // here as Left; cancellation is rethrown.
                SendContactMessageWithLoginError(e).left()
            }
        }
    }
}
