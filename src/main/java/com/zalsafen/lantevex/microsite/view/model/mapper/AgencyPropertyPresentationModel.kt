/*
 * Pairs one mapped property item with four nullable card models, one for each card kind.
 * AgencyPropertiesDomainViewMapper fills each field only when the item passes that kind's type
 * check, so consumers read the non-null field that matches the item's subtype.
 */
package com.zalsafen.lantevex.microsite.view.model.mapper

import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel

data class AgencyPropertyPresentationModel(
    val property: ItemPresentationModel,
    val propertyPremiumPresentationModel: PropertyCardPremiumPresentationModel?,
    val propertyAdvancedPresentationModel: PropertyCardAdvancedPresentationModel?,
    val propertyBasicPresentationModel: PropertyCardBasicPresentationModel?,
    val propertyAYCEPresentationModel: PropertyCardAYCEPresentationModel?
)
