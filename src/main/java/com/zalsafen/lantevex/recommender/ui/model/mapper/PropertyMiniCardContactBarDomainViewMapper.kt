/*
 * Builds the contact bar for a recommendation mini card from one property item and picks one of
 * three bar variants. It gets the tracking model from the injected track mapper first. It then
 * works out the highlight flag and the online guided tour content once, and every variant shares
 * them. An external contact product takes priority over a phone number, and a phone number takes
 * priority over the message-only bar.
 */
package com.zalsafen.lantevex.recommender.ui.model.mapper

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

/**
 * Picks the contact bar for a recommendation mini card. Agency reference is always empty and the
 * display type is always MiniCard.
 */
class PropertyMiniCardContactBarDomainViewMapper(
    private val propertyMiniCardContactTrackDomainViewMapper: PropertyMiniCardContactTrackDomainViewMapper
) {

    /**
     * Returns a new bar on each call and reads the item without changing it; fromPage reaches only
     * the tracking model.
     */
    fun map(
        propertyItem: PropertyItemDomainModel,
        fromPage: ContactPageType
    ): ContactBarPresentationModel {
        // Built before the branch so that whichever variant is returned carries the same tracking
        // data.
        val contactTrackModel = propertyMiniCardContactTrackDomainViewMapper.map(propertyItem, fromPage)
        // One flag drives the highlight of every button in the chosen bar, so phone and message
        // buttons always match.
        val highlightedProduct = propertyItem.products.isHighlighted()
        // Only items with an online guided tour get tour content, always built with false;
        // otherwise the bar gets null.
        val ogtContent = if (propertyItem.hasOnlineGuidedTour) {
            ContactBarPresentationModel.OgtContent(false)
        } else {
            null
        }

        // Checked first, so an item with both an external contact product and a phone number gets
        // the URL bar, not the phone bar.
        return if (propertyItem.products.hasExternalContact()) {
            ContactBarPresentationModel.ExternalUrl(
                contactTrack = contactTrackModel,
                displayType = ContactBarDisplayType.MiniCard,
                isPremiumAd = propertyItem.products.isPack4(),
                isAdvancedAd = propertyItem.products.isAdvanced(),
                agencyReference = "",
                clientId = propertyItem.clientId,
                contactButtonUrl = with(
                    propertyItem.products.filterIsInstance<Product.ContactExternalUrl>().first()
                ) {
                    // The URL comes from the first ContactExternalUrl in the product list; first()
                    // throws NoSuchElementException if the list holds none.
                    ContactButton.Url(isHighlight = highlightedProduct, url = url)
                },
                ogtContent = ogtContent
            )
        } else if (propertyItem.phone.isNotEmpty()) {
            // A non-empty phone gives a call button and a message button together, with the phone
            // string copied unchanged into the call button.
            ContactBarPresentationModel.PhoneAndMessage(
                contactTrack = contactTrackModel,
                displayType = ContactBarDisplayType.MiniCard,
                isPremiumAd = propertyItem.products.isPack4(),
                isAdvancedAd = propertyItem.products.isAdvanced(),
                agencyReference = "",
                clientId = propertyItem.clientId,
                contactButtonPhone = ContactButton.Phone(
                    isHighlight = highlightedProduct,
                    phone = propertyItem.phone
                ),
                contactButtonMessage = ContactButton.Message(isHighlight = highlightedProduct),
                ogtContent = ogtContent
            )
        } else {
            // Reached when there is no external contact product and the phone is empty, so the
            // card offers messaging only.
            ContactBarPresentationModel.Message(
                contactTrack = contactTrackModel,
                displayType = ContactBarDisplayType.MiniCard,
                isPremiumAd = propertyItem.products.isPack4(),
                isAdvancedAd = propertyItem.products.isAdvanced(),
                agencyReference = "",
                clientId = propertyItem.clientId,
                contactButtonMessage = ContactButton.Message(isHighlight = highlightedProduct),
                ogtContent = ogtContent
            )
        }
    }
}
