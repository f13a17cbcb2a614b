/*
 * Builds the contact bar for a recommended property, choosing one of three layouts from its
 * products and phone. Tracking data comes from the companion track mapper. The highlight flag from
 * the product list is applied to every button of the chosen layout.
 */
package com.zalsafen.lantevex.recommender.ui.model.mapper

import com.zalsafen.lantevex.base.domain.enums.Product
import com.zalsafen.lantevex.base.domain.enums.hasExternalContact
import com.zalsafen.lantevex.base.domain.enums.isHighlighted
import com.zalsafen.lantevex.contact.view.model.ContactBarViewModel
import com.zalsafen.lantevex.contact.view.model.ContactButton
import com.zalsafen.lantevex.properties.domain.model.PropertyItemDomainModel

class PropertyDetailRecommendationsContactBarDomainViewMapper(
    private val propertyDetailRecommendationsContactTrackDomainViewMapper: PropertyDetailRecommendationsContactTrackDomainViewMapper
) {

    fun map(propertyItem: PropertyItemDomainModel): ContactBarViewModel {
        val propertyTracking =
            propertyDetailRecommendationsContactTrackDomainViewMapper.map(propertyItem)
        val products = propertyItem.products
        val isHighlighted = products.isHighlighted()
        // A property with an online guided tour gets OgtContent(false); otherwise the bar carries
        // no guided tour content.
        val ogtContent =
            if (propertyItem.hasOnlineGuidedTour) ContactBarViewModel.OgtContent(false) else null


        // Order matters: an external contact product wins even when a phone exists. For example,
        // no external product and a non-empty phone gives phone plus message, while an empty phone
        // gives message only.
        return when {
            products.hasExternalContact() -> ContactBarViewModel.ExternalUrl(
                propertyTracking,
                ogtContent,
                ContactButton.Url(
                    isHighlighted,
                    propertyItem.products.filterIsInstance<Product.ContactExternalUrl>().first().url
                )
            )
            propertyItem.phone.isNotEmpty() -> ContactBarViewModel.PhoneAndMessage(
                propertyTracking,
                ogtContent,
                ContactButton.Phone(isHighlighted, propertyItem.phone),
                ContactButton.Message(isHighlighted)
            )
            else -> ContactBarViewModel.Message(
                propertyTracking,
                ogtContent,
                ContactButton.Message(isHighlighted)
            )
        }
    }
}
