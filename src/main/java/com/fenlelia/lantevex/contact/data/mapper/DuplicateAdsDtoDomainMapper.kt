/*
 * Turns a duplicate-ads response DTO into a list of domain models. The public mapAdsList takes the
 * ads out of the response and passes them to the private overload, which maps each ad with mapAd.
 * mapAd copies the plain fields, hands the transaction type to the injected
 * TransactionTypeDataDomainMapper, and builds the price list with mapAdPrices.
 */
package com.fenlelia.lantevex.contact.data.mapper

import com.fenlelia.lantevex.base.domain.enums.PeriodType
import com.fenlelia.lantevex.base.properties.data.datasource.api.model.mapper.TransactionTypeDataDomainMapper
import com.fenlelia.lantevex.contact.data.model.DuplicateAdDto
import com.fenlelia.lantevex.contact.data.model.DuplicateAdPricesDto
import com.fenlelia.lantevex.contact.data.model.DuplicateAdsResponseDto
import com.fenlelia.lantevex.contact.domain.model.DuplicateAdDomainModel
import com.fenlelia.lantevex.contact.domain.model.DuplicateAdPricesDomainModel

class DuplicateAdsDtoDomainMapper(
    private val transactionTypeDataDomainMapper: TransactionTypeDataDomainMapper
) {

    fun mapAdsList(dto: DuplicateAdsResponseDto): List<DuplicateAdDomainModel> {
        return mapAdsList(dto.ads)
    }

    private fun mapAdsList(ads: List<DuplicateAdDto>?): List<DuplicateAdDomainModel> {
        // A null ads list becomes an empty list, so callers always get a list and never null.
        return ads?.map { mapAd(it) }.orEmpty()
    }

    private fun mapAd(dtoModel: DuplicateAdDto): DuplicateAdDomainModel {
        return DuplicateAdDomainModel(
            id = dtoModel.id,
            photo = dtoModel.photo,
            agency = dtoModel.agency,
            prices = mapAdPrices(dtoModel.prices),
            transactionType = transactionTypeDataDomainMapper.map(dtoModel.transactionType),
            propertyId = dtoModel.propertyId,
            priceDescription = dtoModel.priceDescription
        )
    }

    private fun mapAdPrices(dtoModel: List<DuplicateAdPricesDto>): List<DuplicateAdPricesDomainModel> {
        return dtoModel.map {
            // periodicity arrives as a string and is parsed to Int. A missing or non-numeric
            // value, such as "monthly", gives null, and that null is what PeriodType.from
            // receives. A missing amountDrop becomes 0.
            DuplicateAdPricesDomainModel(
                amount = it.amount,
                periodicity = PeriodType.from(it.periodicity?.toIntOrNull()),
                amountDrop = it.amountDrop ?: 0
            )
        }
    }
}
