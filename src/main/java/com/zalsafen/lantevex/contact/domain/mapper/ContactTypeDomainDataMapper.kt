/*
 * Translates the domain information type into the data-layer contact type, branch by branch with
 * matching names; any value without a branch of its own becomes UNDEFINED.
 */
package com.zalsafen.lantevex.contact.domain.mapper

import com.zalsafen.lantevex.contact.data.datasource.api.model.ContactTypeData
import com.zalsafen.lantevex.contact.domain.model.InformationType

/**
 * An object, so one stateless instance is shared, including where it is injected into the DTO
 * mapper.
 */
object ContactTypeDomainDataMapper {

    fun map(value: InformationType): ContactTypeData =
        when (value) {
            InformationType.STANDARD -> ContactTypeData.STANDARD
            InformationType.CALL_ME_BACK_NEAR_CONTENT -> ContactTypeData.CALL_ME_BACK_NEAR_CONTENT
            InformationType.ASK_FOR_ADDRESS_STANDARD -> ContactTypeData.ASK_FOR_ADDRESS_STANDARD
            InformationType.MAP_NEAR_CONTENT_STANDARD -> ContactTypeData.MAP_NEAR_CONTENT_STANDARD
            InformationType.COUNTER_OFFER -> ContactTypeData.COUNTER_OFFER
            InformationType.NO_PHOTO_STANDARD -> ContactTypeData.NO_PHOTO_STANDARD
            InformationType.NO_PRICE_STANDARD -> ContactTypeData.NO_PRICE_STANDARD
            InformationType.LOWER_PRICE -> ContactTypeData.LOWER_PRICE
            InformationType.RENT_WITH_OPTION_BUY -> ContactTypeData.RENT_WITH_OPTION_BUY
            InformationType.CALL_CONTACT -> ContactTypeData.CALL_CONTACT
            InformationType.EXTERNAL_LINK_URL -> ContactTypeData.EXTERNAL_LINK_URL
            else -> ContactTypeData.UNDEFINED
        }
}
