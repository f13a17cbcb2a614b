/*
 * Turns a contact bar presentation model and the logged-in user's info into a contact domain model
 * in two steps. The bar UI mapper first builds a contact presentation model, which the view domain
 * mapper then converts, so the second step depends on the first's output.
 */
package com.zalsafen.lantevex.contact.view.installed.model.mapper

import com.fenlelia.lantevex.contact.presentation.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.mapper.ContactBarUiMapper
import com.zalsafen.lantevex.contact.view.model.mapper.ContactViewDomainMapper

class ContactBarOneClickContactDomainMapper(
    private val contactBarUiMapper: ContactBarUiMapper,
    private val contactViewDomainMapper: ContactViewDomainMapper
) {

    /**
     * The work is done entirely by the two injected mappers, and any exception they throw reaches
     * the caller.
     */
    fun map(
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel
    ): ContactDomainModel {
        val oneClickContactPresentationModel =
            mapToOneClickContactPresentationModel(contactBarPresentationModel, contactUserLoggedInfo)

        // The user id comes from the same logged-in info used in the first step, so both steps
        // describe one user.
        return contactViewDomainMapper.map(
            oneClickContactPresentationModel,
            contactUserLoggedInfo.userId,
            false
        )
    }

    private fun mapToOneClickContactPresentationModel(
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel
    ): ContactPresentationModel {
        // The information type is always STANDARD, so callers of this class cannot pick another
        // type.
        return contactBarUiMapper.map(
            contactBarPresentationModel,
            contactUserLoggedInfo,
            InformationType.STANDARD
        )
    }
}
