/*
 * Builds the price domain model for a property detail from the price fields of the detail DTO.
 * Offer type, price features and rent reference index are handed to injected mappers. Nullable
 * strings become empty strings, and numeric and boolean fields go through the shared default
 * conversions.
 */
package com.zalsafen.lantevex.property.data.datasource.api.model.mapper

import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.OfferTypeDtoDomainMapper
import com.zalsafen.lantevex.base.utils.extensions.toBooleanOrDefault
import com.zalsafen.lantevex.base.utils.extensions.toIntOrDefault
import com.zalsafen.lantevex.property.data.datasource.api.model.SearcherPropertyDetailDto
import com.zalsafen.lantevex.property.domain.model.PriceDomainModel

/**
 * The mappers are constructor-injected. Price features uses the object instance, whose map accepts
 * a null features DTO.
 */
class PriceDtoDomainMapper(
    private val priceFeaturesDtoDomainMapper: PriceFeaturesDtoDomainMapper,
    private val offerTypeMapper: OfferTypeDtoDomainMapper,
    private val rentReferenceIndexDtoDomainMapper: RentReferenceIndexDtoDomainMapper
) {

    /**
     * showCounterOffer comes from the caller, not the DTO, and is passed through unchanged. The
     * offer type id is parsed with toIntOrNull, so a missing or non-numeric id reaches the offer
     * type mapper as null.
     */
    fun map(
        searcherPropertyDetailDto: SearcherPropertyDetailDto,
        showCounterOffer: Boolean
    ): PriceDomainModel =
        PriceDomainModel(
            price = searcherPropertyDetailDto.price.toIntOrDefault(),
            originalPrice = searcherPropertyDetailDto.originalPrice.toIntOrDefault(),
            hidePrice = searcherPropertyDetailDto.hidePrice.toBooleanOrDefault(),
            priceDescription = searcherPropertyDetailDto.priceDescription.orEmpty(),
            diffPrice = searcherPropertyDetailDto.diffPrice.orEmpty(),
            relOfferType = offerTypeMapper.map(
                searcherPropertyDetailDto.relOfferTypeId?.toIntOrNull(),
                searcherPropertyDetailDto.paymentPeriodicity
            ),
            relOfferTypePrice = searcherPropertyDetailDto.relOfferTypePrice.orEmpty(),
            priceFeatures = priceFeaturesDtoDomainMapper.map(searcherPropertyDetailDto.priceFeatures),
            showCounterOffer = showCounterOffer,
            priceRentModel = rentReferenceIndexDtoDomainMapper.map(
                searcherPropertyDetailDto.rentReferenceIndexDto
            )
        )
}
