/*
 * Produces the optional mortgage shortcut item for a property detail screen from the property's
 * domain model. Its public map call forwards to a private builder. That builder applies the same
 * sale-and-price test and field sourcing as the mortgage item mapper, and differs only in the view
 * model type it returns.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.mortgage.R
import com.zalsafen.lantevex.mortgage.domain.model.mapper.MortgageMarketplaceMapper
import com.zalsafen.lantevex.mortgage.domain.model.mapper.MortgagePosition
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemShortcutMortgageViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class DetailItemShortcutMortgageViewMapper(
    private val mortgageMarketplaceMapper: MortgageMarketplaceMapper,
    private val stringProvider: StringProvider
) {

    fun map(
        propertyDetailDomainModel: PropertyDetailDomainModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ): DetailItemShortcutMortgageViewModel? {
        return mapShortcutMortgage(propertyDetailDomainModel, propertyKeyPresentationModel)
    }

    private fun mapShortcutMortgage(
        propertyDetailDomainModel: PropertyDetailDomainModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ): DetailItemShortcutMortgageViewModel? {
        // Only a Sale offer priced above zero gets a shortcut, so a Sale at 0 or a rental at 900
        // both return null. The link comes from the marketplace mapper with the mortgage product
        // at the UP position, and the transaction field carries the offer type's tracking name.
        return if (propertyDetailDomainModel.propertyKey.offerType == OfferType.Sale && propertyDetailDomainModel.price.price > 0) {
            DetailItemShortcutMortgageViewModel(
                propertyKey = propertyKeyPresentationModel,
                marketplace = MortgageMarketplace(
                    url = mortgageMarketplaceMapper.map(
                        mortgageProduct = propertyDetailDomainModel.mortgageProduct,
                        position = MortgagePosition.UP
                    ),
                    title = stringProvider.getString(R.string.property_mortgage_title)
                ),
                clientType = propertyDetailDomainModel.clientType,
                sellType = propertyDetailDomainModel.purchaseType.toSellType(),
                transaction = propertyDetailDomainModel.propertyKey.offerType.trackingName
            )
        } else {
            null
        }
    }
}
