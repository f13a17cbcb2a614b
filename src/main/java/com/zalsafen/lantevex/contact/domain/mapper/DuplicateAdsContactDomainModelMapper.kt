/*
 * Fans one contact out into one copy per duplicate ad property id, in the list's order; an empty
 * list gives an empty result and repeated ids give repeated contacts. Each copy takes name, email,
 * phone and comments from the user info model, but keeps id, last name, device id and language
 * from the original user.
 */
package com.zalsafen.lantevex.contact.domain.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.zalsafen.lantevex.contact.domain.model.ContactDomainModel
import com.zalsafen.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.contact.domain.model.UserContactDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyKeyDomainModel

class DuplicateAdsContactDomainModelMapper {

    fun map(
        contactDomainModel: ContactDomainModel,
        contactUserInfoDomainModel: ContactUserInfoDomainModel,
        duplicateAdsPropertyId: List<String>
    ): List<ContactDomainModel> {
        // Every copy is keyed with OfferType.Sale whatever the original property's offer type was,
        // and createAlert is forced to false; type, counter offer and the other fields carry over
        // unchanged through copy.
        return duplicateAdsPropertyId.map { propertyId ->
            contactDomainModel.copy(
                property = PropertyKeyDomainModel(
                    propertyId = propertyId,
                    offerType = OfferType.Sale
                ),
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
