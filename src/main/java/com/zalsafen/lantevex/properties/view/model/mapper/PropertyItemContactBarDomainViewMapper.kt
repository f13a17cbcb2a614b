/*
 * Builds the contact bar for a property card, choosing one of three bar variants by the contact
 * the listing offers. The tracking model, the highlight flag and the online-tour content are
 * computed once. They are passed to whichever variant is built, together with the display type,
 * the premium and advanced ad flags and the client id.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.Product
import com.fenlelia.lantevex.base.domain.enums.hasExternalContact
import com.fenlelia.lantevex.base.domain.enums.isAdvanced
import com.fenlelia.lantevex.base.domain.enums.isHighlighted
import com.fenlelia.lantevex.base.domain.enums.isPack4
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactButton
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType

class PropertyItemContactBarDomainViewMapper(
    private val propertyItemContactTrackDomainViewMapper: PropertyItemContactTrackDomainViewMapper
) {

    fun map(
        propertyItem: PropertyItemDomainModel,
        pageType: ContactPageType,
        contactBarDisplayType: ContactBarDisplayType
    ): ContactBarPresentationModel {
        val trackModel = propertyItemContactTrackDomainViewMapper.map(
            propertyItem = propertyItem,
            pageType = pageType
        )
        // One highlight flag is shared by every button of the bar.
        val highlighted = propertyItem.products.isHighlighted()

        // Set only for properties with an online guided tour, and always with
        // checkboxChecked false.
        val ogtContent = if (propertyItem.hasOnlineGuidedTour) {
            ContactBarPresentationModel.OgtContent(checkboxChecked = false)
        } else {
            null
        }
        // Order matters: an external contact product wins even when a phone exists. A non-empty
        // phone comes next and gives phone plus message buttons, and anything else gets only a
        // message button. agencyReference is an empty string in all three variants.
        return when {
            // The URL comes from the first ContactExternalUrl among the products. Kotlin's first()
            // throws NoSuchElementException if the filtered list is empty, so this branch needs
            // such a product to be present.
            propertyItem.products.hasExternalContact() ->
                ContactBarPresentationModel.ExternalUrl(
                    contactTrack = trackModel,
                    ogtContent = ogtContent,
                    displayType = contactBarDisplayType,
                    isPremiumAd = propertyItem.products.isPack4(),
                    isAdvancedAd = propertyItem.products.isAdvanced(),
                    agencyReference = "",
                    clientId = propertyItem.clientId,
                    contactButtonUrl = ContactButton.Url(
                        isHighlight = highlighted,
                        url = propertyItem.products
                            .filterIsInstance(Product.ContactExternalUrl::class.java)
                            .first()
                            .url
                    )
                )

            // isNotEmpty only checks length, so a phone made of spaces still selects the phone
            // variant.
            propertyItem.phone.isNotEmpty() ->
                ContactBarPresentationModel.PhoneAndMessage(
                    contactTrack = trackModel,
                    ogtContent = ogtContent,
                    displayType = contactBarDisplayType,
                    isPremiumAd = propertyItem.products.isPack4(),
                    isAdvancedAd = propertyItem.products.isAdvanced(),
                    agencyReference = "",
                    clientId = propertyItem.clientId,
                    contactButtonPhone = ContactButton.Phone(highlighted, propertyItem.phone),
                    contactButtonMessage = ContactButton.Message(highlighted)
                )
            else ->
                ContactBarPresentationModel.Message(
                    contactTrack = trackModel,
                    ogtContent = ogtContent,
                    displayType = contactBarDisplayType,
                    isPremiumAd = propertyItem.products.isPack4(),
                    isAdvancedAd = propertyItem.products.isAdvanced(),
                    agencyReference = "",
                    clientId = propertyItem.clientId,
                    contactButtonMessage = ContactButton.Message(highlighted)
                )
        }
    }
}
