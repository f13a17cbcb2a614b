/*
 * Expands one contact into one contact per duplicate ad. Each copy gets that ad's property key and
 * the details the user typed, and keeps the rest of the original contact.
 */
package com.fenlelia.lantevex.contact.domain.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.contact.domain.model.ContactDomainModel
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.UserContactDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

/**
 * DuplicateAdsContactDomainModel mapper
 *
 */
class DuplicateAdsContactDomainModelMapper {
    fun map(
        contactDomainModel: ContactDomainModel,
        contactUserInfoDomainModel: ContactUserInfoDomainModel,
        duplicateAdsPropertyId: List<String>
    ): List<ContactDomainModel> {
        // There is one output entry per id, in input order and including repeats, and an empty id
        // list yields an empty list. Every copy is a Sale offer with createAlert false, and keeps
        // the original user's id, last name, device and language.
        return duplicateAdsPropertyId.map { propertyId ->
            contactDomainModel.copy(
                property = PropertyKeyDomainModel(propertyId, OfferType.Sale),
                user = UserContactDomainModel(
                    id = contactDomainModel.user.id,
                    name = contactUserInfoDomainModel.name,
                    email = contactUserInfoDomainModel.email,
                    phone = contactUserInfoDomainModel.phone,
                    lastName = contactDomainModel.user.lastName,
                    deviceId = contactDomainModel.user.deviceId,
                    languageId = contactDomainModel.user.languageId
                ),
                comments = contactUserInfoDomainModel.comments,
                createAlert = false
            )
        }
    }
}
