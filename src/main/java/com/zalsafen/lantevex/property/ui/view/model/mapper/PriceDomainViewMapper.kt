/*
 * Builds the PriceViewModel for the detail screen from a PriceDomainModel. Most fields are copied
 * directly, while price features and the rent reference index are delegated to their own injected
 * mappers. The only value derived here is hidePrice.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.domain.model.PriceDomainModel
import com.zalsafen.lantevex.property.ui.model.PriceViewModel
import com.zalsafen.lantevex.property.ui.model.mapper.PriceFeaturesDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.RentReferenceIndexDomainViewMapper

class PriceDomainViewMapper(
    private val stringProvider: StringProvider,
    private val priceFeaturesDomainViewMapper: PriceFeaturesDomainViewMapper,
    private val rentReferenceIndexDomainViewMapper: RentReferenceIndexDomainViewMapper
) {

    /**
     * hidePrice is true when the lowercased priceDescription contains the text of the consult
     * resource, so a description that includes that text hides the price. priceFeatures and
     * priceRentModel are built by the delegated mappers, and all other fields pass through
     * unchanged.
     */
    fun map(priceDomainModel: PriceDomainModel): PriceViewModel =
        PriceViewModel(
            price = priceDomainModel.price,
            originalPrice = priceDomainModel.originalPrice,
            hidePrice = priceDomainModel.priceDescription.lowercase()
                .contains(stringProvider.getString(R.string.consult)),
            priceDescription = priceDomainModel.priceDescription,
            diffPrice = priceDomainModel.diffPrice,
            relOfferType = priceDomainModel.relOfferType,
            relOfferTypePrice = priceDomainModel.relOfferTypePrice,
            priceFeatures = priceFeaturesDomainViewMapper.map(priceDomainModel.priceFeatures),
            showCounterOffer = priceDomainModel.showCounterOffer,
            priceRentModel = rentReferenceIndexDomainViewMapper.map(priceDomainModel.priceRentModel)
        )
}
