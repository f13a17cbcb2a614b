/*
 * Returns true when the repository finds a stored lead for the property id, and false when that
 * lookup gives null.
 */
package com.fenlelia.lantevex.contact.domain.usecase

import com.fenlelia.lantevex.contact.domain.repository.ContactRepository
import com.fenlelia.realestate.domain.UseCase

class HasContactedPropertyUseCase(
    private val contactRepository: ContactRepository
) : UseCase() {

    suspend fun execute(propertyId: String): Boolean = execute {
        contactRepository.getLeadByPropertyId(propertyId) != null
    }
}
