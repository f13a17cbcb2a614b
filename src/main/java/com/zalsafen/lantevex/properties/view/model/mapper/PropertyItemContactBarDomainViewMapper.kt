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

    /**
     * Branches are checked in priority order. An external URL wins over a phone, and a
     * message-only bar is the fallback.
     */
    fun map(
        propertyItem: PropertyItemDomainModel,
        pageType: ContactPageType,
        contactBarDisplayType: ContactBarDisplayType
    ): ContactBarPresentationModel {
        val trackModel = propertyItemContactTrackDomainViewMapper.map(
            propertyItem = propertyItem,
            pageType = pageType
        )
        // The same highlighted flag is applied to every button in the bar.
        val highlighted = propertyItem.products.isHighlighted()

        // Set only for properties with an online guided tour, and always with
        // navigateToProLocationDetail false.
        val ogtContent = if (propertyItem.hasOnlineGuidedTour) {
            ContactBarPresentationModel.OgtContent(navigateToProLocationDetail = false)
        } else {
            null
        }
        return when {
            // hasExternalContact must imply a ContactExternalUrl product. Otherwise first() throws
            // NoSuchElementException. When several exist, the first one's url is used.
            propertyItem.products.hasExternalContact() ->
                ContactBarPresentationModel.ExternalUrl(
                    trackModel = trackModel,
                    ogtContent = ogtContent,
                    contactBarDisplayType = contactBarDisplayType,
                    pack4 = propertyItem.products.isPack4(),
                    advanced = propertyItem.products.isAdvanced(),
                    popupName = "",
                    clientId = propertyItem.clientId,
                    button = ContactButton.Url(
                        highlighted = highlighted,
                        url = propertyItem.products
                            .filterIsInstance(Product.ContactExternalUrl::class.java)
                            .first()
                            .url
                    )
                )

            // An empty phone falls through to the message-only bar.
            propertyItem.phone.isNotEmpty() ->
                ContactBarPresentationModel.PhoneAndMessage(
                    trackModel = trackModel,
                    ogtContent = ogtContent,
                    contactBarDisplayType = contactBarDisplayType,
                    pack4 = propertyItem.products.isPack4(),
                    advanced = propertyItem.products.isAdvanced(),
                    popupName = "",
                    clientId = propertyItem.clientId,
                    phone = ContactButton.Phone(highlighted, propertyItem.phone),
                    message = ContactButton.Message(highlighted)
                )
            else ->
                ContactBarPresentationModel.Message(
                    trackModel = trackModel,
                    ogtContent = ogtContent,
                    contactBarDisplayType = contactBarDisplayType,
                    pack4 = propertyItem.products.isPack4(),
                    advanced = propertyItem.products.isAdvanced(),
                    popupName = "",
                    clientId = propertyItem.clientId,
                    message = ContactButton.Message(highlighted)
                )
        }
    }
}
