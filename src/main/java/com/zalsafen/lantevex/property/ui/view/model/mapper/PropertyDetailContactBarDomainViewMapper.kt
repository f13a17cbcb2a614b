/*
 * Chooses which contact bar the property detail screen shows and fills it from a
 * PropertyDetailDomainModel plus the given tracking model. It returns one of three presentation
 * variants: external URL, phone plus message, or message only. All three share the tracking model,
 * optional guided-tour content, the Detail display type, the product flags and the agency and
 * client identifiers.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.Product
import com.fenlelia.lantevex.base.domain.enums.hasExternalContact
import com.fenlelia.lantevex.base.domain.enums.isAdvanced
import com.fenlelia.lantevex.base.domain.enums.isPack4
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactButton
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.user.domain.model.isNotEmpty

class PropertyDetailContactBarDomainViewMapper {

    /**
     * The result depends only on the two arguments, and contactTrack is handed unchanged to
     * whichever variant is built.
     */
    fun map(
        propertyDetail: PropertyDetailDomainModel,
        contactTrack: ContactTrackModel
    ): ContactBarPresentationModel {

        // Guided-tour content is attached only for listings with an online guided tour, created
        // with false. Otherwise it is null and the bar carries none.
        val ogtContent = if (propertyDetail.hasOnlineGuidedTour) {
            ContactBarPresentationModel.OgtContent(false)
        } else {
            null
        }

        // Branch order sets priority: an external contact wins over a phone, and message-only is
        // the fallback. Here the url comes from the first ContactExternalUrl product, and first()
        // throws if hasExternalContact holds without one. The premium and advanced flags are
        // computed the same way in every branch.
        return if (propertyDetail.products.hasExternalContact()) {
            // Every contact button in all three variants is created with false as its first
            // argument.
            ContactBarPresentationModel.ExternalUrl(
                contactTrack = contactTrack,
                ogtContent = ogtContent,
                displayType = ContactBarDisplayType.Detail,
                isPremiumAd = propertyDetail.products.isPack4(),
                isAdvancedAd = propertyDetail.products.isAdvanced(),
                agencyReference = propertyDetail.agencyReference,
                clientId = propertyDetail.clientId,
                contactButtonUrl = ContactButton.Url(
                    false, propertyDetail.products
                        .filterIsInstance<Product.ContactExternalUrl>()
                        .first()
                        .url
                )
            )
        } else if (propertyDetail.phone.isNotEmpty()) {
            // Reached only when there is no external contact and phone.isNotEmpty() holds. The ?:
            // guard still supplies an empty number should phone or its number be null.
            ContactBarPresentationModel.PhoneAndMessage(
                contactTrack = contactTrack,
                ogtContent = ogtContent,
                displayType = ContactBarDisplayType.Detail,
                isPremiumAd = propertyDetail.products.isPack4(),
                isAdvancedAd = propertyDetail.products.isAdvanced(),
                agencyReference = propertyDetail.agencyReference,
                clientId = propertyDetail.clientId,
                contactButtonPhone = ContactButton.Phone(false, propertyDetail.phone?.number ?: ""),
                contactButtonMessage = ContactButton.Message(false)
            )
        } else {
            // Fallback when there is neither an external contact product nor a non-empty phone, so
            // only a message button is offered.
            ContactBarPresentationModel.Message(
                contactTrack = contactTrack,
                ogtContent = ogtContent,
                displayType = ContactBarDisplayType.Detail,
                isPremiumAd = propertyDetail.products.isPack4(),
                isAdvancedAd = propertyDetail.products.isAdvanced(),
                agencyReference = propertyDetail.agencyReference,
                clientId = propertyDetail.clientId,
                contactButtonMessage = ContactButton.Message(false)
            )
        }
    }
}
