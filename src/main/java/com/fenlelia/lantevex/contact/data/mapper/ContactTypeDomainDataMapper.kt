/*
 * Converts domain InformationType values into the ContactTypeData values used by the data layer.
 * Each of the 11 listed cases maps to the ContactTypeData constant of the same name.
 */
package com.fenlelia.lantevex.contact.data.mapper

import com.fenlelia.lantevex.contact.data.model.ContactTypeData
import com.fenlelia.lantevex.contact.domain.model.InformationType

class ContactTypeDomainDataMapper {
    fun map(value: InformationType) =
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
