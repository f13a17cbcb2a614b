/*
 * Turns a property's domain detail into the optional mortgage item shown on its detail screen. The
 * public map call only forwards to a private builder. That builder decides whether the item exists
 * and, if so, fills it from the domain model, a marketplace link from the mortgage marketplace
 * mapper at the UP position, and a title from the string provider.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.mortgage.R
import com.zalsafen.lantevex.mortgage.domain.model.mapper.MortgageMarketplaceMapper
import com.zalsafen.lantevex.mortgage.domain.model.mapper.MortgagePosition
import com.zalsafen.lantevex.navigation.mortgage.model.MortgageMarketplace
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemMortgageViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class DetailItemMortgageViewMapper(
    private val mortgageMarketplaceMapper: MortgageMarketplaceMapper,
    private val stringProvider: StringProvider
) {

    fun map(
        propertyDetailDomainModel: PropertyDetailDomainModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ): DetailItemMortgageViewModel? {
        return mapMortgage(propertyDetailDomainModel, propertyKeyPresentationModel)
    }

    private fun mapMortgage(
        propertyDetailDomainModel: PropertyDetailDomainModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ): DetailItemMortgageViewModel? {
        // The item exists only for sale offers with a positive price. A Sale at 250000 yields an
        // item, while a Sale at 0 or any non-sale offer yields null, so callers must handle a
        // missing mortgage item.
        return if (propertyDetailDomainModel.propertyKey.offerType == OfferType.Sale && propertyDetailDomainModel.price.price > 0) {
            DetailItemMortgageViewModel(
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
