/*
 * Builds the agency screen state from an agency properties domain model. The properties are first
 * mapped to item presentation models by the shared properties mapper, with its second argument set
 * to false. Each item is then wrapped with a card model chosen by its subtype. The agency details
 * go through AgencyDomainViewMapper, and the toolbar gets the total count and the agency alias.
 */
package com.zalsafen.lantevex.microsite.view.model.mapper

import com.zalsafen.lantevex.properties.domain.model.AgencyPropertiesDomainModel
import com.zalsafen.lantevex.properties.view.model.mapper.PropertiesDomainPresentationMapper
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAYCEPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardAdvancedPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardBasicPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPremiumPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.mapper.PropertyItemViewUiMapper
import com.zalsafen.lantevex.toolbar.view.model.ToolbarInfoViewModel

class AgencyPropertiesDomainViewMapper(
    private val agencyDomainViewMapper: AgencyDomainViewMapper,
    private val propertyDomainViewMapper: PropertiesDomainPresentationMapper,
    private val propertyItemViewUiMapper: PropertyItemViewUiMapper
) {

    fun map(agencyProperties: AgencyPropertiesDomainModel): AgencyPresentationModel {

        val properties = propertyDomainViewMapper.mapPropertiesList(agencyProperties.properties, false)

        // The is-checks fill the card field that matches the item's subtype. An item that matches
        // none of the four checks keeps all four card fields null, but it is still kept in the
        // list.
        val mapProperties = properties.map {
            AgencyPropertyPresentationModel(
                property = it,
                propertyPremiumPresentationModel = if (it is ItemPresentationModel.Premium) mapToPremiumPropertyCardUiModel(it) else null,
                propertyAdvancedPresentationModel = if (it is ItemPresentationModel.Advanced) mapToAdvancedPropertyCardUiModel(it) else null,
                propertyBasicPresentationModel = if (it is ItemPresentationModel.Basic) mapToBasicPropertyCardUiModel(it) else null,
                propertyAYCEPresentationModel = if (it is ItemPresentationModel.Property) mapToAycePropertyCardUiModel(it) else null
            )
        }

        // indexSelected is passed through unchanged. The toolbar count comes from totalProperties,
        // not from the size of the mapped list, so the two can differ.
        return AgencyPresentationModel(
            agencyProperties = mapProperties,
            indexSelected = agencyProperties.indexSelected,
            agencyInfo = agencyDomainViewMapper.map(agencyProperties.agencyDomainModel),
            toolbar = ToolbarInfoViewModel(
                agencyProperties.totalProperties,
                agencyProperties.agencyDomainModel.alias
            )
        )
    }

    /**
     * Each helper passes the item together with its own viewed flag and favorite-selected flag, so
     * the card is built from the item's current state.
     */
    private fun mapToPremiumPropertyCardUiModel(item: ItemPresentationModel.Premium): PropertyCardPremiumPresentationModel {
        return propertyItemViewUiMapper.mapPremium(
            item,
            item.isViewed,
            item.favoriteIcon.isSelected
        )
    }

    private fun mapToAdvancedPropertyCardUiModel(item: ItemPresentationModel.Advanced): PropertyCardAdvancedPresentationModel {
        return propertyItemViewUiMapper.mapAdvanced(
            item,
            item.isViewed,
            item.favoriteIcon.isSelected
        )
    }

    private fun mapToBasicPropertyCardUiModel(item: ItemPresentationModel.Basic): PropertyCardBasicPresentationModel {
        return propertyItemViewUiMapper.mapBasic(
            item,
            item.isViewed,
            item.favoriteIcon.isSelected
        )
    }

    /**
     * Property items use the plain map overload, which returns the AYCE card model instead of a
     * tiered one.
     */
    private fun mapToAycePropertyCardUiModel(item: ItemPresentationModel.Property): PropertyCardAYCEPresentationModel {
        return propertyItemViewUiMapper.map(
            item,
            item.isViewed,
            item.favoriteIcon.isSelected
        )
    }
}
