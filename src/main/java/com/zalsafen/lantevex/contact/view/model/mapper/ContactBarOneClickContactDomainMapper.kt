/*
 * Builds a contact domain model for a one-click contact by a logged-in user in two steps.
 * ContactBarUiMapper first turns the contact bar and user info into a ContactPresentationModel
 * with the STANDARD information type and the given createAlert flag. ContactViewDomainMapper then
 * converts that model together with the user's id.
 */
package com.zalsafen.lantevex.contact.view.model.mapper

import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserLoggedInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel

class ContactBarOneClickContactDomainMapper(
    private val contactBarUiMapper: ContactBarUiMapper,
    private val contactViewDomainMapper: ContactViewDomainMapper,
) {

    fun map(
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        createAlert: Boolean,
    ): ContactDomainModel {
        // The third argument to ContactViewDomainMapper is always false from this mapper.
        return contactViewDomainMapper.map(
            mapToOneClickContactPresentationModel(
                contactBarPresentationModel = contactBarPresentationModel,
                contactUserLoggedInfo = contactUserLoggedInfo,
                createAlert = createAlert
            ),
            contactUserLoggedInfo.userId,
            false
        )
    }

    /**
     * Information type is always STANDARD here, so comments are built as for a standard contact.
     */
    private fun mapToOneClickContactPresentationModel(
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserLoggedInfo: ContactUserLoggedInfoDomainModel,
        createAlert: Boolean
    ) = contactBarUiMapper.map(
        contactBarPresentationModel,
        contactUserLoggedInfo,
        InformationType.STANDARD,
        createAlert
    )
}
