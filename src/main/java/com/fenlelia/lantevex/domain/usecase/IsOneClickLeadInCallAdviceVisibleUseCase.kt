/*
 * Wraps the contact repository's one-click lead in-call advice visibility check as a suspend use
 * case and returns its result unchanged.
 */
package com.fenlelia.lantevex.domain.usecase

import com.fenlelia.lantevex.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class IsOneClickLeadInCallAdviceVisibleUseCase(
    private val contactRepository: ContactRepository,
) : UseCase() {

    suspend fun execute() = contactRepository.isOneClickLeadInCallAdviceVisible()
}
