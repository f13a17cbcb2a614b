/*
 * Fetches a call-tracking phone number from the contact repository for a given request.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.model.ContactRequestCallTrackingDomainModel
import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class GetContactCallTrackingPhoneUseCase(private val contactRepository: ContactRepository) : UseCase() {
/**
 * Invokable as a function; passes the call through execute and returns the repository's string.
 */
suspend operator fun invoke(request:ContactRequestCallTrackingDomainModel):String {
    return execute { contactRepository.getTrackingCallPhone(request) }
}
}
