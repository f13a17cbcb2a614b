/*
 * Builds the price-info block of a property detail screen in one pass. It formats the price, asks
 * PriceInfoDomainViewMapper for price rows based on offer type, formatted price and surface, and
 * works out two button-visibility flags from the products list.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.Product
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.property.domain.model.PriceDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceInfoViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.mapper.PriceInfoDomainViewMapper

class DetailItemPriceInfoDomainViewMapper(
    private val priceDomainViewMapper: PriceDomainViewMapper,
    private val priceInfoDomainViewMapper: PriceInfoDomainViewMapper,
) {
    fun map(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        price: PriceDomainModel,
        products: List<Product>,
        surface: Int,
        contactPresentationModel: ContactPresentationModel,
    ): DetailItemPriceInfoViewModel {
        val priceViewModel = priceDomainViewMapper.map(price)
        // The counteroffer button shows only when the price allows a counteroffer and no product
        // is ContactExternalUrl.
        val showCounterOfferVisible =
            price.showCounterOffer && !products.any { it is Product.ContactExternalUrl }
        // The notify-lower-price button is hidden if any product is ContactExternalUrl or
        // LowerPrice. For example, products [LowerPrice] gives false, and an empty list gives
        // true.
        val priceInfoVisible =
            !products.any { it is Product.ContactExternalUrl || it is Product.LowerPrice }
        val priceInfoViewModelList = priceInfoDomainViewMapper.map(
            offerType = propertyKeyPresentationModel.offerType,
            price = priceViewModel,
            surface = surface,
        )

        return DetailItemPriceInfoViewModel(
            propertyKey = propertyKeyPresentationModel,
            price = priceViewModel,
            showCounterofferButton = showCounterOfferVisible,
            showNotifyLowerPriceButton = priceInfoVisible,
            priceRows = priceInfoViewModelList,
            contactPresentationModel = contactPresentationModel,
        )
    }
}
